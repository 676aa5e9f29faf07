/*
 * Draws a horizontal pill-shaped memory bar in three layers: a gray track, the used-memory
 * portion, and the app's portion on top, each scaled against the total. setTotal stores the three
 * values and schedules a redraw. onDraw reads those values together with the size cached in
 * onMeasure.
 */
package com.selviro.xingcheyi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MemryProgess extends View {
    int progessColor = Color.rgb(0xfa, 0x60, 0x00);
    int useMemoryColor = Color.rgb(0x08, 0x22, 0x50);
    int bgColor = Color.rgb(230, 230, 230);
    int sceenWidth, sceenHeight;// 控件的宽和高
    Paint progessPaint;
    long appMemory = 0;// 整个app所占用的内存
    long useMemory = 0;// 使用的内存
    long totalMemory = 100;// 总的内存

    public MemryProgess(Context context) {
        this(context, null);
    }

    public MemryProgess(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MemryProgess(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progessPaint = new Paint();
        progessPaint.setStrokeWidth(bgColor);
        progessPaint.setColor(progessColor);
        progessPaint.setStyle(Paint.Style.FILL);
        progessPaint.setStrokeJoin(Paint.Join.ROUND);
        progessPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The pill's corner radius is half the height, and each bar's width is width * value /
        // total, computed in long arithmetic.
        progessPaint.setStrokeWidth(sceenHeight);
        progessPaint.setColor(bgColor);
        canvas.drawRoundRect(0, 0, sceenWidth, sceenHeight, sceenHeight / 2, sceenHeight / 2, progessPaint);

        progessPaint.setColor(useMemoryColor);
        // A width smaller than the height is widened to a height-sized square, which the
        // half-height radius turns into a circle, so small values stay visible. Example: on a
        // 300x20 view with total 100, used 50 gives 150; app 3 gives 9 and is drawn as a 20-wide
        // circle.
        if (sceenWidth * useMemory / totalMemory < sceenHeight) {
            canvas.drawRoundRect(0, 0, sceenHeight, sceenHeight, sceenHeight / 2, sceenHeight / 2, progessPaint);
        } else {
            canvas.drawRoundRect(0, 0, sceenWidth * useMemory / totalMemory, sceenHeight, sceenHeight / 2, sceenHeight / 2, progessPaint);
        }

        // Drawn last, so the app bar overlays the used bar starting from the left edge.
        progessPaint.setColor(progessColor);
        if (sceenWidth * appMemory / totalMemory < sceenHeight) {
            canvas.drawRoundRect(0, 0, sceenHeight, sceenHeight, sceenHeight / 2, sceenHeight / 2, progessPaint);
        } else {
            canvas.drawRoundRect(0, 0, sceenWidth * appMemory / totalMemory, sceenHeight, sceenHeight / 2, sceenHeight / 2, progessPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        sceenWidth = getMeasuredWidth();
        sceenHeight = getMeasuredHeight();
    }

    public void setTotal(long appMemory, long useMemory, long totalMemory) {
        this.appMemory = appMemory;
        this.useMemory = useMemory;
        this.totalMemory = totalMemory;
        postInvalidate();
    }
}
