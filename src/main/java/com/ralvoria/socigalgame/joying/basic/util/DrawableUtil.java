package com.ralvoria.socigalgame.joying.basic.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

/**
 * Backgrounds drawn in code: filled rounded rectangles, outlined ones and sized shapes. Radii and
 * stroke widths are in pixels. The screens use several names for the first two kinds; each name
 * below says which kind it is.
 */
public class DrawableUtil {

    private DrawableUtil() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /** A rectangle filled with color, corners rounded by radius. */
    public static GradientDrawable createRoundDrawable(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** Same as createRoundDrawable. */
    public static GradientDrawable createRoundRectDrawable(float radius, int color) {
        return createRoundDrawable(radius, color);
    }

    /** Same as createRoundDrawable. */
    public static GradientDrawable createRoundBackground(float radius, int color) {
        return createRoundDrawable(radius, color);
    }

    /** Same as createRoundDrawable. */
    public static GradientDrawable createRoundedBackground(float radius, int color) {
        return createRoundDrawable(radius, color);
    }

    /** Same as createRoundDrawable. */
    public static GradientDrawable roundRect(float radius, int color) {
        return createRoundDrawable(radius, color);
    }

    /** Same as createRoundDrawable. */
    public static GradientDrawable getRoundRect(float radius, int color) {
        return createRoundDrawable(radius, color);
    }

    /** Same as createRoundDrawable; (0, 0) gives an empty, transparent drawable. */
    public static GradientDrawable createDrawable(float radius, int color) {
        return createRoundDrawable(radius, color);
    }

    /** A rectangle filled with fillColor and outlined strokeWidth wide in strokeColor. */
    public static GradientDrawable createStrokeDrawable(float radius, int strokeWidth, int fillColor, int strokeColor) {
        GradientDrawable drawable = createRoundDrawable(radius, fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /** Same as createStrokeDrawable. */
    public static GradientDrawable createStrokeBackground(float radius, int strokeWidth, int fillColor, int strokeColor) {
        return createStrokeDrawable(radius, strokeWidth, fillColor, strokeColor);
    }

    /** Same as createStrokeDrawable. */
    public static GradientDrawable roundRectStroke(float radius, int strokeWidth, int fillColor, int strokeColor) {
        return createStrokeDrawable(radius, strokeWidth, fillColor, strokeColor);
    }

    /** Same as createStrokeDrawable. */
    public static GradientDrawable getShapeDrawable(float radius, int strokeWidth, int fillColor, int strokeColor) {
        return createStrokeDrawable(radius, strokeWidth, fillColor, strokeColor);
    }

    /**
     * A shape of the given kind (GradientDrawable.RECTANGLE, OVAL...) filled with color, with
     * corner radius, an outline (none when strokeWidth is 0), an intrinsic size of width x height
     * pixels and an opacity from 0 (clear) to 1 (opaque).
     */
    public static GradientDrawable createShape(int shape, int color, float radius, int strokeWidth, int strokeColor,
                                               int width, int height, float alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        drawable.setSize(width, height);
        drawable.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, alpha))));
        return drawable;
    }

    /** A copy of the drawable tinted with color, at the given opacity (0 to 1). */
    public static Drawable tintDrawable(Drawable drawable, int color, float alpha) {
        if (drawable == null) {
            return null;
        }
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        tinted.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, alpha))));
        return tinted;
    }
}
