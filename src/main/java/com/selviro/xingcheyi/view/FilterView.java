/*
 * Displays a bitmap stretched over the whole view, optionally recolored by a color matrix, with a
 * line of white text centered near the bottom. Each public setter stores its value and calls
 * postInvalidate, so onDraw uses it on the next frame. onDraw paints the image first and then the
 * text over it. Width and height are cached in onMeasure and used by both drawing steps.
 * convertViewToBitmap replays the same drawing into a new bitmap.
 */
package com.selviro.xingcheyi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.selviro.xingcheyi.R;

public class FilterView extends View {
    int sceenWidth, sceenHeight;// 控件的宽和高
    Paint bgPaint;
    Paint textPaint;
    Bitmap bitmap;
    /**
     * Passed to ColorMatrix, which reads a 4x5 matrix from 20 floats; null draws the bitmap
     * without a filter.
     */
    float[] colorMatrix;
    int textSize = 20;
    /**
     * Only controls the hint: when true and textContent is empty, the hint string is drawn; a
     * non-empty textContent is drawn either way.
     */
    boolean isShowText = false;
    String textContent = null;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        bgPaint = new Paint();
        bgPaint.setStrokeWidth(1);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeJoin(Paint.Join.ROUND);
        bgPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xffffffff);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvasImg(canvas);
        canvasText(canvas);
    }

    private void canvasText(Canvas canvas) {
        // Text is centered horizontally: on a 400-wide view a 100-wide string starts at 400/2 - 50
        // = 150, with its baseline at 19/20 of the height, e.g. 190 on a 200-high view.
        if (isShowText) {
            if (TextUtils.isEmpty(textContent)) {
                // The size is applied before measureText, so a setTextSize change affects both the
                // width calculation and the drawn text.
                textPaint.setTextSize(textSize);
                String text = getContext().getString(R.string.input_filter_hint_text);
                float textWidth = textPaint.measureText(text);
                float startWidth = sceenWidth / 2 - textWidth / 2;
                canvas.drawText(text, startWidth, sceenHeight * 19 / 20, textPaint);
            } else {
                textPaint.setTextSize(textSize);
                float textWidth = textPaint.measureText(textContent);
                float startWidth = sceenWidth / 2 - textWidth / 2;
                canvas.drawText(textContent, startWidth, sceenHeight * 19 / 20, textPaint);
            }
        } else {
            if (!TextUtils.isEmpty(textContent)) {
                textPaint.setTextSize(textSize);
                float textWidth = textPaint.measureText(textContent);
                float startWidth = sceenWidth / 2 - textWidth / 2;
                canvas.drawText(textContent, startWidth, sceenHeight * 19 / 20, textPaint);
            }
        }
    }

    private void canvasImg(Canvas canvas) {
        // A recycled bitmap can't be drawn, so this step is skipped and only the text appears.
        if (bitmap != null && !bitmap.isRecycled()) {
            // The filter is rebuilt or cleared on every frame, so the paint always matches the
            // current colorMatrix field.
            if (colorMatrix != null) {
                ColorMatrix cm = new ColorMatrix(colorMatrix);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                bgPaint.setColorFilter(filter);
            } else {
                bgPaint.setColorFilter(null);
            }
            // The whole bitmap is scaled into the full view rectangle, so its aspect ratio is not
            // kept.
            Rect mSrcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect mDestRect = new Rect(0, 0, sceenWidth, sceenHeight);
            canvas.drawBitmap(bitmap, mSrcRect, mDestRect, bgPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        sceenWidth = getMeasuredWidth();
        sceenHeight = getMeasuredHeight();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        postInvalidate();
    }

    public void setColorMatrix(float[] colorMatrix) {
        this.colorMatrix = colorMatrix;
        postInvalidate();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        postInvalidate();
    }

    public void setShowText(boolean showText) {
        isShowText = showText;
        postInvalidate();
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
        postInvalidate();
    }

    /**
     * Draws into an ARGB_8888 bitmap of the laid-out size; Bitmap.createBitmap rejects a zero
     * width or height, so call this only after layout. Each call allocates a new bitmap that the
     * caller then holds.
     */
    public Bitmap convertViewToBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        Canvas canvas = new Canvas(bitmap);
        //把view中的内容绘制在画布上
        draw(canvas);
        return bitmap;
    }
}
