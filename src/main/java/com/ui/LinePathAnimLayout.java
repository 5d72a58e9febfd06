/*
 * CardView that draws two equal dashes running around its rounded-rectangle outline in a loop.
 * onSizeChanged builds the outline, measures it and sizes the gap between the dashes;
 * startAnimation runs a repeating animator whose value, 0 to 1, becomes progress; each onDraw cuts
 * both dashes out of the outline at that progress. wantsAnimation remembers a start request made
 * before a path exists or while detached, and onSizeChanged and onAttachedToWindow act on it.
 */
package com.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.ellaria.clean.R;

public class LinePathAnimLayout extends CardView {

    private float progress;
    private boolean wantsAnimation;
    /**
     * Gap from the end of the first dash to the start of the second, half of what the two dashes
     * leave, so both gaps match; e.g. length 2000 and dash 600 give 400.
     */
    private float segmentOffset;
    private int lineColor ;
    private Path outlinePath;
    private Path firstSegment;
    private Path secondSegment;

    /**
     * Stroke 5 dp, each dash three quarters of the screen width, corners 12 dp.
     */
    private static final float strokeWidth = DisplayUtils.dpToPx(5.0F);
    private static final float dashLength = DisplayUtils.getScreenWidth()*3f/4f;
    private static final float cornerRadius = DisplayUtils.dpToPx(12.0F);

    private float pathLength;
    /**
     * Each measure works on its own copy of the same outline.
     */
    private PathMeasure firstMeasure;
    private PathMeasure secondMeasure;
    private Paint paint;

    private ValueAnimator animator;

    public LinePathAnimLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePathAnimLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        wantsAnimation = false;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinePathAnimLayout, defStyleAttr, -1);

        lineColor = typedArray.getColor(R.styleable.LinePathAnimLayout_lineColor, Color.parseColor("#FFEF4E")); //默认色为橘黄色

        typedArray.recycle();

        firstMeasure = new PathMeasure();
        secondMeasure = new PathMeasure();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(lineColor);
        paint.setStrokeWidth(strokeWidth);

        // A ViewGroup skips onDraw by default, so drawing is switched on here.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a size has built the path and the animator is running.
        if (firstSegment == null || animator == null || !animator.isRunning()) {
            return ;
        }

        firstSegment.reset();
        // These are distances along the outline, not fractions. E.g. progress 0.9 on a path 2000
        // long gives 1800 to 2400, past the end, so the dash is cut as 1800 to 2000 plus 0 to 400.
        float startFraction = progress * pathLength;
        float stopFraction = startFraction + dashLength;
        if (stopFraction <= pathLength) {
            // startWithMoveTo is true so a wrapped dash is added as two separate pieces.
            firstMeasure.getSegment(startFraction, stopFraction, firstSegment, true);
        } else {
            firstMeasure.getSegment(startFraction, pathLength, firstSegment, true);
            firstMeasure.getSegment(0, stopFraction - pathLength, firstSegment, true);
        }
        secondSegment.reset();
        // The second dash starts one gap after the first ends, wrapped once: with dash 600 and gap
        // 400, a stop of 2400 gives 2800, then 800. A dash plus a gap is half the length, so the
        // start never passes one and a half lengths and one wrap is enough.
        startFraction = stopFraction + segmentOffset;
        if (startFraction > pathLength) {
            startFraction -= pathLength;
        }
        stopFraction = startFraction + dashLength;
        if (stopFraction <= pathLength) {
            secondMeasure.getSegment(startFraction, stopFraction, secondSegment, true);
        } else {
            secondMeasure.getSegment(startFraction, pathLength, secondSegment, true);
            secondMeasure.getSegment(0, stopFraction - pathLength, secondSegment, true);
        }

        canvas.drawPath(firstSegment, paint);
        canvas.drawPath(secondSegment, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Too short for two stacked corners: no path is built, and if none was built before,
        // firstSegment stays null, nothing is drawn and a start request waits.
        if (h < cornerRadius*4) {
            return ;
        }

        // Inset by half the stroke so the line's full width stays inside the view.
        float inset = 0.5f* LinePathAnimLayout.strokeWidth;
        RectF rect =  new RectF(inset, inset, w-inset, h-inset);
        outlinePath = new Path();
        // The outline starts on the right edge below the top-right corner and runs up, across the
        // top, down the left and along the bottom, each corner a quarter arc, ending where it
        // began.
        outlinePath.moveTo(rect.right, rect.top + cornerRadius);
        outlinePath.arcTo(new RectF(rect.right- cornerRadius*2, rect.top, rect.right, rect.top+ cornerRadius*2),0, - 90);
        outlinePath.lineTo(rect.left+ cornerRadius, rect.top);
        outlinePath.arcTo(new RectF(rect.left, rect.top, rect.left+ cornerRadius*2, rect.top+ cornerRadius*2), - 90, - 90);
        outlinePath.lineTo(rect.left, rect.bottom- cornerRadius);
        outlinePath.arcTo(new RectF(rect.left, rect.bottom- cornerRadius*2, rect.left+ cornerRadius*2, rect.bottom), 180, - 90);
        outlinePath.lineTo(rect.right- cornerRadius, rect.bottom);
        outlinePath.arcTo(new RectF(rect.right- cornerRadius*2, rect.bottom- cornerRadius*2, rect.right, rect.bottom), 90, - 90);
        outlinePath.lineTo(rect.right, rect.top+ cornerRadius);

        firstMeasure.setPath(outlinePath, false);
        secondMeasure.setPath(new Path(outlinePath), false);
        pathLength = firstMeasure.getLength();

        firstSegment = new Path();
        secondSegment = new Path();

        segmentOffset = (pathLength-2* LinePathAnimLayout.dashLength)*0.5f;
        if (wantsAnimation) {
            startAnimation();
        }
    }

    public void startAnimation() {
        // The request is recorded first so it can be acted on once a path exists.
        wantsAnimation = true;
        if (firstSegment == null) {
            return ;
        }

        if (animator == null) {
            // Built once and reused: one lap per 1700 ms, linear, repeating without end after a
            // 250 ms delay.
            animator = ValueAnimator.ofFloat(0, 1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animator.setDuration(1700);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(250);
        }
        // Cancelling first makes a repeated call restart the lap from 0, start delay included.
        animator.cancel();
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view put back in a window runs the dashes again if they were asked for.
        if (wantsAnimation) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator repeats for ever, so it is stopped once the view leaves its window.
        if (animator != null) {
            animator.cancel();
        }
    }

}
