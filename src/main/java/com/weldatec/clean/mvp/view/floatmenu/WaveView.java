/*
 * Draws a small round gauge: two phase-shifted sine waves clipped to a circle, with a bitmap
 * painted over them, redrawn on every tick of an endlessly repeating animator. The constructor
 * reads styled attributes, builds the paints and builds the animator, in that order. onSizeChanged
 * sets the wave frequency from the width. onDraw calls drawWave twice, and each call lowers the
 * shared phase, so the waves scroll from frame to frame. Attaching starts the animator when
 * autoStart is set, and detaching cancels it.
 */
package com.weldatec.clean.mvp.view.floatmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ellaria.clean.R;

public class WaveView extends View {
    /**
     * Front and back wave colours; readAttributes may replace them, and setColors changes them
     * only for the next draw.
     */
    public int frontColor = 0xE645A2FF;
    public int backColor = 0xFF168AFF;

    /**
     * Each draw lowers the phase by waveSpeed / 100 radians for the front layer, and by a further
     * waveSpeed / 90 for the back layer.
     */
    public float waveSpeed = 2;

    public Path wavePath;
    public Path circlePath;
    public Paint fillPaint;

    public ValueAnimator waveAnimator;
    public int amplitude;
    /**
     * Clip circle centred at (33 dp, 33 dp) with a 19 dp radius, set in initPaints.
     */
    public float centerX;
    public float centerY;
    public float circleRadius;
    public boolean autoStart;
    /**
     * Shared by both layers and lowered on every drawWaveLayer call; nothing resets it.
     */
    public float phase;
    /**
     * Radians per pixel, set in onSizeChanged; until then it is 0, so every wave point sits at the
     * same height.
     */
    public double waveFrequency;
    public Paint borderPaint;

    public Paint bitmapPaint;
    public Paint outlinePaint;

    public Bitmap bitmap;
    public Context context;

    /**
     * readAttributes must run before initAnimator, which reads autoStart.
     */
    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        initPaints();
        initAnimator();
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RadarWaveView);
        ta.getInt(10, 0);
        ta.getInt(6, 1);
        // Amplitude defaults to 10 dp converted by dpToPx.
        amplitude = ta.getDimensionPixelOffset(2, dpToPx(10));
        frontColor = ta.getColor(0, frontColor);
        backColor = ta.getColor(1, backColor);
        waveSpeed = ta.getFloat(7, waveSpeed);
        autoStart = ta.getBoolean(8, false);
        ta.recycle();
    }

    public final void initPaints() {


        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jv);
        centerX = DisplayUtils.dpToPx(getContext(), 33.0F);
        centerY = DisplayUtils.dpToPx(getContext(), 33.0F);
        circleRadius = DisplayUtils.dpToPx(getContext(), 19.0F);
        wavePath = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        circlePath = new Path();

        // 初始化边框画笔
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(50); // 设置边框宽度
        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        borderPaint.setColor(Color.RED); // 设置边框颜色

        // 绘制图标
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);


        // 初始化 outlinePaint
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(5); // 设置描边的宽度
        outlinePaint.setStyle(Paint.Style.STROKE); // 描边样式
        outlinePaint.setColor(Color.RED); // 设置描边的颜色

    }


    /**
     * The front wave is drawn first and the back wave over it with a half-period shift (0.5 × π);
     * the bitmap at the top-left corner goes on top of both.
     */
    @Override
    public void onDraw(Canvas canvas) {


// 绘制波浪

        drawWave(canvas, 0.0f, true);

// 绘制另一波浪
        drawWave(canvas, 0.5f, false);



// 绘制图标
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);


    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getWidth();
        // One full sine period spans the width minus 15 dp. Example: a width of 200 px at density
        // 2 gives 200 − 30 = 170 px, so about 0.037 radians per pixel.
        waveFrequency = 2 * Math.PI / (getWidth() - dpToPx(15));
    }

    public void setColors(int frontColor, int backColor) {
        this.frontColor = frontColor;
        this.backColor = backColor;
    }

    public final void drawWave(Canvas canvas, float offset, boolean top) {

// Draw wave.
        drawWaveLayer(canvas, offset, top);

    }

    public final void initAnimator() {
        // Built in the constructor, where getWidth() is still 0, so the animated value stays 0;
        // only the update callback that calls invalidate matters, repeating every 5000 ms without
        // end.
        waveAnimator = ValueAnimator.ofInt(0, getWidth());
        waveAnimator.setDuration(5000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                WaveView.this.invalidate();
            }
        });

        if (autoStart) {
            waveAnimator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Back in a window, the auto-started tick runs again.
        if (autoStart && !waveAnimator.isStarted()) {
            waveAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator repeats for ever, so it is stopped once the view leaves its window.
        waveAnimator.cancel();
    }




    /**
     * The cast truncates: 10 dp at density 2.625 is 26.25, giving 26 px.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    public final void drawWaveLayer(Canvas canvas, float offset, boolean top) {
        // With waveSpeed 2, the front call lowers phase by 0.02 and the back call by 0.02 plus
        // about 0.022, so each onDraw shifts the waves by about 0.062 radians.
        phase -= waveSpeed / 100;
        fillPaint.setColor(frontColor);
        if (!top) {
            fillPaint.setColor(backColor);
            phase -= waveSpeed / 90;
        }
        // Both paths are reset because addCircle and lineTo append to what is left from the last
        // frame.
        circlePath.reset();
        wavePath.reset();
        wavePath.reset();
        // Starting at (0, 0) joins the top-left corner to the first wave point; the loop samples
        // every 20 px, with the sine around a fixed baseline of 84 px.
        wavePath.moveTo(0, 0);
        for (float x = 0f; x <= getWidth(); x += 20.0f) {
            float y = (float) (amplitude * Math.sin(x * waveFrequency + phase + (double) offset * Math.PI) + 84);
            wavePath.lineTo(x, y);
        }
        // Closing along the bottom edge makes the area under the wave the filled region.
        wavePath.lineTo(getWidth(), getHeight());
        wavePath.lineTo(0, getHeight());
        wavePath.close();

        // 创建一个圆的路径，只保留与波浪重叠的部分
        circlePath.addCircle(centerX, centerY, circleRadius, Path.Direction.CW);
        // Keeps only the part of the circle under the wave, which is the part painted.
        circlePath.op(wavePath, Path.Op.INTERSECT);

        canvas.drawPath(circlePath, fillPaint);

    }


}
