/*
 * Test activity that shows one fragment page and gives tests a clock they control. show builds it
 * and idles once; idle and play advance the main looper in 16 ms steps; top reports the fragment
 * now in android.R.id.content.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.airbnb.lottie.LottieTask;
import com.weldatec.clean.base.BaseMvpActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test host: a bare BaseMvpActivity that shows one page, as MainActivity does. */
public class FragmentHost extends BaseMvpActivity {

    @Override
    public int getLayoutId() {
        // The page does not live in this layout: top() looks for it in android.R.id.content.
        return android.R.layout.simple_list_item_1;
    }

    /**
     * Lottie parses its JSON on the calling thread, so a page's animation starts within one idle; frames come only as
     * the test moves the clock (the pages run endless animations).
     */
    static FragmentHost show(Fragment page) {
        LottieTask.EXECUTOR = Runnable::run;
        ShadowChoreographer.setPaused(true);
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        host.showFragment(null, page);
        idle(0);
        return host;
    }

    /** Moves the clock in frame steps: with paused frames, each step is one frame for the pages' animations. */
    static void idle(long ms) {
        // Inclusive bound: idle(0) runs one 16 ms step, and idle(100) runs seven (t = 0, 16, …,
        // 96).
        for (long t = 0; t <= ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The same, while real time passes too: Lottie 2.7.0 moves its animations by System.nanoTime(). */
    static void play(long ms) throws InterruptedException {
        for (long t = 0; t <= ms; t += 16) {
            // Sleeps first, so the wall clock has also moved 16 ms when the frame runs.
            Thread.sleep(16);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    Fragment top() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
