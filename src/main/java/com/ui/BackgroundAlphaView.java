/*
 * Paints a translucent filled band over the middle three fifths of the view's width and its full
 * height, in the colour from the bColor attribute or a yellow-orange default. Nothing here creates
 * the animator, so the band appears only while a ValueAnimator placed in the public animator field
 * is running.
 */
package com.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ellaria.clean.R;

public class BackgroundAlphaView extends View {
    private int color;
    /**
     * 230 out of 255, so the band is close to opaque.
     */
    private static int defaultAlpha = 230; //透明度

    /**
     * Set in onSizeChanged to the middle three fifths, e.g. width 500 gives left 100 and right
     * 400; it stays empty until the view has a size.
     */
    public RectF centerRect = new RectF();
    public RectF drawRect = new RectF();
    public Paint paint;
    public ValueAnimator animator;

    public BackgroundAlphaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundAlphaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BackgroundAlphaView, defStyleAttr, -1);

        color = typedArray.getColor(R.styleable.BackgroundAlphaView_bColor, Color.parseColor("#FFD131"));//默认是橙色

        typedArray.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // Alpha is set after the colour because setColor also replaces the paint's alpha with the
        // colour's own.
        paint.setAlpha(defaultAlpha);//设置透明度
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (centerRect.isEmpty() || animator == null || !animator.isRunning()) {
            return ;
        }

        canvas.drawRect(drawRect, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerRect.set(1/5f*w, 0, 4/5f*w, h);
        drawRect.set(centerRect);
    }
}
