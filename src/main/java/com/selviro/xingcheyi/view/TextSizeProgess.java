/*
 * Horizontal slider that turns a touch position into a float from 0 to 1, stores it in progess,
 * reports it to an optional listener and redraws. onDraw paints a thin gray track and an orange
 * fill up to width * progess, both based on the size cached in onMeasure. Within this class,
 * progess is assigned only in onTouchEvent.
 */
package com.selviro.xingcheyi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ys.module.log.LogUtils;

public class TextSizeProgess extends View {
    int progessColor = Color.rgb(0xfa, 0x60, 0x00);
    int bgColor = Color.rgb(204, 204, 204);
    Paint progessPaint, bgPaint;
    int sceenWidth, sceenHeight;// 控件的宽和高
    float progess = 0;
    ProgessListener progessListener;

    public TextSizeProgess(Context context) {
        this(context, null);
    }

    public TextSizeProgess(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TextSizeProgess(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(1);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeJoin(Paint.Join.ROUND);
        bgPaint.setAntiAlias(true);

        progessPaint = new Paint();
        progessPaint.setColor(progessColor);
        progessPaint.setStrokeWidth(1);
        progessPaint.setStyle(Paint.Style.FILL);
        progessPaint.setStrokeJoin(Paint.Join.ROUND);
        progessPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvasbg(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                // Fraction of the width under the finger, kept within 0..1. x = 150 on a 300-wide
                // view gives 0.5. Every action, including cancel, updates and notifies.
                progess = Math.max(0, Math.min(1, event.getX() / sceenWidth));
                if (progessListener != null) {
                    progessListener.setProgess(progess);
                }
                LogUtils.e("progess::" + progess);
                postInvalidate();
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture, so moves after the down
        // event are tracked.
        return true;
    }

    private void canvasbg(Canvas canvas) {
        // The track is a tenth of the height, centered vertically: a 100-high view gives top 45,
        // bottom 55 and a corner radius of 5, all by integer division.
        canvas.drawRoundRect(0, sceenHeight / 2 - sceenHeight / 20, sceenWidth, sceenHeight / 2 + sceenHeight / 20, sceenHeight / 20, sceenHeight / 20, bgPaint);
        // The fill uses the same band and stops at width * progess, e.g. 150 on a 300-wide view at
        // 0.5.
        canvas.drawRoundRect(0, sceenHeight / 2 - sceenHeight / 20, sceenWidth * progess, sceenHeight / 2 + sceenHeight / 20, sceenHeight / 20, sceenHeight / 20, progessPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        sceenWidth = getMeasuredWidth();
        sceenHeight = getMeasuredHeight();
    }

    public void setProgessListener(ProgessListener progessListener) {
        this.progessListener = progessListener;
    }

    /**
     * Receives the 0..1 fraction on every handled touch action, including ACTION_CANCEL.
     */
    public interface ProgessListener {
        void setProgess(float progess);
    }
}
