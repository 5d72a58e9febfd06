/*
 * Checks WaveView's drawing and how its animator follows window attachment. One test draws it at a
 * fixed 198 by 198 size into a bitmap and reads a pixel back. The other adds it to and removes it
 * from an activity and watches the animator.
 */
package com.weldatec.clean.mvp.view.floatmenu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.ellaria.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaveViewTest {

    @Test
    @Config(qualifiers = "xxhdpi")
    public void backWaveFillsTheCircleBelowTheBaseline() {
        WaveView view = new WaveView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.waveBackColor, "#FF00FF00")
                .addAttribute(R.attr.waveAutoStart, "true").build());
        view.measure(View.MeasureSpec.makeMeasureSpec(198, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(198, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 198, 198);
        Bitmap out = Bitmap.createBitmap(198, 198, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));

        // Point (99, 140) is the horizontal centre and 41 px below the centre of the 198 px
        // square: inside the circle and under the baseline, so it must hold the back colour.
        assertEquals(0xFF00FF00, out.getPixel(99, 140));
        assertTrue(view.waveAnimator.isStarted());
    }

    @Test
    public void waveStopsOffWindowAndRunsAgainBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaveView view = new WaveView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.waveAutoStart, "true").build());
        activity.setContentView(view);
        ((ViewGroup) view.getParent()).removeView(view);
        assertFalse(view.waveAnimator.isStarted());
        activity.setContentView(view);
        assertTrue(view.waveAnimator.isStarted());
    }
}
