// Stand-in for the ABExtDrawing library: extra drawing calls on a CanvasWrapper, ABPaint and ABPath.
package com.AB.ABExtDrawing;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class ABExtDrawing {
    public void scale(CanvasWrapper cv, float sx, float sy) { cv.canvas.scale(sx, sy); }

    public void drawBitmap(CanvasWrapper cv, Bitmap b, Rect src, Rect dest, Paint paint) { cv.canvas.drawBitmap(b, src, dest, paint); }

    public void drawPath(CanvasWrapper cv, Path path, Paint paint) { cv.canvas.drawPath(path, paint); }

    /** An android.graphics.Paint, usable from creation; Initialize resets it. */
    public static class ABPaint extends Paint {
        public ABPaint() { Initialize(); }

        public void Initialize() {
            reset();
            setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        }

        public void SetColor(int color) { setColor(color); }

        public void SetTextSize(float size) { setTextSize(size); }
        public void SetStrokeWidth(float width) { setStrokeWidth(width); }
        public void GetTextBounds(String text, int start, int end, Rect bounds) { getTextBounds(text, start, end, bounds); }
        public float GetAscent() { return ascent(); }
        public float GetDescent() { return descent(); }
        public float getFontMetricsTop() { return getFontMetrics().top; }
        public float getFontMetricsBottom() { return getFontMetrics().bottom; }

        /** Style 0 normal, 1 solid, 2 outer, 3 inner; a radius of 0 or less removes the blur. */
        public void SetBlurMaskFilter(int radius, int style) {
            setMaskFilter(radius > 0 ? new BlurMaskFilter(radius, BlurMaskFilter.Blur.values()[style]) : null);
        }
    }

    /** An android.graphics.Path. */
    public static class ABPath extends Path {
        public void Initialize() { reset(); }
    }
}
