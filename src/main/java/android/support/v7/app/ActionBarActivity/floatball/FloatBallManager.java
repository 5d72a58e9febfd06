package android.support.v7.app.ActionBarActivity.floatball;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ellaria.clean.R;

/**
 * The quick-clean float ball: one ImageView in an overlay window on the right edge of the screen.
 */
public class FloatBallManager {

    public static FloatBallManager instance;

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
    public final Runnable releaseHold = new Runnable() {
        @Override
        public void run() {
            holding = false;
        }
    };
    public ImageView ball;
    public boolean showing;
    public boolean holding;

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
            windowManager.addView(getBall(), createLayoutParams());
            showing = true;
        } else if (showing) {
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
        getBall().setImageResource(R.drawable.float_ball_warning);
    }

    /**
     * Hides the ball, back in its normal look, and keeps it hidden for ms.
     */
    public void hideBall(long ms) {
        setBallShown(false);
        getBall().setImageResource(R.drawable.float_ball);
        holding = true;
        handler.removeCallbacks(releaseHold);
        handler.postDelayed(releaseHold, ms);
    }

    public ImageView getBall() {
        if (ball == null) {
            ball = new ImageView(context);
            ball.setImageResource(R.drawable.float_ball);
        }
        return ball;
    }

    public boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public WindowManager.LayoutParams createLayoutParams() {
        int size = DisplayUtils.dpToPx(context, 48);
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        return params;
    }
}
