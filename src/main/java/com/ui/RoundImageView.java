/*
 * Image view that paints its drawable itself, through a bitmap shader stretched to the view's
 * size, as a circle or as a rounded rectangle whose corners attributes can square off or push out
 * of view. Each onDraw turns the drawable, or a default resource when none is set, into a bitmap,
 * rescales the shader and draws the shape. onDraw never calls the ImageView drawing, so scale type
 * and padding play no part, and any exception while drawing is swallowed and printed only in debug
 * builds.
 */
package com.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.annotation.DrawableRes;
import android.support.v7.app.ActionBarActivity.debug.DebugFlags;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ellaria.clean.R;

/**
 * 带有一个或者多个圆角方向指定的图片
 */

public class RoundImageView extends AppCompatImageView {

    private boolean lockIsCircle; /*是否为圆形*/
    private boolean lockTopLeftRoundOnly;/*上左方向为圆角*/
    private boolean lockTopRightRoundOnly;/*上右方向为圆角*/
    private boolean lockTopLeftNotRound;/*上左角不为圆角*/
    private boolean lockTopRightNotRound;/*上右角不为圆角*/
    private boolean lockBottomLeftNotRound;/*下左角不为圆角*/
    private boolean lockBottomRightNotRound;/*下右角不为圆角*/
    /**
     * 0 means no default image.
     */
    private int defaultImageRes; /* 默认图片 */

    public void setDefaultImageResource(@DrawableRes int res){
        this.defaultImageRes = res;
    }
    /*圆的半径 默认7*/
    private float radius;
    private Paint paint;
    private Matrix shaderMatrix;
    /**
     * Created in onSizeChanged; onDraw only resets its bounds.
     */
    private RectF contentRect;/*整个图片尺寸*/



    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attributeSet){
        radius = DisplayUtils.dpToPx(getContext(), 7.0F);/*7dp*/
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundImageView);
        lockBottomRightNotRound = typedArray.getBoolean(R.styleable.RoundImageView_lockBottomRightNotRound,false);
        lockBottomLeftNotRound = typedArray.getBoolean(R.styleable.RoundImageView_lockBottomLeftNotRound,false);
        lockTopLeftNotRound = typedArray.getBoolean(R.styleable.RoundImageView_lockTopLeftNotRound,false);
        lockTopRightNotRound = typedArray.getBoolean(R.styleable.RoundImageView_lockTopRightNotRound,false);
        lockTopLeftRoundOnly = typedArray.getBoolean(R.styleable.RoundImageView_lockTopLeftRoundOnly,false);
        lockTopRightRoundOnly = typedArray.getBoolean(R.styleable.RoundImageView_lockTopRightRoundOnly,false);
        lockIsCircle = typedArray.getBoolean(R.styleable.RoundImageView_lockIsCircle,false);
        radius = typedArray.getDimension(R.styleable.RoundImageView_lockRoundRadius,radius);

        typedArray.recycle();

        shaderMatrix = new Matrix();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void setUpShader(Drawable drawable) {
        if (drawable == null) {
            return;
        }

        Bitmap bitmap = drawableToBitmap(drawable);

        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The two axes are scaled apart so the bitmap fills the view; a 400x400 bitmap in a
        // 200x100 view gets 0.5 and 0.25, so its aspect ratio is not kept.
        float scaleX = 1.0f*getWidth() / bitmap.getWidth();
        float scaleY = 1.0f*getHeight() / bitmap.getHeight();
        shaderMatrix.setScale(scaleX,scaleY);
        bitmapShader.setLocalMatrix(shaderMatrix);
        paint.setShader(bitmapShader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            Drawable drawable = getDrawable();
            // Without a drawable of its own the view uses the default resource.
            if (drawable == null && defaultImageRes != 0) {
                Resources resources = getContext().getResources();
                drawable = resources.getDrawable(defaultImageRes);
            }

            if (drawable == null) {
                return;
            }

            setUpShader(drawable);
            if (lockIsCircle){
                // Centre and radius use integer halves, and the radius comes from the width alone,
                // 4 px inside the edge.
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() / 2) - 4, paint);
            }else {
                contentRect.set(0, 0, getWidth(), getHeight());
                // The rect is pushed 20 px past the bottom and right, so the other three corners
                // fall outside the view and only the top-left stays rounded, as long as radius is
                // at most 20 px.
                if (lockTopLeftRoundOnly){
                    contentRect.bottom += 20;
                    contentRect.right += 20;
                }
                // Same for the top-right, pushing the bottom and the left out instead.
                if (lockTopRightRoundOnly){
                    contentRect.bottom += 20;
                    contentRect.left -= 20;
                }

                canvas.drawRoundRect(contentRect, radius, radius, paint);


                // Each flag paints a radius-sized square of the same shader over that corner,
                // filling in the rounded-off part so the corner looks square.
                if (lockTopLeftNotRound){
                    canvas.drawRect(0,0,radius,radius,paint);
                }
                if (lockTopRightNotRound){
                    canvas.drawRect(getWidth()-radius,0,getWidth(),radius,paint);
                }

                if (lockBottomLeftNotRound){
                    canvas.drawRect(0,getHeight()-radius,radius,getHeight(),paint);
                }
                if (lockBottomRightNotRound){
                    canvas.drawRect(getWidth()-radius,getHeight()-radius,getWidth(),getHeight(),paint);
                }
            }
        } catch (Exception e) {
            if (DebugFlags.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is used directly.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // Handle 9-Patch or NinePatch, and drawables with no size of their own such as a colour

        if ((drawable instanceof NinePatchDrawable || width <= 0 || height <= 0) && getWidth() != 0 && getHeight() != 0) {
            width = getWidth();
            height = getHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentRect = new RectF(0, 0, getWidth(), getHeight());
    }

    public void setRadius(int radius){
        this.radius = radius;
    }
}
