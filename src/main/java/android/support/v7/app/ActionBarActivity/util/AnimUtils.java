/*
 * Builds a two-step scale pulse from ObjectAnimators and plays it through one AnimatorSet.
 */
package android.support.v7.app.ActionBarActivity.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/** Small view animations. */
public class AnimUtils {

    /** One pulse of the view: 300 ms up to 1.07 times its size, 300 ms back; the listener gets its start and end. */
    public static void playAnimation(View view, Animator.AnimatorListener listener) {
        // Both axes scale together, so the view keeps its shape around its pivot.
        ObjectAnimator grow = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.07f), PropertyValuesHolder.ofFloat("scaleY", 1f, 1.07f));
        grow.setDuration(300);
        ObjectAnimator shrink = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.07f, 1f), PropertyValuesHolder.ofFloat("scaleY", 1.07f, 1f));
        shrink.setDuration(300);
        AnimatorSet set = new AnimatorSet();
        // before() makes shrink start when grow ends, for 600 ms in total.
        set.play(grow).before(shrink);
        if (listener != null) {
            // A listener on the set gets one start and one end for the whole pulse, not one for
            // each step.
            set.addListener(listener);
        }
        set.start();
    }
}
