/*
 * Manages one floating ImageView in a system overlay window and the FloatScreen menu it opens.
 * setBallShown adds or removes the window, subject to overlay permission, the timed hold set by
 * hideBall, and FloatBallHelper's suppress flag. The showing flag mirrors whether the view is
 * attached. A ball click opens the menu; the menu is inflated and attached once, then reused. Menu
 * choices come back through startFunction, which brings up MainActivity and posts a
 * FunctionClickEvent after 500 ms. The hold timer runs on the main looper.
 */
package android.support.v7.app.ActionBarActivity.floatball;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.support.v7.app.ActionBarActivity.event.FunctionClickEvent;
import android.support.v7.app.ActionBarActivity.toast.ToastHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ellaria.clean.R;
import com.weldatec.clean.mvp.view.activity.MainActivity;
import com.weldatec.clean.mvp.view.floatmenu.FloatScreen;
import com.zentetec.common.utils.thread.ThreadPool;

import org.greenrobot.eventbus.EventBus;

/**
 * The quick-clean float ball: one ImageView in an overlay window on the right edge of the screen.
 */
public class FloatBallManager {

    public static FloatBallManager instance;

    /**
     * Double-checked creation: the unlocked check skips locking once the instance exists, and the
     * locked check stops two threads from both creating one.
     */
    public static FloatBallManager getInstance() {
        if (instance == null) {
            synchronized (FloatBallManager.class) {
                if (instance == null) {
                    instance = new FloatBallManager();
                }
            }
        }

        return instance;
    }

    /**
     * Asks without creating the instance.
     */
    public static boolean isInitialized() {
        return instance != null;
    }

    public final Context context;
    public final WindowManager windowManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by hideBall. Clearing holding lets setBallShown(true) work again, but it does not
     * show the ball by itself.
     */
    public final Runnable releaseHold = new Runnable() {
        @Override
        public void run() {
            holding = false;
        }
    };
    /**
     * Created lazily by getBall. removeView leaves it in place, so later shows reuse the same
     * view.
     */
    public ImageView ball;
    /**
     * True between a successful addView and the matching removeView, which keeps the same view
     * from being added twice.
     */
    public boolean showing;
    public boolean holding;
    public FloatScreen floatScreen;
    /**
     * Set before the menu opens and cleared by FloatScreen's hide listener, so clicks while the
     * menu is open do nothing.
     */
    public boolean menuShowing;
    public boolean ballEnabled = true;

    public FloatBallManager() {
        context = AppContext.getContext();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Shows the ball only when it is not showing yet, overlays are allowed, no hideBall hold
     * runs and FloatBallHelper does not suppress it; hides it if it is showing.
     */
    public void setBallShown(boolean show) {
        if (show) {
            if (showing || holding || !canDrawOverlays() || FloatBallHelper.getInstance().isSuppressed()) {
                return;
            }
            // getBall runs before addView, so the view exists on the first show.
            windowManager.addView(getBall(), createLayoutParams());
            showing = true;
        } else if (showing) {
            // Uses the field directly, since showing being true means getBall has already created
            // the view.
            windowManager.removeView(ball);
            showing = false;
        }
    }

    public boolean isBallShowing() {
        return showing;
    }

    /**
     * The warning look, for high memory use.
     */
    public void showBallBackground() {
        // Only the image changes. hideBall restores the normal drawable.
        getBall().setImageResource(R.drawable.float_ball_warning);
    }

    /**
     * Hides the ball, back in its normal look, and keeps it hidden for ms.
     */
    public void hideBall(long ms) {
        setBallShown(false);
        getBall().setImageResource(R.drawable.float_ball);
        holding = true;
        // Removing the pending release first lets a second call restart the hold. For example,
        // hideBall(5000) and then hideBall(1000) two seconds later ends the hold at three seconds.
        handler.removeCallbacks(releaseHold);
        handler.postDelayed(releaseHold, ms);
    }

    public ImageView getBall() {
        if (ball == null) {
            ball = new ImageView(context);
            ball.setImageResource(R.drawable.float_ball);
            // ballEnabled is checked again in openMenu, so clicks stay ignored while disabled.
            ball.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMenu();
                }
            });
        }
        return ball;
    }

    /**
     * The ball's click: opens the FloatScreen menu at the ball's centre, made the first time.
     */
    public void openMenu() {
        if (!ballEnabled || menuShowing) {
            return;
        }
        // The menu is created and attached to its window only once. Later opens just toggle and
        // reposition it.
        if (floatScreen == null) {
            floatScreen = (FloatScreen) LayoutInflater.from(context).inflate(R.layout.float_screen, null);
            floatScreen.setHideListener(new FloatScreen.HideListener() {
                @Override
                public void onHide() {
                    setMenuShowing(false);
                }
            });
            floatScreen.addToWindow();
        }
        setMenuShowing(true);
        floatScreen.toggleMenu(true);
        int[] location = new int[2];
        ball.getLocationOnScreen(location);
        // Point is the ball's centre in screen pixels, e.g. a 144-pixel ball at (1000, 800) gives
        // (1072, 872).
        floatScreen.showAt(new Point(location[0] + ball.getWidth() / 2, location[1] + ball.getHeight() / 2),
                Gravity.RIGHT);
    }

    /**
     * Hides or shows the ball view; its window stays, so isBallShowing() does not change.
     */
    public void setBallVisible(boolean visible) {
        getBall().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBallEnabled(boolean enabled) {
        ballEnabled = enabled;
        // The flag read by openMenu and the view's own enabled state change together.
        getBall().setEnabled(enabled);
    }

    public void setMenuShowing(boolean showing) {
        menuShowing = showing;
    }

    /**
     * FloatScreen's codes: 0 junk clean, 2 cool down; others are ignored. Brings the app up, then
     * opens the page as MainActivity does for the notification actions.
     */
    public void startFunction(int code) {
        final int type;
        // Menu code 0 becomes event type 1 and menu code 2 stays type 2.
        if (code == 0) {
            type = 1;
        } else if (code == 2) {
            type = 2;
        } else {
            return;
        }
        // MainActivity.launchFunction(-1) runs first. The event is posted half a second later.
        MainActivity.launchFunction(-1);
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This is a plain, non-sticky post, so a subscriber that registers after the post
                // never receives it.
                EventBus.getDefault().post(new FunctionClickEvent(type));
            }
        }, 500);
    }

    /**
     * The page itself shows a recent run's result.
     */
    public void openFunctionResult(int code) {
        startFunction(code);
    }

    public void showFunctionDone(int code) {
        // Codes match startFunction's: 0 and 2 show a toast, and any other code shows nothing.
        if (code == 0) {
            ToastHelper.show(context, context.getString(R.string.float_done_clean));
        } else if (code == 2) {
            ToastHelper.show(context, context.getString(R.string.float_done_cool));
        }
    }

    public boolean canDrawOverlays() {
        // Overlay permission needs no runtime check below Android M, so only M and later read the
        // setting.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public WindowManager.LayoutParams createLayoutParams() {
        int size = DisplayUtils.dpToPx(context, 48);
        // Overlay windows from Android O on must use TYPE_APPLICATION_OVERLAY; earlier versions
        // use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE keeps key input, including back, going to whatever is underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Pinned to the trailing edge and centred vertically, with no x or y offset.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        return params;
    }
}
