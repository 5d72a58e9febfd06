/*
 * Tests the float ball switch. SettingsPresenter.updateSwitch adds or removes the FloatBallManager
 * ball as a window, overlay permission decides whether a window appears, and hideBall keeps the
 * ball away for a set time. The singletons are nulled before each test so presenter, settings and
 * ball state start fresh, and windows() reads the views held by the shadow window manager.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity.clean.service.SettingsManager;
import android.support.v7.app.ActionBarActivity.floatball.FloatBallManager;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsPresenterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clearStatics() {
        SettingsPresenter.instance = null;
        SettingsManager.instance = null;
        FloatBallManager.instance = null;
    }

    private List<View> windows() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The shadow window manager keeps the views added to it, which is how the checks see
        // whether the ball is showing.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    @Test
    public void switchShowsAndRemovesTheBall() {
        // Grants overlay permission so the ball window may be added.
        ShadowSettings.setCanDrawOverlays(true);
        SettingsPresenter presenter = SettingsPresenter.getInstance(context);

        presenter.updateSwitch(true);
        // Turning the switch on adds the ball window, and the presenter reports both on and ready.
        assertTrue(windows().contains(FloatBallManager.getInstance().ball));
        assertTrue(presenter.isSwitchOn());
        assertTrue(presenter.isSwitchReady());

        presenter.updateSwitch(false);
        // Turning it off removes the window and clears both flags.
        assertTrue(windows().isEmpty());
        assertFalse(presenter.isSwitchOn());
        assertFalse(presenter.isSwitchReady());
    }

    @Test
    public void withoutOverlayPermissionTheSwitchIsKeptButNoWindowAdded() {
        SettingsPresenter presenter = SettingsPresenter.getInstance(context);

        presenter.updateSwitch(true);
        // Without permission, ready is still true but on stays false and no window is added.
        assertTrue(presenter.isSwitchReady());
        assertFalse(presenter.isSwitchOn());
        assertEquals(0, windows().size());
    }

    @Test
    public void hideBallHoldsTheBallBackUntilItsTimeIsUp() {
        ShadowSettings.setCanDrawOverlays(true);
        FloatBallManager manager = FloatBallManager.getInstance();

        // A hide of 1000 ms makes the next setBallShown(true) add nothing.
        manager.hideBall(1000);
        manager.setBallShown(true);
        assertEquals(0, windows().size());

        // Once the main looper has run 1000 ms of delayed work, the hold has ended and showing
        // works again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        manager.setBallShown(true);
        assertTrue(windows().contains(manager.ball));
    }
}
