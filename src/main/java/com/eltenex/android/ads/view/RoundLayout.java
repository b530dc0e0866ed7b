/*
 * A RelativeLayout that rounds its four corners by drawing its children into an offscreen layer
 * and then erasing the area outside each corner's curve. The constructor reads a radius for each
 * corner from XML attributes and prepares two paints. dispatchDraw opens the layer, lets the
 * children draw, runs the four corner helpers, then restores so the layer is composited onto the
 * view. Each helper builds a closed path between the square corner and its quarter-circle arc and
 * fills it with the erasing paint.
 */
package com.eltenex.android.ads.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.eltenex.android.R;

public class RoundLayout extends RelativeLayout {

    /**
     * Each corner defaults to 30 pixels when its attribute is absent; a radius of zero or below
     * skips that corner entirely.
     */
    private float topLeftRadius = 30;
    private float topRightRadius = 30;
    private float bottomLeftRadius = 30;
    private float bottomRightRadius = 30;
    private Paint roundPaint;
    private Paint imagePaint;

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.eltenex_RoundLayout);
        // getDimensionPixelSize converts the attribute to whole pixels, so any fraction is lost
        // before it is stored in the float field.
        topLeftRadius = a.getDimensionPixelSize(R.styleable.eltenex_RoundLayout_roundTopLeftRadius, (int) topLeftRadius);
        topRightRadius = a.getDimensionPixelSize(R.styleable.eltenex_RoundLayout_roundTopRightRadius, (int) topRightRadius);
        bottomLeftRadius = a.getDimensionPixelSize(R.styleable.eltenex_RoundLayout_roundBottomLeftRadius, (int) bottomLeftRadius);
        bottomRightRadius = a.getDimensionPixelSize(R.styleable.eltenex_RoundLayout_roundBottomRightRadius, (int) bottomRightRadius);
        a.recycle();
        roundPaint = new Paint();
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps the layer's pixels scaled by one minus the paint's alpha, so this opaque
        // fill clears whatever the children drew under a corner path; the white colour itself
        // never appears.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        imagePaint = new Paint();
        imagePaint.setXfermode(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        // The separate layer confines the erasing to the pixels drawn here; restore then
        // composites the layer through imagePaint, whose null xfermode means ordinary source-over
        // drawing.
        canvas.saveLayer(new RectF(0, 0, w, h), imagePaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // Corners must come after super.dispatchDraw, because DST_OUT can only remove pixels
        // already in the layer.
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        canvas.restore();

    }

    // 绘制左上角圆角
    private void drawTopLeft(Canvas canvas) {
        // Example with a radius of 30: the path goes from (0,30) up to (0,0), across to (30,0),
        // then arcTo follows the circle in the 60x60 box from its top point back to (0,30),
        // enclosing only the sliver outside the quarter circle.
        if (topLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(
                            0,
                            0,
                            topLeftRadius * 2f,
                            topLeftRadius * 2f),
                    -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            // The lines end at (width, r), which is the arc's start at angle 0; the negative sweep
            // then runs counterclockwise up to (width - r, 0).
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            path.arcTo(new RectF(
                            width - topRightRadius * 2f,
                            0,
                            width,
                            topRightRadius * 2f),
                    0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            // The bottom corners use positive sweeps; this one runs clockwise from the bottom
            // point (r, height) to the left point (0, height - r).
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            path.arcTo(new RectF(
                            0,
                            height - bottomLeftRadius * 2f,
                            bottomLeftRadius * 2f,
                            height),
                    90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int width = getWidth();
            int height = getHeight();
            Path path = new Path();
            // Mirror of the bottom-left shape: the arc runs clockwise from (width, height - r) to
            // (width - r, height).
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            path.arcTo(new RectF(
                            width - bottomRightRadius * 2f,
                            height - bottomRightRadius * 2f,
                            width,
                            height),
                    0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }
}
