/*
 * Shows a full-screen overlay window that pops two action buttons out of a floating ball, animates
 * them in and out, and routes a tap either to the running app through the event bus or to
 * FloatBallManager. showAt places the menu at the ball's point and picks the button offsets for
 * the given side, then setShowingMenu runs startShowAnimation or startHideAnimation. Each
 * animation is a pair of ValueAnimators chained startDelay apart through mainHandler, and both end
 * in onMenuAnimationEnd. On open that method arms an auto-collapse after autoHideDelay; on close
 * it hides the view and notifies the listener or the manager. The shared state is the animating
 * guard, showingMenu, skipHideCallback and mainHandler's queue, and addToWindow must run before
 * the view can appear.
 */
package com.weldatec.clean.mvp.view.floatmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.support.v7.app.ActionBarActivity.floatball.FloatBallManager;
import android.support.v7.app.ActionBarActivity.la.ProcessState;
import android.support.v7.app.ActionBarActivity.event.FunctionClickEvent;
import android.support.v7.app.ActionBarActivity.stats.EventStats;
import android.support.v7.app.ActionBarActivity.ob.WindowUtils;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.ellaria.clean.R;

import org.greenrobot.eventbus.EventBus;

public class FloatScreen extends FrameLayout implements View.OnClickListener {
    /**
     * Built once by initLayoutParams in the constructor and passed to WindowUtils.addView in
     * addToWindow; the window covers the whole screen, so taps outside the buttons reach this
     * view's own click listener.
     */
    public WindowManager.LayoutParams windowParams;
    /**
     * Half of dimensions d7 and d8; showAt subtracts them from the anchor so the menu container's
     * top-left margin centres it on the anchor point.
     */
    public final float halfWidth;
    public final float halfHeight;
    /**
     * Read from dimension d6; within this class only getRadius uses it, halving it.
     */
    public final float diameter;
    public View expandedMenu;
    public View cleanButton;
    public View coolDownButton;
    public HideListener hideListener;
    //动画打开或关闭后按钮需要向左右两边移动的距离
    public int menuOffsetX;
    /**
     * All delayed work, meaning the chained second-animator starts and the auto-collapse, is
     * posted here, so removeCallbacksAndMessages(null) drops every pending step at once.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * How long an opened menu stays before the post from onMenuAnimationEnd(true) collapses it: 3
     * * 1000 = 3000 ms.
     */
    public long autoHideDelay = 3 * 1000L;
    public View backgroundView;
    /**
     * Gap between the first and second animator of each pair; with both lasting 160 ms, an open or
     * close spans about 100 + 160 = 260 ms.
     */
    public long startDelay = 100L;
    public View overlayView;
    /**
     * Set only by the auto-collapse runnable and reset by onMenuAnimationEnd(false); it makes that
     * close report to FloatBallManager.setMenuShowing(false) instead of hideListener.
     */
    public boolean skipHideCallback = false;
    /**
     * Drives cleanButton, plus the background dim on open; a new instance is built on every show
     * or hide.
     */
    public ValueAnimator menuAnimator;
    /**
     * Drives coolDownButton, plus the background dim on close; it runs second on open and first on
     * close.
     */
    public ValueAnimator buttonAnimator;
    //动画打开或关闭后按钮需要向上下移动的距离
    public int menuOffsetY;
    /**
     * True from the start of a close animation until onMenuAnimationEnd. While it is true,
     * setShowingMenu only records the flag and starts no animation.
     */
    public boolean animating;
    /**
     * Last point passed to showAt; this class does not read it again.
     */
    public int anchorX;
    public int anchorY;
    public int gravity;
    /**
     * Last requested state, recorded even when the animating guard blocks the request;
     * getMenuIsVisible reads the menu view itself instead, so the two can disagree mid-animation.
     */
    public boolean showingMenu = false;
    /**
     * Final translation of coolDownButton, set per side in showAt; about twice menuOffsetY, so the
     * second button lands beyond the first.
     */
    public int buttonOffsetX;
    public int buttonOffsetY;

    /**
     * The click listener on the root means a tap on the root itself reaches onClick with an id
     * that matches neither button case, which simply collapses the menu.
     */
    public FloatScreen(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        halfWidth = resources.getDimension(R.dimen.d7) / 2;
        halfHeight = resources.getDimension(R.dimen.d8) / 2;
        resources.getDimension(R.dimen.d5);
        diameter = resources.getDimension(R.dimen.d6);
        initLayoutParams();
        setOnClickListener(this);

    }

    public boolean getMenuIsVisible() {
        return expandedMenu.getVisibility() == View.VISIBLE;
    }

    public boolean getShowingMenu() {
        return showingMenu;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // Both cases follow one rule. While the app process is in the foreground, the tap goes out
        // as an event bus message (1 for clean, 2 for cool down). Otherwise FloatBallManager
        // either shows the last result or starts the function, with index 0 or 2.
        switch (v.getId()) {
            case R.id.mp:
                if (ProcessState.isForeground()) {
                    EventBus.getDefault().post(new FunctionClickEvent(1));
                } else {
                    // The reuse window is 20 * 60 * 1000 = 1,200,000 ms, and a stored time of 0
                    // always starts the function. Example: a clean 10 minutes ago gives 600,000
                    // ms, inside the window, so the done state and result open; 25 minutes ago
                    // gives 1,500,000 ms and starts a new clean.
                    if (System.currentTimeMillis() - AppSettings.getGarbageCleanTime() <= 20 * 60 * 1000 && AppSettings.getGarbageCleanTime() != 0) {
                        FloatBallManager.getInstance().showFunctionDone(0);
                        FloatBallManager.getInstance().openFunctionResult(0);
                    } else {
                        FloatBallManager.getInstance().startFunction(0);
                    }
                }
                EventStats.track("floatBallClick", new String[]{"floatBallClickEntrance", "cleaning", "functionStatus", "finishcleaning"});
                break;
            case R.id.mq:
                if (ProcessState.isForeground()) {
                    EventBus.getDefault().post(new FunctionClickEvent(2));
                } else {
                    // Same 20-minute rule, keyed on the stored cooling time.
                    if (System.currentTimeMillis() - AppSettings.getPhoneCoolingTime() <= 20 * 60 * 1000 && AppSettings.getPhoneCoolingTime() != 0) {
                        FloatBallManager.getInstance().showFunctionDone(2);
                        FloatBallManager.getInstance().openFunctionResult(2);
                    } else {
                        FloatBallManager.getInstance().startFunction(2);
                    }
                }
                EventStats.track("floatBallClick", new String[]{"floatBallClickEntrance", "coolDown", "functionStatus", "finishcleaning"});
                break;
        }
        // Reached after every click, so any tap collapses the menu and re-enables the ball that
        // showAt disabled.
        setShowingMenu(false);
        FloatBallManager.getInstance().setBallEnabled(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are removed before cancel, because cancel still fires onAnimationEnd, and that
        // would run the collapse callbacks on a detached view. Pending posts are dropped too.
        cancelAnimations();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        expandedMenu = findViewById(R.id.expanded_menu);
        cleanButton = findViewById(R.id.mp);
        coolDownButton = findViewById(R.id.mq);
        backgroundView = findViewById(R.id.yy);
        cleanButton.setOnClickListener(this);
        coolDownButton.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setHideListener(HideListener listener) {
        this.hideListener = listener;
    }

    /**
     * Forces the root visible. With show true it flips the menu between GONE and VISIBLE, and any
     * other state such as INVISIBLE becomes GONE; with show false it hides the menu. No animation
     * runs here.
     */
    public void toggleMenu(boolean show) {
        setVisibility(VISIBLE);
        if (show) {
            if (expandedMenu.getVisibility() == GONE) {
                expandedMenu.setVisibility(VISIBLE);
            } else {
                expandedMenu.setVisibility(GONE);
            }
        } else {
            expandedMenu.setVisibility(GONE);
        }
    }

    /**
     * Only running animators are touched. Listeners go first because cancel still calls
     * onAnimationEnd, which would otherwise run onMenuAnimationEnd and the close callbacks.
     */
    public final void cancelAnimations() {
        if (menuAnimator != null && menuAnimator.isRunning()) {
            menuAnimator.removeAllListeners();
            menuAnimator.cancel();
        }

        if (buttonAnimator != null && buttonAnimator.isRunning()) {
            buttonAnimator.removeAllListeners();
            buttonAnimator.cancel();
        }
    }

    public final void initLayoutParams() {

        windowParams = new WindowManager.LayoutParams();
        // The window type depends on the API level: below 19 TYPE_PHONE, 19 through 24 TYPE_TOAST,
        // 25 TYPE_PHONE again, and 26 and up TYPE_APPLICATION_OVERLAY, the overlay type apps use
        // there. Example: API 25 is above N but below O, so it takes TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            } else {
                windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        windowParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so key input stays with the app beneath; the
        // full-screen size lets the menu be placed anywhere by margins.
        windowParams.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        windowParams.gravity =  Gravity.START | Gravity.TOP;
        windowParams.x = 0;
        windowParams.y = 0;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;

    }

    public float getRadius() {
        return diameter / 2;
    }


    /**
     * Runs when a close animation starts. Setting animating here blocks re-entrant open/close
     * until onMenuAnimationEnd clears it.
     */
    public void removeOverlayView() {
        animating = true;
        if (overlayView != null) {
            removeView(overlayView);
        }
    }

    /**
     * Open order: cleanButton grows out first, coolDownButton follows startDelay later, and the
     * end of coolDownButton's animation arms the auto-collapse.
     */
    public final void startShowAnimation() {
        cleanButton.setScaleX(1f);
        cleanButton.setScaleY(1f);
        menuAnimator = ValueAnimator.ofFloat(0, 1);
        buttonAnimator = ValueAnimator.ofFloat(0, 1);

        menuAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction scales translation, alpha and size together. Example: at 0.5 with
                // TOP gravity the button sits halfway to its 55 dp offset at half opacity, and the
                // background dim reaches 0.4 * 0.5 = 0.2.
                float fraction = (float) animation.getAnimatedValue();
                float offsetX = fraction * menuOffsetX;
                float offsetY = fraction * menuOffsetY;
                cleanButton.setTranslationX(offsetX);
                cleanButton.setTranslationY(offsetY);
                cleanButton.setAlpha(fraction);
                cleanButton.setScaleX(fraction);
                cleanButton.setScaleY(fraction);
                backgroundView.setAlpha(0.4f * fraction);
            }
        });

        menuAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // onAnimationStart runs inside menuAnimator.start below, so the second animator is
                // queued on the handler; its listeners, added after that start, are in place
                // before the post runs.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buttonAnimator.start();
                    }
                }, startDelay);
            }
        });
        menuAnimator.setDuration(160L);
        menuAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        menuAnimator.start();

        buttonAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                float offsetX = fraction * buttonOffsetX;
                float offsetY = fraction * buttonOffsetY;
                coolDownButton.setTranslationX(offsetX);
                coolDownButton.setTranslationY(offsetY);
                coolDownButton.setAlpha(fraction);
                coolDownButton.setScaleX(fraction);
                coolDownButton.setScaleY(fraction);
            }
        });
        buttonAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the later animator reports the end, so the menu counts as open once both
                // buttons have arrived.
                onMenuAnimationEnd(true);
            }
        });
        buttonAnimator.setDuration(160L);
        buttonAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }


    public void showAt(Point pos, int gravity) {
        anchorX = pos.x;
        anchorY = pos.y;
        this.gravity = gravity;

        LayoutParams layoutParams = (LayoutParams) expandedMenu.getLayoutParams();
        // Example: pos (300, 500) with halfWidth 60 and halfHeight 80 gives margins left 240 and
        // top 420; the int cast truncates toward zero.
        int left = (int) (anchorX - halfWidth);
        int top = (int) (anchorY - halfHeight);
        layoutParams.setMargins(left, top, 0, 0);
        // Only the exact values Gravity.TOP, BOTTOM, LEFT or RIGHT match. BOTTOM moves the buttons
        // up with negative dp, and the other three move them down. Any other value, such as a
        // combined flag, keeps the previous call's offsets, which are 0 before the first call.
        switch (this.gravity) {
            case Gravity.TOP:
                menuOffsetX = 0;
                menuOffsetY = DisplayUtils.dpToPx(55f);
                buttonOffsetX = 0;
                buttonOffsetY = DisplayUtils.dpToPx(106f);
                break;
            case Gravity.BOTTOM:
                menuOffsetX = 0;
                menuOffsetY = DisplayUtils.dpToPx(-55f);
                buttonOffsetX = 0;
                buttonOffsetY = DisplayUtils.dpToPx(-106f);
                break;
            case Gravity.LEFT:
                menuOffsetX = 0;
                menuOffsetY = DisplayUtils.dpToPx(55f);
                buttonOffsetX = 0;
                buttonOffsetY = DisplayUtils.dpToPx(106f);
                break;
            case Gravity.RIGHT:
                menuOffsetX = 0;
                menuOffsetY = DisplayUtils.dpToPx(55f);
                buttonOffsetX = 0;
                buttonOffsetY = DisplayUtils.dpToPx(106f);
                break;
            default:
                break;
        }
        setShowingMenu(true);
        FloatBallManager.getInstance().setBallEnabled(false);
    }

    /**
     * Close runs the open steps in reverse order: coolDownButton shrinks first, cleanButton
     * follows startDelay later, and cleanButton's end finishes the close.
     */
    public final void startHideAnimation() {
        // An open still running is stopped first, so its end does not arm the auto-hide.
        cancelAnimations();
        menuAnimator = ValueAnimator.ofFloat(1, 0);
        buttonAnimator = ValueAnimator.ofFloat(1, 0);

        buttonAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                float offsetX = fraction * buttonOffsetX;
                float offsetY = fraction * buttonOffsetY;
                coolDownButton.setTranslationX(offsetX);
                coolDownButton.setTranslationY(offsetY);
                coolDownButton.setAlpha(fraction);
                coolDownButton.setScaleX(fraction);
                coolDownButton.setScaleY(fraction);
                backgroundView.setAlpha(0.4f * fraction);
            }
        });

        buttonAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Sets animating, so any later setShowingMenu call only records the flag until the
                // close finishes.
                removeOverlayView();
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuAnimator.start();
                    }
                }, startDelay);
            }
        });
        buttonAnimator.setDuration(160L);
        buttonAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        buttonAnimator.start();

        menuAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                float offsetX = fraction * menuOffsetX;
                float offsetY = fraction * menuOffsetY;
                cleanButton.setTranslationX(offsetX);
                cleanButton.setTranslationY(offsetY);
                cleanButton.setAlpha(fraction);
                cleanButton.setScaleX(fraction);
                cleanButton.setScaleY(fraction);
            }
        });
        menuAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The menu is hidden before onMenuAnimationEnd hides the root and clears
                // animating; then the ball is shown and enabled again.
                expandedMenu.setVisibility(GONE);
                onMenuAnimationEnd(false);
                FloatBallManager.getInstance().setBallVisible(true);
                FloatBallManager.getInstance().setBallEnabled(true);
            }
        });
        menuAnimator.setDuration(160L);
        menuAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void setShowingMenu(boolean show) {
        showingMenu = show;
        if (animating) {
            return;
        }
        if (!show) {
            // A hide request first drops pending posts, which cancels a scheduled auto-collapse
            // and any queued second-animator start of an open.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (show) {
            // The ball is hidden while the menu grows from its place; the close path shows it
            // again at the end.
            FloatBallManager.getInstance().setBallVisible(false);
            startShowAnimation();
        } else {
            startHideAnimation();
        }
    }


    /**
     * Adds the full-screen window and leaves it GONE; toggleMenu makes the root visible again.
     */
    public void addToWindow() {
        WindowUtils.addView(this, windowParams);

        this.setVisibility(GONE);
    }

    /**
     * Shared end point for both animations; it clears animating last, which releases the guard set
     * by removeOverlayView.
     */
    public void onMenuAnimationEnd(boolean isOpen) {
        if (!isOpen) {
            setVisibility(GONE);
            if (skipHideCallback) {
                skipHideCallback = false;
                FloatBallManager.getInstance().setMenuShowing(false);
            } else if (hideListener != null) {
                hideListener.onHide();
            }
            if (overlayView != null) {
                this.removeView(overlayView);
            }
        } else {
            // Collapse the menu automatically after a delay
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Marks this collapse as automatic, so onMenuAnimationEnd does not notify
                    // hideListener.
                    skipHideCallback = true;
                    setShowingMenu(false);
                }
            }, autoHideDelay);
        }
        animating = false;
    }

    /**
     * Notified by a requested close, not by the auto-collapse.
     */
    public interface HideListener {
        void onHide();
    }
}
