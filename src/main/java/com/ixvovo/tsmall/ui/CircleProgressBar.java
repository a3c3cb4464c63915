/*
 * Draws a circular progress ring: a half-thickness background ring, an optional thin inner circle,
 * an optional wider light backdrop ring, a foreground arc that sweeps clockwise from the top in
 * proportion to progress/max, and optional tick marks spaced evenly around the ring. init reads
 * styled attributes and builds the paints. onMeasure forces a square size and fills the three
 * rectangles that onDraw strokes, so drawing depends on measurement having run. Setters store the
 * value and invalidate. setProgressWithAnimation drives the same progress property through
 * setProgress.
 */
package com.ixvovo.tsmall.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ixvovo.tsmall.R;

/**
 * 圓形進度條
 */
public class CircleProgressBar extends View {
    private Paint backgroundPaint;
    private Paint foregroundPaint;
    private Paint insideCirclePaint;
    private Paint linePaint;
    private Paint whitePaint;
    private RectF rectF, insideRectF, whiteRectF;

    private float strokeWidth = 16;
    private float progress = 0;
    private int min = 0;
    private int max = 100;
    private int partitionCount = 0;
    private int startAngle = -90;
    /**
     * Holds a color resource id only until init replaces it with a resolved color or the
     * attribute's value; the same applies to the two color fields below.
     */
    private int color = R.color.light_gray;
    private int circleBackgroundColor = R.color.light_gray;
    private int lastCircleColor = R.color.light_gray;
    private boolean drawInsideCircle;
    private boolean drawWhiteBackground;
    /**
     * Recomputed on every onDraw and read by drawPartition, so the tick positions follow the
     * current width.
     */
    float radius;

    public void setPartitionCount(int partitionCount) {
        this.partitionCount = partitionCount;
        invalidate();
        requestLayout();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // The background ring is kept at half the foreground thickness, matching init.
        this.backgroundPaint.setStrokeWidth(strokeWidth / 2);
        this.foregroundPaint.setStrokeWidth(strokeWidth);
        invalidate();
        requestLayout();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        // The background becomes the new color at half its alpha, e.g. an opaque color with alpha
        // 255 gives round(127.5) = 128.
        backgroundPaint.setColor(adjustAlpha(color, 0.5f));
        foregroundPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        rectF = new RectF();
        insideRectF = new RectF();
        whiteRectF = new RectF();

        // Attributes are read by position in R.styleable.CircleProgressBar, so reordering that
        // styleable changes which value each read below receives.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CircleProgressBar, 0, 0);

        try {
            strokeWidth = attributes.getDimension(8, strokeWidth);
            progress = attributes.getFloat(7, progress);
            // The default passed here is the resolved color for the resource id held in the field.
            color = attributes.getInt(9, context.getResources().getColor(color));
            circleBackgroundColor = attributes.getInt(0, context.getResources().getColor(circleBackgroundColor));
            lastCircleColor = attributes.getInt(3, context.getResources().getColor(lastCircleColor));

            min = attributes.getInt(4, min);
            max = attributes.getInt(5, max);
            partitionCount = attributes.getInt(6, partitionCount);
            drawInsideCircle = attributes.getBoolean(1, drawInsideCircle);
            drawWhiteBackground = attributes.getBoolean(2, drawWhiteBackground);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            attributes.recycle();
        }
        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.parseColor("#f5f5f5"));
        whitePaint.setStyle(Paint.Style.STROKE);
        // Twice the foreground width, so the backdrop ring extends beyond the arc on both sides.
        whitePaint.setStrokeWidth(strokeWidth * 2);
        whitePaint.setAntiAlias(true);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(lastCircleColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth / 2);
        backgroundPaint.setAntiAlias(true);

        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(color);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setAntiAlias(true);

        insideCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        insideCirclePaint.setColor(lastCircleColor);
        insideCirclePaint.setStyle(Paint.Style.STROKE);
        insideCirclePaint.setStrokeWidth(.3f);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#f5f5f5"));
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeCap(Paint.Cap.BUTT);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sweep in degrees, e.g. progress 25 with max 100 gives 90, a quarter turn; min plays no
        // part here.
        float angle = 360 * progress / max;
        // Integer division happens before widening, so a width of 201 gives a radius of 100.
        radius = getWidth() / 2;
        if (drawWhiteBackground) {
            canvas.drawOval(whiteRectF, whitePaint);
        }
        canvas.drawOval(rectF, backgroundPaint);
        if (drawInsideCircle) {
            canvas.drawOval(insideRectF, insideCirclePaint);
        }
        // A start angle of -90 puts the arc's start at twelve o'clock; useCenter false draws only
        // the stroke, not a pie wedge.
        canvas.drawArc(rectF, startAngle, angle, false, foregroundPaint);
        // Ticks are drawn last so they cut across both the background ring and the arc.
        drawPartition(canvas);
    }

    private void drawPartition(Canvas canvas) {
        // The loop rotates the canvas cumulatively, and restore undoes all of those rotations
        // before later drawing.
        canvas.save();
        for (int i = 0; i < partitionCount; i++) {
            // Each tick is a radial segment from the top of the ring inward by one stroke width;
            // the rotation after it moves the next tick to its slot.
            canvas.drawLine(getWidth() / 2,
                    getHeight() / 2 - radius + strokeWidth,
                    getWidth() / 2,
                    getHeight() / 2 - radius,
                    linePaint);
            // Float division: 4 parts step 90 degrees, 7 parts step about 51.43. The loop runs only
            // when partitionCount > 0, so this never divides by zero.
            canvas.rotate(360f / partitionCount, getWidth() / 2, getHeight() / 2);
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The view is always square, sized to the smaller of the two default sizes.
        final int min = Math.min(height, width);
        setMeasuredDimension(min, min);
        float newWidth = min / 2;
        // Insets are 10% and 5% of half the side, e.g. a 200 px side gives newWidth 100, space 10
        // and spaceWhite 5.
        float space = newWidth - newWidth * 0.9f;
        final float spaceWhite = newWidth - newWidth * 0.95f;
        whiteRectF.set(spaceWhite + strokeWidth / 2, spaceWhite + strokeWidth / 2, min - spaceWhite - strokeWidth / 2, min - spaceWhite - strokeWidth / 2);
        insideRectF.set(space + strokeWidth / 2, space + strokeWidth / 2, min - strokeWidth / 2 - space, min - strokeWidth / 2 - space);
        // Inset by half the stroke so the outer edge of the stroke touches the view bounds instead
        // of being clipped.
        rectF.set(0f + strokeWidth / 2, 0f + strokeWidth / 2, min - strokeWidth / 2, min - strokeWidth / 2);
    }

    public int adjustAlpha(int color, float factor) {
        // Only alpha is scaled and rounded; red, green and blue are passed through unchanged.
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public void setProgressWithAnimation(float progress) {
        // The property name "progress" makes the animator call setProgress, starting from the
        // value getProgress returns; it begins after 500 ms and decelerates over 1500 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
        objectAnimator.setDuration(1500);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setStartDelay(500);
        objectAnimator.start();
    }

    public int getColor() {
        return color;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getPartitionCount() {
        return partitionCount;
    }

    public float getProgress() {
        return progress;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
