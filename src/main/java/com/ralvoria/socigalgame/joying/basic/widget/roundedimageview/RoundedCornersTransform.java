/*
 * Copies the central square of the incoming bitmap into a square bitmap, taken from Glide's pool
 * when one is available. It does this by painting a rounded rectangle with a bitmap shader.
 * outWidth and outHeight are ignored, so the result's side always equals the source's shorter
 * side.
 */
package com.ralvoria.socigalgame.joying.basic.widget.roundedimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * A Glide transformation that crops the image to a centred square and rounds its corners fully,
 * by half its side, so a head image comes out round.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    public RoundedCornersTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        if (size <= 0) {
            return toTransform;
        }
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(size, size, config);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, config);
        }
        // The area outside the circle must stay transparent, so the result is marked as having
        // alpha even when it came from the pool or uses an opaque config.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shader is shifted by the crop offset so that the square's origin maps to (x, y) in
        // the source. For example, a 300x200 image gives size 200, x 50 and y 0.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        // A corner radius of half the side turns the rounded rectangle into a full circle.
        float radius = size / 2f;
        canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The class name serves as the transformation's id for Glide. Instances hold no settings,
        // so they all share one id.
        return getClass().getName();
    }
}
