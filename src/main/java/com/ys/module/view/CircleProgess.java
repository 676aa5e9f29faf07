/*
 * Draws a circular progress ring: a full background circle in the unreached color, an arc over it
 * in the reached color, and a text string centered in the ring. The arc's sweep is proportional to
 * nowProgress over maxProgress. The constructors read the MyCircleBar styled attributes first,
 * then choose the arc start angle from the ring type, then build the paints from those values, so
 * that order must be kept. Paint colors and widths are fixed at construction. The setters change
 * only the progress, the maximum and the text, and request a redraw.
 */
package com.ys.module.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ys.module.R;

public class CircleProgess extends View{
    private float nowProgress;//当前进度
    private int maxProgress;//最大进度
    private SweepGradient gradientColors;//渐变颜色
    private int circle_type;//绘制圆的类型
    private float circle_width;//绘制圆的宽度
    private int reachedColor;//进度颜色
    private int unReachedColor;//未到的颜色
    private boolean drawSingleColor;//是否绘制成同一种颜色
    private int startColor;//开始颜色
    private int centerColor;//中心颜色
    private int endColor;//结束颜色
    private int hintTextColor;//hint提示颜色
    private int showTextColor;//显示文字颜色
    private float showTextSize;//显示文字大小
    private int drawScaleColor;//绘制刻度颜色
    private boolean isShowScale;//是否在当前进度显示刻度
    private Paint progessPaint;//进度条画笔
    private Paint progessBgPaint;//进度条背景画笔
    private Paint mCenterTextPaint;//中心文字画笔
    private int drawArcStartAngle;//绘制弧度开始角度
    private int drawCircleRadius;//绘制的圆的半径
    private String showText = "0";//显示的文字
    /**
     * Last canvas size seen by onDraw; both start at zero, so the first draw always computes the
     * center.
     */
    private int sceenWidth;
    private int sceenHeight;
    private int centerX;
    private int centerY;
    private PaintFlagsDrawFilter mDrawFilter;
    /**
     * Ring type values: type 2, the default, starts the arc at 270 degrees, which on an Android
     * canvas (angles run clockwise from the 3 o'clock direction) is the top of the circle; any
     * other value starts at 135 degrees, the lower left.
     */
    private static final int DEFAULT_ANGLE_TYPE = 0x2;
    private static final int CHANGE_ANGLE_TYPE = 0x1;
    private static final int START_POINT_270 = 135;
    private static final int START_POINT_360 = 270;
    private static final boolean DEFAULT_DRAW_SCALE_ON = false;//是否显示刻度线
    private static final boolean DEFAULT_GRADIENT_ON = true;//是否渐变
    private static final int DEFAULT_RING_WIDTH = 20;
    private static final int DEFAULT_RING_REACHED_COLOR = 0xffabed4d;
    private static final int DEFAULT_RING_UN_REACHED_COLOR = 0xffffffff;
    private static final int DEFAULT_PROGRESS = 0;
    private static final int DEFAULT_MAX_PROGRESS = 100;
    private static final int DEFAULT_HINT_TEXT_COLOR = 0xffffffff;
    private static final int DEFAULT_SHOW_TEXT_COLOR = 0xffffffff;
    private static final int DEFAULT_DRAW_SCALE_COLOR = 0xffff00ff;
    private static final int DEFAULT_CIRCLE_START_COLOR = 0xff00ff00;
    private static final int DEFAULT_CIRCLE_CENTER_COLOR = 0xffffff00;
    private static final int DEFAULT_CIRCLE_END_COLOR = 0xffff0000;
    private static final int DEFAULT_CIRCLE_SIDE = 200;

    public CircleProgess(Context context) {
        this(context, null);
    }

    public CircleProgess(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Every constructor ends here; the two shorter ones pass a null attribute set and -1 as the
     * style attribute.
     */
    public CircleProgess(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(attrs);
        init();
        initPaint();
    }

    private void initPaint() {
        //进度条背景画笔
        progessBgPaint = new Paint();
        progessBgPaint.setAntiAlias(true);
        progessBgPaint.setDither(true);
        progessBgPaint.setStrokeWidth(circle_width);
        progessBgPaint.setColor(unReachedColor);
        progessBgPaint.setStyle(Paint.Style.STROKE);
        // Round caps give both ends of the progress arc a rounded end that reaches half the stroke
        // width past the arc's end angle.
        progessBgPaint.setStrokeCap(Paint.Cap.ROUND);
        //进度条画笔
        progessPaint = new Paint();
        progessPaint.setAntiAlias(true);
        progessPaint.setDither(true);
        progessPaint.setColor(reachedColor);
        progessPaint.setStrokeWidth(circle_width);
        progessPaint.setStyle(Paint.Style.STROKE);
        progessPaint.setStrokeCap(Paint.Cap.ROUND);
        //进度条中心文本画笔
        mCenterTextPaint = new Paint();
        mCenterTextPaint.setStrokeWidth(1);
        mCenterTextPaint.setAntiAlias(true);
        mCenterTextPaint.setColor(showTextColor);
        mCenterTextPaint.setTextSize(showTextSize);
        // Centered alignment makes the x passed to drawText the middle of the string, so onDraw
        // can pass centerX directly.
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setStyle(Paint.Style.FILL);
    }

    private void init() {
        // Reads circle_type, so it must run after obtainAttributes.
        drawArcStartAngle = circle_type == DEFAULT_ANGLE_TYPE ? START_POINT_360:START_POINT_270;
    }

    private void obtainAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MyCircleBar);
        this.circle_type = array.getInt(R.styleable.MyCircleBar_circle_ring_angle_type,DEFAULT_ANGLE_TYPE);
        // Without the attribute, the width falls back to the DIMEN_5PX dimension resource, not to
        // DEFAULT_RING_WIDTH.
        this.circle_width = array.getDimension(R.styleable.MyCircleBar_circle_ring_width,getResources().getDimension(R.dimen.DIMEN_5PX));
        this.unReachedColor = array.getColor(R.styleable.MyCircleBar_circle_ring_un_reached,DEFAULT_RING_UN_REACHED_COLOR);
        this.reachedColor = array.getColor(R.styleable.MyCircleBar_circle_ring_reached,DEFAULT_RING_REACHED_COLOR);
        this.nowProgress = array.getFloat(R.styleable.MyCircleBar_circle_show_progress,DEFAULT_PROGRESS);
        this.maxProgress = array.getInt(R.styleable.MyCircleBar_circle_max_progress,DEFAULT_MAX_PROGRESS);
        this.drawSingleColor = array.getBoolean(R.styleable.MyCircleBar_circle_gradient_on,DEFAULT_GRADIENT_ON);
        this.startColor = array.getColor(R.styleable.MyCircleBar_circle_start_color,DEFAULT_CIRCLE_START_COLOR);
        this.centerColor = array.getColor(R.styleable.MyCircleBar_circle_center_color,DEFAULT_CIRCLE_CENTER_COLOR);
        this.endColor = array.getColor(R.styleable.MyCircleBar_circle_end_color,DEFAULT_CIRCLE_END_COLOR);
        this.hintTextColor = array.getColor(R.styleable.MyCircleBar_circle_hint_text_color,DEFAULT_HINT_TEXT_COLOR);
        this.showTextColor = array.getColor(R.styleable.MyCircleBar_circle_show_text_color,DEFAULT_SHOW_TEXT_COLOR);
        this.showTextSize = array.getDimension(R.styleable.MyCircleBar_circle_show_text_size,getResources().getDimension(R.dimen.text_size24));
        this.drawScaleColor = array.getColor(R.styleable.MyCircleBar_circle_show_scale_color,DEFAULT_DRAW_SCALE_COLOR);
        this.isShowScale = array.getBoolean(R.styleable.MyCircleBar_circle_show_scale_on,DEFAULT_DRAW_SCALE_ON);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size and center are taken from the canvas again whenever its size changes.
        if(sceenHeight != canvas.getHeight() || sceenWidth != canvas.getWidth()){
            sceenWidth = canvas.getWidth();
            sceenHeight = canvas.getHeight();
            centerX = sceenWidth/2;
            centerY = sceenHeight/2;
        }
        // The radius is the smaller half-side minus the stroke width, so the centered stroke stays
        // inside the view. Example: a 300x200 canvas with a 20 px ring gives center (150, 100) and
        // radius 100 - 20 = 80. The arc uses the same radius and sweeps 360 * nowProgress /
        // maxProgress degrees clockwise from drawArcStartAngle, so progress 25 of 100 gives 90
        // degrees.
        float radius = (centerX < centerY?centerX:centerY) - circle_width;
        //绘制背景圆形
        canvas.drawCircle(centerX,centerY,(centerX < centerY?centerX:centerY) - circle_width,progessBgPaint);
        //绘制进度条
        canvas.drawArc(new RectF(centerX - radius,centerY-radius,centerX+radius,centerY+radius),drawArcStartAngle,360 * nowProgress/maxProgress,false,progessPaint);
        //绘制字体
        if(!TextUtils.isEmpty(showText)) {
            mCenterTextPaint.measureText(showText);
            // The baseline sits half the text size below the center, which places the glyphs
            // roughly in the vertical middle of the ring.
            canvas.drawText(showText, centerX, centerY + showTextSize/2, mCenterTextPaint);
        }
    }

    public float getNowProgress() {
        return nowProgress;
    }

    /**
     * The value is stored without clamping and the view is invalidated, so the next onDraw uses it
     * for the sweep; invalidate is meant to be called on the UI thread.
     */
    public void setNowProgress(float nowProgress) {
        this.nowProgress = nowProgress;
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public String getShowText() {
        return showText;
    }

    /**
     * A null or empty string makes onDraw skip the text.
     */
    public void setShowText(String showText) {
        this.showText = showText;
        invalidate();
    }
}
