/*
 * A live wallpaper service draws a cached or system wallpaper bitmap scaled to fill the surface,
 * with a tappable button and a spinner overlay near the bottom right. In preview mode it also
 * repeatedly shows a guide toast with a Lottie animation. Each engine first offers drawing to the
 * WallpaperCache listener; if there is none, or it declines, the engine draws the bitmap itself
 * through updateWallpaper and drawScaled. A tap inside the button spins the spinner for nine 300
 * ms turns and then shows a toast. Guide scheduling uses static flags shared by every engine, and
 * those callbacks run on the UI thread.
 */
package com.ellaria.clean.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.service.wallpaper.WallpaperService;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.rom.RomPermissionChecker;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;
import android.support.v7.app.ActionBarActivity.toast.ToastHelper;
import android.support.v7.app.ActionBarActivity.wallpaper.PreviewWallpaperRenderer;
import android.support.v7.app.ActionBarActivity.wallpaper.WallpaperCache;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.zentetec.common.utils.thread.ThreadPool;
import com.ellaria.clean.R;

public class LiveWallpaperService extends WallpaperService {

    /**
     * Holds only the engine returned by the latest onCreateEngine, so onTrimMemory reaches that
     * engine alone.
     */
    public WallpaperEngine engine;

    /**
     * True only when the cached display mode is 2. It gates drawFrame and the overlay part of
     * drawScaled, and a long press outside preview clears it.
     */
    public boolean wallpaperEnabled;

    /**
     * Static guide state shared by all engines: guideShown marks the first showGuide call,
     * guideScheduled stops a second delayed task from being queued, and guideActive is what the
     * delayed tasks check before they show or hide.
     */
    public static boolean guideShown = false;
    public static boolean guideScheduled = false;
    public static boolean guideActive = false;
    public static Toast toast;
    public static boolean isLandscape = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Read once per service instance, so a later change in display mode takes effect only
        // after the service is recreated.
        wallpaperEnabled = WallpaperCache.getInstance().getDisplayMode() == 2;
        // Paired with setLiveWallpaperEnabled(false) in onDestroy.
        AppConfigCenter.getInstance().setLiveWallpaperEnabled(true);
    }

    @Override
    public Engine onCreateEngine() {
        engine = new WallpaperEngine();
        return engine;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConfigCenter.getInstance().setLiveWallpaperEnabled(false);
    }

    @Override
    public void onTrimMemory(int level) {
        // onTrimMemory may arrive before any engine is created, hence the null check.
        if (engine != null) {
            engine.releaseOnTrim(level);
        }
    }

    /**
     * Engine state is written from the engine callbacks and from the animator and gesture
     * callbacks. Surface sizes use -1 to mean unknown.
     */
    public class WallpaperEngine extends WallpaperService.Engine {

        //背景图
        public Bitmap background;
        //背景图宽度
        public int bgWidth = -1;
        //背景图高度
        public int bgHeight = -1;
        //surface
        public int surfaceWidth = -1;
        public int surfaceHeight = -1;
        //偏移量
        public int offsetX;
        public int offsetY;
        public float xOffset = .5f;
        public float yOffset = .5f;
        public float scale = 1.0f;
        public boolean visible = true;
        /**
         * Set when the launcher offsets change and cleared after updateWallpaper recomputes the
         * placement.
         */
        public boolean offsetDirty;
        public android.graphics.Matrix matrix = new android.graphics.Matrix();
        public boolean loading;
        public float rotation;
        public Bitmap buttonBitmap;
        public final Rect buttonRect;
        public Bitmap spinnerBitmap;
        public final RectF spinnerRect = new RectF();
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public int viewWidth = -1;
        public int viewHeight = -1;
        /**
         * Distance, in dp, from the bottom of the view to the bottom of the button.
         */
        public float bottomMargin = 400;
        public ValueAnimator animator;
        public boolean surfaceReady;
        public GestureDetector gestureDetector;
        public GestureDetector.OnGestureListener gestureListener;

        /**
         * Both overlay bitmaps are decoded once here and kept for the life of the engine, so
         * drawing never decodes them again.
         */
        public WallpaperEngine() {
            // 不接收偏移通知
            setOffsetNotificationsEnabled(false);
            buttonRect = new Rect();
            buttonBitmap = BitmapFactory.decodeResource(LiveWallpaperService.this.getResources(), R.drawable.n9);
            spinnerBitmap = BitmapFactory.decodeResource(LiveWallpaperService.this.getResources(), R.drawable.n_);
            // The animator goes from 0 to 360 degrees in 300 ms and repeats 8 times, which is 9
            // turns or about 2.7 s before onAnimationEnd shows the toast.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 360f);
            valueAnimator.setDuration(300L);
            valueAnimator.setRepeatCount(8);
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator.addUpdateListener(new RotationListener(this));
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ToastHelper.show(getApplicationContext(), "已为你清理后台垃圾");
                }
            });
            animator = valueAnimator;
            gestureListener = new GestureListener(this);
            gestureDetector = new GestureDetector(getApplicationContext(), gestureListener);
        }

        /**
         * Only the three running-memory levels, from RUNNING_LOW to RUNNING_CRITICAL, drop the
         * bitmap; updateWallpaper reloads it on the next draw because background is then null.
         */
        public void releaseOnTrim(int level) {
            if (level >= TRIM_MEMORY_RUNNING_LOW
                    && level <= TRIM_MEMORY_RUNNING_CRITICAL) {
                if (background != null) {
                    reset(true);
                }
            }
        }

        public void startAnimation() {
            animator.start();
        }

        /**
         * Only the reference is dropped; the bitmap object may still be held by WallpaperCache.
         */
        public final void reset(boolean resetSurfaceSize) {
            background = null;
            if (resetSurfaceSize) {
                bgWidth = -1;
                bgHeight = -1;
            }
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // 不接收偏移通知
            setOffsetNotificationsEnabled(false);
            //控制surface的大小
            applySize(holder);
            // A pending reload refreshes the cached bitmap from the system wallpaper before the
            // listener's onCreate sees this engine, and the flag is cleared so the load happens
            // once.
            WallpaperCache cache = WallpaperCache.getInstance();
            android.support.v7.app.ActionBarActivity.qb.WallpaperEngineWrapper wallpaperEngineWrapper = cache.getListener();
            if (wallpaperEngineWrapper != null) {
                Logger.debug("test", "============> onCreate:wallpaperEngineWrapper != null");
                if (cache.isReloadPending()) {
                    cache.setWallpaperBitmap(cache.loadSystemWallpaper(AppContext.getContext()));
                    cache.setReloadPending(false);
                }
                wallpaperEngineWrapper.onCreate(this);
            }
            Logger.debug("test", "============> onCreate:preview: " + isPreview());
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset,
                                     float xStep, float yStep, int xPixels, int yPixels) {
            // The dirty flag is set only on a real change, but a redraw is requested on every
            // offset callback.
            if (this.xOffset != xOffset || this.yOffset != yOffset) {
                this.xOffset = xOffset;
                this.yOffset = yOffset;
                offsetDirty = true;
            }
            updateWallpaper();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            android.support.v7.app.ActionBarActivity.qb.WallpaperEngineWrapper callback = WallpaperCache.getInstance().getListener();
            if (callback != null) {
                // The orientation is stored statically before the listener is told, so showGuide
                // picks the matching layout.
                setLandscape(width > height);
                callback.onSurfaceChanged(this, holder, width > height);
            }
            updateWallpaper();
            this.viewWidth = width;
            this.viewHeight = height;
            // The button sits against the right edge, bottomMargin above the bottom. For example,
            // a 1080x1920 view and a 200x100 button give (880, 1420, 1080, 1520), since
            // dpToPx(400) is 400.
            buttonRect.set(viewWidth - buttonBitmap.getWidth(), viewHeight - dpToPx(bottomMargin) - buttonBitmap.getHeight(),
                    viewWidth, viewHeight - dpToPx(bottomMargin));
            // The spinner starts 20 px inside the button's left edge and is centered on it
            // vertically; a 60x60 spinner in that example gets (900, 1440, 960, 1500).
            spinnerRect.set(buttonRect.left + 20,
                    (buttonRect.centerY() - spinnerBitmap.getHeight() / 2),
                    buttonRect.left + 20 + spinnerBitmap.getWidth(),
                    buttonRect.centerY() + spinnerBitmap.getHeight() / 2
            );
            Logger.debug("test", "============> onSurfaceChanged:preview: " + isPreview());
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // The sizes are cleared so the next updateWallpaper sees a size change and records the
            // new frame.
            surfaceWidth = surfaceHeight = -1;
            surfaceReady = true;
            Logger.debug("test", "============> onSurfaceCreated:preview: " + isPreview());
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            reset(true);
            android.support.v7.app.ActionBarActivity.qb.WallpaperEngineWrapper callback = WallpaperCache.getInstance().getListener();
            if (callback != null) {
                callback.onDestroy(this);
            }
            // After the engine is gone, a PreviewWallpaperRenderer with no engine becomes the
            // cache listener for whichever engine is created next.
            WallpaperCache.getInstance().setListener(new PreviewWallpaperRenderer(null, DisplayUtils.getNavigationBarHeight()));
            Logger.debug("test", "============> onDestroy:preview: " + isPreview());
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            surfaceWidth = surfaceHeight = -1;
            surfaceReady = false;
            Logger.debug("test", "============> onSurfaceDestroyed:preview: " + isPreview());
        }

        @Override
        public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
            super.onSurfaceRedrawNeeded(holder);
            updateWallpaper();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Only touches inside the button reach the gesture detector; all other touches go to
            // the default engine handling.
            if (isInside(event, buttonRect)) {
                gestureDetector.onTouchEvent(event);
            } else {
                super.onTouchEvent(event);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            Logger.debug("test", "============> onVisibilityChanged:" + visible + ", preview: " + isPreview());
            // The guide is hidden whenever the wallpaper is not visible or is not the preview, so
            // it only shows over a visible preview.
            if (!isPreview() || !visible) {
                hideGuide();
            }
            // A repeated visibility value does nothing, and a redraw plus guide scheduling happen
            // only on a switch to visible.
            if (this.visible != visible) {
                this.visible = visible;
                if (visible) {
                    updateWallpaper();
                    if (isPreview()) {
                        scheduleGuide();
                    }
                }
            }
        }

        /**
         * Draws the background unscaled at the origin, then the button, then the spinner rotated
         * about its own center inside a layer the size of spinnerRect.
         */
        public final void drawOverlay(Canvas canvas) {
            if (background != null) {
                canvas.drawBitmap(background, 0, 0, paint);
            }
            if (buttonBitmap != null) {
                canvas.drawBitmap(buttonBitmap, null, buttonRect, paint);
            }
            if (spinnerBitmap != null) {
                canvas.saveLayer(spinnerRect, paint, Canvas.MATRIX_SAVE_FLAG |
                        Canvas.CLIP_SAVE_FLAG |
                        Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                        Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                        Canvas.CLIP_TO_LAYER_SAVE_FLAG);
                canvas.rotate(this.rotation, spinnerRect.centerX(), spinnerRect.centerY());
                canvas.drawBitmap(spinnerBitmap, null, spinnerRect, paint);
            }
            if (spinnerBitmap != null) {
                canvas.restore();
            }
        }

        public final void drawFrame() {
            // Leaves the surface alone when the service is not enabled, so the last posted frame
            // stays on screen.
            if (!wallpaperEnabled) {
                return;
            }
            final SurfaceHolder holder = getSurfaceHolder();
            // lockCanvas gives null when the surface cannot be drawn on, and then the frame is
            // skipped.
            Canvas c = holder.lockCanvas();
            if (c != null) {
                try {
                    drawOverlay(c);
                } catch (Throwable ignored) {
                    // 绘制失败时仍然提交画布
                }
                // The canvas is posted even if drawing threw, so the surface is never left locked.
                holder.unlockCanvasAndPost(c);
            }
        }

        /**
         * 更新壁纸
         */
        public void updateWallpaper() {
            // With no surface, or after the listener has drawn, control falls through to drawFrame
            // at the end.
            if (surfaceReady) {
                android.support.v7.app.ActionBarActivity.qb.WallpaperEngineWrapper wallpaperEngineWrapper = WallpaperCache.getInstance().getListener();

                if (wallpaperEngineWrapper == null || !wallpaperEngineWrapper.draw(this, getSurfaceHolder())) {
                    final SurfaceHolder holder = getSurfaceHolder();

                    final Rect frame = holder.getSurfaceFrame();
                    int canvasWidth = frame.width();
                    int canvasHeight = frame.height();
                    // Compares the live frame with the size recorded at the last scaled draw;
                    // after onSurfaceCreated resets it to -1, the first pass always counts as a
                    // change.
                    boolean sizeChanged = canvasWidth != surfaceWidth || canvasHeight != surfaceHeight;
                    // On an unchanged size, the bitmap is reloaded when it is missing or when
                    // WallpaperCache.getInstance().isForceReload() asks for it.
                    if (!sizeChanged && (background == null || WallpaperCache.getInstance().isForceReload())) {
                        loadBitmap(true);
                    }
                    if (background != null) {
                        // The scale never drops below 1 and covers both axes. A 1080x1920 canvas
                        // with a 720x1280 bitmap gives max(1, 1.5, 1.5) = 1.5.
                        scale = Math.max(1.0f, Math.max((float) canvasWidth
                                / background.getWidth(), (float) canvasHeight
                                / background.getHeight()));

                        // The origin is centered first. Then, only on an axis where the bitmap is
                        // larger than the canvas, it is shifted by the launcher offset. A
                        // 2160-wide bitmap on a 1080 canvas gives -540; with xOffset 0 it gets
                        // +540, so the origin becomes 0.
                        offsetX = (canvasWidth - ((int) (background.getWidth() * scale))) / 2;
                        offsetY = (canvasHeight - ((int) (background.getHeight() * scale))) / 2;
                        int availw = canvasWidth - background.getWidth();
                        if (availw < 0) {
                            offsetX += (int) (availw * (xOffset - .5f) + .5f);
                        }
                        int availh = canvasHeight - background.getHeight();
                        if (availh < 0) {
                            offsetY += (int) (availh * (yOffset - .5f) + .5f);
                        }

                        offsetDirty = false;
                        // The new size is recorded only when a bitmap was drawn, so a size change
                        // without a bitmap is detected again on the next call.
                        if (sizeChanged) {
                            surfaceWidth = canvasWidth;
                            surfaceHeight = canvasHeight;
                        }
                        drawScaled(holder, canvasWidth, canvasHeight, background.getWidth(), background.getHeight());
                        return;
                    }
                    // No bitmap was available, so a load is attempted and, if it fails, drawFrame
                    // paints the overlay alone.
                    loadBitmap(true);
                }
            }
            if (viewWidth != -1 && viewHeight != -1) {
                drawFrame();
            }
        }

        /**
         * Scales the bitmap uniformly to cover the whole canvas, centers it and crops the
         * overflowing axis, then draws the overlay on top.
         */
        public final void drawScaled(SurfaceHolder holder, int canvasWidth, int canvasHeight, int targetWidth, int targetHeight) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    matrix.reset();

                    float dx;
                    float dy;

                    // Compares aspect ratios by cross-multiplying, with no division. A 2160x1920
                    // image on a 1080x1920 canvas is wider, so s is 1920/1920 = 1 and dx is (1080
                    // - 2160) * 0.5 = -540.
                    if (targetWidth * canvasHeight > canvasWidth * targetHeight) {
                        float s = canvasHeight / (float) targetHeight;
                        dx = (canvasWidth - targetWidth * s) * 0.5f;
                        dy = 0;
                        matrix.setScale(s, s);
                    } else {
                        float s = canvasWidth / (float) targetWidth;
                        dx = 0;
                        dy = (canvasHeight - targetHeight * s) * 0.5f;
                        matrix.setScale(s, s);
                    }
                    // The offset is rounded to whole pixels after scaling, so the translation is
                    // in canvas units.
                    matrix.postTranslate(Math.round(dx), Math.round(dy));
                    canvas.drawBitmap(background, matrix, null);

                    // Returning here still runs the finally block, so the frame is posted with
                    // only the background.
                    if (!wallpaperEnabled) {
                        //取消绘制预览图UI
                        return;
                    }
                    if (buttonBitmap != null) {
                        canvas.drawBitmap(buttonBitmap, null, buttonRect, paint);
                    }
                    if (spinnerBitmap != null) {
                        canvas.saveLayer(spinnerRect, paint, Canvas.MATRIX_SAVE_FLAG |
                                Canvas.CLIP_SAVE_FLAG |
                                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
                        canvas.rotate(this.rotation, spinnerRect.centerX(), spinnerRect.centerY());
                        canvas.drawBitmap(spinnerBitmap, null, spinnerRect, paint);
                    }
                    if (buttonBitmap != null) {
                        canvas.restore();
                    }
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        public final void loadBitmap(boolean reload) {
            // The flag stays set for the duration of the load and is cleared at the end, whatever
            // the argument is.
            loading |= reload;
            Bitmap bitmap;
            if (isPreview()) {
                // The preview shows getPreviewBitmap(). The real wallpaper uses getWallpaperBitmap()
                // and falls back to loadSystemWallpaper().
                bitmap = WallpaperCache.getInstance().getPreviewBitmap();
            } else {
                bitmap = WallpaperCache.getInstance().getWallpaperBitmap();
                if (bitmap == null) {
                    bitmap = WallpaperCache.getInstance().loadSystemWallpaper(AppContext.getContext());
                }
            }

            // The size fields are cleared before the result is known. If no bitmap is found, they
            // stay -1 while background keeps its previous value.
            bgWidth = -1;
            bgHeight = -1;

            if (bitmap != null) {
                background = bitmap;
                bgWidth = background.getWidth();
                bgHeight = background.getHeight();
            }
            SurfaceHolder holder = getSurfaceHolder();
            // Reapplies the layout-driven surface size after each load.
            applySize(holder);
            loading = false;
        }

        public void applySize(SurfaceHolder holder) {
            holder.setSizeFromLayout();
        }

        /**
         * On each animator tick it stores the angle in the engine and redraws: drawFrame in
         * preview, or the full updateWallpaper path otherwise.
         */
        public final class RotationListener implements ValueAnimator.AnimatorUpdateListener {

            public WallpaperEngine engine;

            public RotationListener(WallpaperEngine engine) {
                this.engine = engine;
            }

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                engine.rotation = (float) valueAnimator.getAnimatedValue();
                if (engine.isPreview()) {
                    engine.drawFrame();
                } else {
                    engine.updateWallpaper();
                }
            }
        }

        /**
         * A confirmed single tap starts the spin only while the service is enabled. A long press
         * outside preview turns the service's enabled flag off and redraws, which leaves the
         * bitmap without the overlay.
         */
        public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

            public WallpaperEngine engine;

            public GestureListener(WallpaperEngine engine) {
                this.engine = engine;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                //点击按钮
                if (engine.getService().wallpaperEnabled) {
                    engine.startAnimation();
                }
                // true is returned even when the service is disabled, so the tap counts as handled
                // either way.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (!engine.isPreview() && getService().wallpaperEnabled) {
                    getService().wallpaperEnabled = false;
                    engine.updateWallpaper();
                }
            }
        }

        /**
         * Bounds are inclusive and use raw screen coordinates from the event.
         */
        public final boolean isInside(MotionEvent event, Rect buttonRect) {
            return event.getRawX() >= buttonRect.left
                    && event.getRawX() <= buttonRect.right
                    && event.getRawY() <= buttonRect.bottom
                    && event.getRawY() >= buttonRect.top;
        }

        /**
         * Density is fixed at 1, so the result is dp rounded half up; 400 gives 400.
         */
        public int dpToPx(float dp) {
            float density = 1;
            return (int) (density * dp + 0.5f);
        }

        final LiveWallpaperService getService() {
            return LiveWallpaperService.this;
        }
    }

    /**
     * While guideActive stays true, the guide is shown about every 2100 ms, because each run
     * reschedules itself. guideScheduled keeps at most one task pending, and on devices where
     * RomPermissionChecker.isVivo() is true nothing is scheduled.
     */
    public static void scheduleGuide() {
        // When RomPermissionChecker.isVivo() is true, nothing is scheduled and guideActive keeps
        // its current value.
        if (RomPermissionChecker.isVivo()) {
            return;
        }
        // guideActive is set even when a task is already pending, so that pending task sees the
        // new value.
        guideActive = true;
        if (guideScheduled) {
            return;
        }
        guideScheduled = true;
        ThreadPool.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before the check, so the scheduleGuide call below can queue
                // the next run.
                setGuideScheduled(false);
                if (isGuideActive()) {
                    showGuide();
                    scheduleGuide();
                }
            }
        }, 2100);
    }

    /**
     * Teardown waits 100 ms and happens only if no scheduleGuide call has set guideActive again in
     * the meantime. It stops the Lottie view, empties the toast view and cancels the toast.
     */
    public static void hideGuide() {
        guideActive = false;
        ThreadPool.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isGuideActive() && getToast() != null) {
                    ViewGroup view = (ViewGroup) getToast().getView();
                    View animView = view.findViewById(R.id.m5);
                    if (animView instanceof LottieAnimationView) {
                        ((LottieAnimationView) animView).cancelAnimation();
                    }
                    view.removeAllViews();
                    getToast().cancel();
                }
            }
        }, 100);

    }

    /**
     * Inflates the landscape or portrait guide layout and starts a looping Lottie animation in it.
     * It then shows the layout in a short toast pinned to the bottom across the full width, 50 dp
     * up.
     */
    public static void showGuide() {
        View inflate = null;
        if (isLandscape) {
            inflate = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.ek, null);
        } else {
            inflate = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.ej, null);
        }
        // The view is left GONE on the first call only; every later call shows it.
        if (guideShown) {
            inflate.setVisibility(View.VISIBLE);
        } else {
            inflate.setVisibility(View.GONE);
        }
        guideShown = true;
        LottieAnimationView animationView = (LottieAnimationView) inflate.findViewById(R.id.m5);
        animationView.setImageAssetsFolder("main_guide_lottie");
        animationView.setAnimation("main_guide.json");
        animationView.enableMergePathsForKitKatAndAbove(true);
        animationView.loop(true);
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.playAnimation();
        if (inflate != null) {
            toast = new Toast(AppContext.getContext());
        }
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, DisplayUtils.dpToPx(50.0F));
        toast.setMargin(0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(inflate);
        toast.show();
    }

    public static boolean isGuideActive() {
        return guideActive;
    }

    public static Toast getToast() {
        return toast;
    }

    /**
     * Both setters store the value in the static field and return it, so callers can use the
     * result directly.
     */
    public static boolean setGuideScheduled(boolean guideScheduled) {
        LiveWallpaperService.guideScheduled = guideScheduled;
        return guideScheduled;
    }

    public static boolean setLandscape(boolean landscape) {
        LiveWallpaperService.isLandscape = landscape;
        return landscape;
    }
}
