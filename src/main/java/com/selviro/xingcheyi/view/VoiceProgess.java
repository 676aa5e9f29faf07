/*
 * Stepped slider with a rounded track, an orange fill up to a draggable thumb image, and a label
 * above the thumb chosen from mList by the current step. Touch input moves imgCenter, the thumb's
 * x position. Move, up and cancel events convert it to an integer step through calculation, and
 * only up and cancel notify the listener. setProgess works the other way, turning a step back into
 * imgCenter. Both directions depend on residualCorner, which onMeasure derives from the height.
 */
package com.selviro.xingcheyi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selviro.xingcheyi.R;

public class VoiceProgess extends View {
    public static int SHOW_TEXT_COLOR = Color.rgb(0xfa, 0x60, 0x00);
    int progessColor = Color.rgb(0xfa, 0x60, 0x00);
    int bgColor = Color.rgb(242, 242, 242);
    Paint progessPaint, bgPaint, textShowPaint;
    int sceenWidth, sceenHeight;// 控件的宽和高
    private int progess = 5;// 进度
    private int maxProgess = 10;// 最大进度
    /**
     * The thumb's x position in pixels; clamped between residualCorner and width - residualCorner
     * when drawn.
     */
    float imgCenter;
    Bitmap progessBitmap;
    boolean isTouch = false;
    String[] mList;// 各进度对应显示字的集合
    /**
     * Track thickness in pixels, which is also the diameter of the end caps.
     */
    int bgHeight = 8;
    /**
     * Inset of the track ends from each side: a quarter of the height (half the thumb's size) plus
     * half the track thickness, so the thumb and caps stay inside the view.
     */
    int residualCorner = 0;
    ProgessListener progessListener;

    public VoiceProgess(Context context) {
        this(context, null);
    }

    public VoiceProgess(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VoiceProgess(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bgPaint = new Paint();
        bgPaint.setStrokeWidth(bgHeight);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeJoin(Paint.Join.ROUND);
        bgPaint.setAntiAlias(true);

        progessPaint = new Paint();
        progessPaint.setStrokeWidth(bgHeight);
        progessPaint.setColor(progessColor);
        progessPaint.setStyle(Paint.Style.FILL);
        progessPaint.setStrokeJoin(Paint.Join.ROUND);
        progessPaint.setAntiAlias(true);

        textShowPaint = new Paint();
        textShowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textShowPaint.setColor(SHOW_TEXT_COLOR);
        textShowPaint.setAntiAlias(true);
        textShowPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The thumb image is decoded on first draw and again if it was recycled, so canvasImg has
        // a bitmap to draw.
        if (progessBitmap == null || progessBitmap.isRecycled()) {
            progessBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.mipmap.ic_v);
        }

        // Order matters: the fill covers the gray track, and the thumb covers the end of the fill.
        canvasbg(canvas);
        canvasProgess(canvas);
        canvasImg(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouch = true;
                // ACTION_DOWN only moves the thumb; the step is not recomputed until a move or up
                // event. A touch outside the inset keeps the previous thumb position.
                if (event.getX() >= residualCorner && event.getX() <= sceenWidth - residualCorner) {
                    imgCenter = event.getX();
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getX() >= residualCorner && event.getX() <= sceenWidth - residualCorner) {
                    imgCenter = event.getX();
                }
                // Up and cancel recompute the step and notify the listener; move recomputes it
                // without notifying.
                calculation(imgCenter, true);
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getX() >= residualCorner && event.getX() <= sceenWidth - residualCorner) {
                    imgCenter = event.getX();
                }
                calculation(imgCenter, false);
                postInvalidate();
                break;
        }
        return true;
    }

    private void canvasbg(Canvas canvas) {
        // Round caps at both ends plus a line form the track; the line's stroke width is bgHeight.
        canvas.drawCircle(residualCorner, sceenHeight / 2, bgHeight / 2, bgPaint);
        canvas.drawCircle(sceenWidth - residualCorner, sceenHeight / 2, bgHeight / 2, bgPaint);

        canvas.drawLine(residualCorner, sceenHeight / 2, sceenWidth - residualCorner, sceenHeight / 2, bgPaint);
    }

    private void canvasProgess(Canvas canvas) {
        // Clamped here as well, because setProgess computes imgCenter from any step value without
        // bounds.
        if (imgCenter < residualCorner) {
            imgCenter = residualCorner;
        }
        if (imgCenter > sceenWidth - residualCorner) {
            imgCenter = sceenWidth - residualCorner;
        }
        // Label text is a quarter of the height, e.g. 10 for a 40-high view.
        textShowPaint.setTextSize(sceenHeight / 4);

        canvas.drawCircle(residualCorner, sceenHeight / 2, bgHeight / 2, progessPaint);
        canvas.drawCircle(imgCenter, sceenHeight / 2, bgHeight / 2, progessPaint);

        canvas.drawLine(residualCorner, sceenHeight / 2, imgCenter, sceenHeight / 2, progessPaint);
    }

    private void canvasImg(Canvas canvas) {
        Rect mSrcRect = new Rect(0, 0, progessBitmap.getWidth(), progessBitmap.getHeight());
        // The thumb is a square half the view's height, centered on imgCenter both horizontally
        // and vertically; the label's baseline sits at the thumb's top edge, centered on it by
        // Align.CENTER.
        Rect mDestRect = new Rect((int) (imgCenter - sceenHeight / 4), sceenHeight / 4, (int) (imgCenter + sceenHeight / 4), sceenHeight * 3 / 4);
        canvas.drawBitmap(progessBitmap, mSrcRect, mDestRect, bgPaint);

        // A label is drawn only when mList has an entry for the current step.
        if (mList != null && mList.length > progess) {
            canvas.drawText(mList[progess], imgCenter, sceenHeight / 4, textShowPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        sceenWidth = getMeasuredWidth();
        sceenHeight = getMeasuredHeight();

        // With height 40 and bgHeight 8, residualCorner = 10 + 4 = 14; on a 314-wide view the
        // usable track is 286, so step 5 of 10 puts imgCenter at 286 * 5 / 10 + 14 = 157 in
        // integer arithmetic.
        residualCorner = (sceenHeight / 4 + bgHeight / 2);
        imgCenter = (sceenWidth - residualCorner * 2) * progess / maxProgess + residualCorner;
    }

    /**
     * 根据x坐标计算进度
     *
     * @param xPoint     x坐标
     * @param isCallBack 是否回调监听
     */
    public void calculation(float xPoint, boolean isCallBack) {
        if (xPoint < residualCorner) {
            xPoint = residualCorner;
        }
        if (xPoint > sceenWidth - residualCorner) {
            xPoint = sceenWidth - residualCorner;
        }

        // Maps the clamped x onto 0..maxProgess and rounds to the nearest step: with the numbers
        // above, x = 200 gives 186 * 10 / 286 ≈ 6.5, which rounds to 7.
        progess = Math.round((xPoint - residualCorner) * maxProgess / (float) (sceenWidth - residualCorner * 2));
        if (progessListener != null && isCallBack)
            progessListener.setProgess(progess);
    }

    public int getMaxProgess() {
        return maxProgess;
    }

    /**
     * Reapplies the current step so imgCenter is recomputed against the new maximum; the step
     * value itself is kept, not rescaled.
     */
    public void setMaxProgess(int maxProgess, String[] list) {
        this.maxProgess = maxProgess;
        this.mList = list;
        setProgess(progess);
    }

    public void setProgess(int progess) {
        this.progess = progess;
        // Integer arithmetic places the thumb on a whole pixel. Before onMeasure, the width and
        // inset are 0, and onMeasure recomputes this position from the stored step.
        imgCenter = (sceenWidth - residualCorner * 2) * this.progess / maxProgess + residualCorner;
        postInvalidate();
    }

    public int getProgess() {
        return progess;
    }

    public void setProgessListener(ProgessListener progessListener) {
        this.progessListener = progessListener;
    }

    public interface ProgessListener {
        void setProgess(int progess);
    }
}
