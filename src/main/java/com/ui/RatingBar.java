/*
 * Draws a horizontally centred row of maxRating star bitmaps, each full, half or empty depending
 * on rating. onMeasure stores the measured size and recomputes the star size through setMaxRating,
 * and setRating requests a redraw.
 */
package com.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ellaria.clean.R;

public class RatingBar extends View {

    // Spacing between two stars
    private int spacing = 4;
    private int maxRating = 5;
    /**
     * Starts at the maximum, so every star shows full until setRating is called.
     */
    private float rating = maxRating;
    private int starSize;

    private Bitmap fullStar;
    private Bitmap halfStar;
    private Bitmap emptyStar;

    private PaintFlagsDrawFilter drawFilter;
    private Rect starSrcRect;
    private Rect starDstRect;

    private int measuredWidth;
    private int measuredHeight;
    private Paint paint;

    public RatingBar(Context context) {
        this(context, null);

    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initResources();
    }

    private void initResources() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);

        this.fullStar = BitmapFactory.decodeResource(getResources(), R.drawable.commercialize_ad_star);
        this.halfStar = BitmapFactory.decodeResource(getResources(), R.drawable.commercialize_star_half);
        this.emptyStar = BitmapFactory.decodeResource(getResources(), R.drawable.commercialize_star_blank);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The source rect is the whole star bitmap, so each star is scaled to starSize.
        starSrcRect = new Rect(0, 0, fullStar.getWidth(), fullStar.getHeight());
        starDstRect = new Rect(0, 0, starSize, starSize);
        canvas.setDrawFilter(drawFilter);

        // The first star's left edge centres the row: width 200, five stars of 30 and 4 px gaps
        // give (200 - 150 - 16) / 2 = 17.
        this.starDstRect.left = (this.measuredWidth - this.starSize*this.maxRating - this.spacing*(this.maxRating-1))/2;
        this.starDstRect.right = this.starDstRect.left + this.starSize;
        for (int i = 0; i < this.maxRating; i++) {
            if (i > 0) {
                this.starDstRect.left = this.starDstRect.right + this.spacing;
                this.starDstRect.right = this.starDstRect.left + this.starSize;
            }
            // Star i is full when rating reaches i + 1, half when it is at least i + 0.5 but below
            // i + 1, else empty; 3.7 gives three full, one half and one empty.
            if (i + 0.5f <= this.rating) {
                if (i + 1 > this.rating) {
                    canvas.drawBitmap(this.halfStar, this.starSrcRect, this.starDstRect, paint);
                } else {
                    canvas.drawBitmap(this.fullStar, this.starSrcRect, this.starDstRect, this.paint);
                }
            } else {
                canvas.drawBitmap(this.emptyStar, this.starSrcRect, this.starDstRect, this.paint);
            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.measuredWidth = getMeasuredWidth();
        this.measuredHeight = getMeasuredHeight();

        setMaxRating(this.maxRating);
    }

    public void setMaxRating(int maxRating) {
        this.maxRating = maxRating;

        // Largest square that fits each star's share of the width, capped by the height; width 200
        // and height 40 give (200 - 16) / 5 = 36 by integer division. Before the first measure
        // both sizes are 0.
        this.starSize = Math.min((this.measuredWidth - (this.maxRating-1)*this.spacing)/this.maxRating, this.measuredHeight);
    }

    public void setRating(float rating) {
        this.rating = rating;
        // postInvalidate lets this be called from any thread.
        postInvalidate();
    }
}
