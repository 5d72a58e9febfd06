/*
 * Renders custom views into ARGB bitmaps and checks single pixels, under native graphics, so
 * clipping and paint colours are really drawn. draw forces an exact measure and layout before
 * drawing, so each view sees exactly the size given. The LinePathAnimLayout tests switch to legacy
 * graphics, where ShadowLegacyCanvas records drawn paths; paths counts them and checks each paint
 * is red. The choreographer is paused there so animation frames advance only when the looper clock
 * is moved.
 */
package com.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ellaria.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    /**
     * One attribute is enough to steer a single branch of a view's constructor.
     */
    private static AttributeSet attrs(int attr, String value) {
        return Robolectric.buildAttributeSet().addAttribute(attr, value).build();
    }

    /**
     * EXACTLY specs pin the view to w by h whatever it would prefer; without measure and layout it
     * would draw at zero size.
     */
    private static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static RoundImageView redImage(AttributeSet attrs) {
        RoundImageView view = new RoundImageView(RuntimeEnvironment.getApplication(), attrs);
        // A solid red source means any pixel inside the drawn shape is red and any pixel outside
        // it stays transparent.
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.setImageBitmap(red);
        return view;
    }

    @Test
    public void roundImageViewClipsToCircle() {
        // In a 100x100 circle the centre is red, while the corner point (2,2) lies outside the
        // circle and stays transparent.
        Bitmap out = draw(redImage(attrs(R.attr.lockIsCircle, "true")), 100, 100);
        assertEquals(Color.RED, out.getPixel(50, 50));
        assertEquals(Color.TRANSPARENT, out.getPixel(2, 2));
    }

    @Test
    public void roundImageViewUsesRoundRadiusAttribute() {
        Bitmap out = draw(redImage(attrs(R.attr.lockRoundRadius, "20dp")), 100, 100);
        // With a 20dp radius at the default density, the point (3,3) lies about 24px from the
        // corner arc's centre at (20,20), outside the 20px radius, so it is cut away.
        assertEquals(Color.TRANSPARENT, out.getPixel(3, 3));
        assertEquals(Color.RED, out.getPixel(50, 50));
    }

    @Test
    public void roundImageViewKeepsItsShapeOverRedraws() {
        RoundImageView view = redImage(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lockTopLeftRoundOnly, "true").addAttribute(R.attr.lockRoundRadius, "40px").build());
        // The first and third draws are compared, so any shape state that changed on each redraw
        // would make sameAs fail.
        Bitmap first = draw(view, 100, 100);
        draw(view, 100, 100);
        assertTrue(first.sameAs(draw(view, 100, 100)));
    }

    @Test
    public void ratingBarScalesStarsToTheirSize() {
        // This colour is the one the next test finds in a full star; x 132 near the bottom edge
        // lands on a star only if the stars grow to fill the 100px height.
        Bitmap out = draw(new RatingBar(RuntimeEnvironment.getApplication()), 600, 100);
        assertEquals(0xFFF2C94C, out.getPixel(132, 90));
    }

    @Test
    public void ratingBarShowsFullHalfAndEmptyStars() {
        RatingBar bar = new RatingBar(RuntimeEnvironment.getApplication());
        // With a rating of 3.5, the sampled pixels fall in a full, a half and an empty star, each
        // drawn in its own colour.
        bar.setRating(3.5f);
        Bitmap out = draw(bar, 200, 40);
        assertEquals(0xFFF2C94C, out.getPixel(20, 18));
        assertEquals(0xFFF8E3A1, out.getPixel(140, 18));
        assertEquals(0xFFE0E0E0, out.getPixel(180, 18));
    }

    @Test
    public void backgroundAlphaViewPaintsBandWhileAnimatorRuns() {
        BackgroundAlphaView view = new BackgroundAlphaView(RuntimeEnvironment.getApplication(),
                attrs(R.attr.bColor, "#FF0000"));
        // With no animator running, nothing is painted.
        assertEquals(Color.TRANSPARENT, draw(view, 500, 100).getPixel(250, 50));

        // The animator field is set directly and started; the view then paints a band of the
        // configured red at alpha 0xE6 across the middle while x 50 stays clear.
        view.animator = ValueAnimator.ofFloat(0, 1);
        view.animator.start();
        Bitmap out = draw(view, 500, 100);
        assertEquals(0xE6FF0000, out.getPixel(250, 50));
        assertEquals(Color.TRANSPARENT, out.getPixel(50, 50));
    }

    private static int drawnPaths(int height) {
        // With the choreographer paused, animation frames come only when the looper's clock is
        // idled forward.
        ShadowChoreographer.setPaused(true);
        LinePathAnimLayout layout = new LinePathAnimLayout(RuntimeEnvironment.getApplication(),
                attrs(R.attr.lineColor, "#FF0000"));
        layout.startAnimation();
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, height);
        // Two 300 ms steps: the first lets the animation start, the second passes its 250 ms start
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return paths(layout);
    }

    private static int paths(View layout) {
        // A bare Canvas under legacy graphics records draw calls instead of rendering them, so the
        // path history count is the number of paths drawn.
        Canvas canvas = new Canvas();
        layout.draw(canvas);
        ShadowLegacyCanvas shadow = (ShadowLegacyCanvas) shadowOf(canvas);
        for (int i = 0; i < shadow.getPathPaintHistoryCount(); i++) {
            assertEquals(Color.RED, shadow.getDrawnPathPaint(i).getColor());
        }
        return shadow.getPathPaintHistoryCount();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void linePathAnimLayoutDrawsTwoDashes() {
        assertEquals(2, drawnPaths(200));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void linePathAnimLayoutTooShortDrawsNothing() {
        // At 40px high the layout is too short for a dash and draws no path.
        assertEquals(0, drawnPaths(40));
    }

    /** A window's layout pass, the animator's first frame, then its 250 ms start delay. */
    private static void frames() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void linePathAnimLayoutStopsOffWindowAndRunsAgainBack() {
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinePathAnimLayout layout = new LinePathAnimLayout(activity, attrs(R.attr.lineColor, "#FF0000"));
        activity.setContentView(layout, new ViewGroup.LayoutParams(400, 200));
        layout.startAnimation();
        frames();
        assertEquals(2, paths(layout));
        ((ViewGroup) layout.getParent()).removeView(layout);
        assertEquals(0, paths(layout));
        // Reattaching starts it again without another startAnimation call, so after the same
        // frames both dashes return.
        activity.setContentView(layout, new ViewGroup.LayoutParams(400, 200));
        frames();
        assertEquals(2, paths(layout));
    }
}
