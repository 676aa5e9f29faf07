/*
 * Stand-in for the image-cropping library's CropImageView, which no registry serves here. Own
 * code with only the members the app calls: it shows the bitmap fitted into the view with the
 * crop frame over it (the whole picture when free, else the largest centred x:y area) and
 * getCroppedImage() returns that area of the bitmap.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class CropImageView extends View {
    private Bitmap bitmap;
    private boolean fixed;
    private int ratioX = 1, ratioY = 1;
    private final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        this.fixed = fixed;
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        invalidate();
    }

    /**
     * The crop area in bitmap pixels, e.g. 1:1 on 400x300 gives 50,0-350,300.
     */
    private Rect cropRect() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (!fixed) return new Rect(0, 0, w, h);
        int cw = w, ch = (int) ((long) w * ratioY / ratioX);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * ratioX / ratioY);
        }
        int l = (w - cw) / 2, t = (h - ch) / 2;
        return new Rect(l, t, l + cw, t + ch);
    }

    public Bitmap getCroppedImage() {
        Rect r = cropRect();
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        float s = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        canvas.translate((getWidth() - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
        canvas.scale(s, s);
        canvas.drawBitmap(bitmap, 0, 0, null);
        framePaint.setStrokeWidth(4 / s);
        canvas.drawRect(cropRect(), framePaint);
    }
}
