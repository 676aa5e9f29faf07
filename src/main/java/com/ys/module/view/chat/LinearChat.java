/*
 * Draws a line chart: two axes with arrow tips, optional dashed grid lines, tick labels from the
 * integer arrays yUnitData and xUnitData, optional unit strings at the axis ends, and one polyline
 * per LinearChatBean series. onMeasure records the view size. Each onDraw then recomputes the plot
 * bounds from that size and the label text size. It draws the axes, grid, labels and data in that
 * order, all sharing the same bounds fields. Y values are mapped linearly between the first and
 * last yUnitData entries.
 */
package com.ys.module.view.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ys.module.R;

public class LinearChat extends View {
  //坐标轴线
  private Paint axisPaint;
  //网格线
  private Paint framePaint;
  //刻度尺寸
  private Paint unitPaint;
  //内容
  private Paint contentPaint;
  //坐标轴颜色
  private int axisColor;
  public static int axis_default_Color = Color.rgb(250, 170, 124);
  //网格线颜色
  private int frameColor;
  public static int frame_default_Color = Color.rgb(250, 170, 124);
  //文字颜色
  private int unitColor;
  public static int unit_default_Color = Color.rgb(85, 85, 85);
  //内容颜色
  private int contentColor;
  public static int content_default_Color = Color.rgb(255, 83, 115);
  //x刻度单位
  private String xUnitString;
  //y刻度单位
  private String yUnitString;
  //x刻度数值
  private int[] xUnitData;
  //y刻度数值
  private int[] yUnitData;
  //是否绘制x轴网格线
  private boolean isCanvasXFrame = true;
  //是否绘制y轴网格线
  private boolean isCanvasYFrame = true;
  //是否绘制虚线网格
  private boolean isDottedLine = true;
  //是否绘制x轴刻度
  private boolean isCanvasXUnit = false;
  //是否绘制y轴刻度
  private boolean isCanvasYUnit = true;
  //内容数据
  private LinearChatBean[] contentData;
  /**
   * Measured size, recorded in onMeasure and read by onDraw to place the axes.
   */
  int sceenWidth;
  int sceenHeight;
  //内容是否按x轴刻度对齐绘制
  private boolean isContentAndXaxis = false;
  /**
   * Plot bounds in pixels, recomputed at the start of every onDraw and shared by all drawing
   * helpers.
   */
  float leftX;
  float rightX;
  float topY;
  float bottomY;
  //右侧和上侧的距离
  private float topAndRightDistance = 0f;
  /**
   * Twice the label text size, used as the margin around the plot and as the gap between labels
   * and axes.
   */
  float spaceing = 0f;

  public LinearChat(Context context) {
    this(context, null);
  }

  public LinearChat(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  /**
   * The constructors chain here; the shorter ones pass a null attribute set and -1. Attributes
   * must be read before initPaint, which uses the colors and the dotted-line flag.
   */
  public LinearChat(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttrs(context, attrs);
    initPaint();
  }

  private void initAttrs(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinearChatAttrs);
    axisColor = a.getColor(R.styleable.LinearChatAttrs_axis_color, axis_default_Color);
    frameColor = a.getColor(R.styleable.LinearChatAttrs_frame_color, frame_default_Color);
    unitColor = a.getColor(R.styleable.LinearChatAttrs_unit_color, unit_default_Color);
    contentColor = a.getColor(R.styleable.LinearChatAttrs_content_color, content_default_Color);
    xUnitString = a.getString(R.styleable.LinearChatAttrs_xunit_string);
    yUnitString = a.getString(R.styleable.LinearChatAttrs_yunit_string);

    isCanvasXFrame = a.getBoolean(R.styleable.LinearChatAttrs_is_canvs_xframe, true);
    isCanvasYFrame = a.getBoolean(R.styleable.LinearChatAttrs_is_canvs_yframe, true);

    isDottedLine = a.getBoolean(R.styleable.LinearChatAttrs_is_dotted_line, true);

    isCanvasXUnit = a.getBoolean(R.styleable.LinearChatAttrs_is_canvs_xunit, false);
    isCanvasYUnit = a.getBoolean(R.styleable.LinearChatAttrs_is_canvs_yunit, true);

    isContentAndXaxis = a.getBoolean(R.styleable.LinearChatAttrs_is_content_and_xaxis, false);
    a.recycle();
  }

  private void initPaint() {
    axisPaint = new Paint();
    axisPaint.setStrokeWidth(6f);
    axisPaint.setAntiAlias(true);
    axisPaint.setStyle(Paint.Style.STROKE);
    axisPaint.setColor(axisColor);
    framePaint = new Paint();
    framePaint.setStyle(Paint.Style.STROKE);
    framePaint.setStrokeWidth(3f);
    framePaint.setColor(frameColor);
    if (isDottedLine) {
      framePaint.setPathEffect(new DashPathEffect(new float[]{5, 3}, 0)); // 设置画笔的间隔。5为线段的长度、3为线段的间隙，0为偏移量
    }
    //设置坐标轴单位画笔
    unitPaint = new Paint();
    unitPaint.setTextSize(24f);
    unitPaint.setAntiAlias(true);
    unitPaint.setStyle(Paint.Style.STROKE);
    unitPaint.setColor(unitColor);
    //设置内容画笔
    contentPaint = new Paint();
    contentPaint.setStrokeWidth(8f);
    contentPaint.setColor(contentColor);
    contentPaint.setStyle(Paint.Style.STROKE);
    contentPaint.setStrokeJoin(Paint.Join.ROUND); // 设置外边缘
    contentPaint.setAntiAlias(true); // 抗锯齿
    // Rounds every bend of a series polyline with a 90 px corner radius, so near a sharp turn the
    // drawn line curves inside the exact data point.
    contentPaint.setPathEffect(new CornerPathEffect(90));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Example with the 24 px label size and no unit strings on a 600x400 view: spaceing 48, leftX
    // 48, rightX 552, topY 48, bottomY 400 - 24 - 48 = 328, and topAndRightDistance 96.
    spaceing = unitPaint.getTextSize() * 2f;
    //绘制坐标轴
    leftX = spaceing + (TextUtils.isEmpty(yUnitString) ? 0f : unitPaint.measureText(yUnitString));
    rightX = sceenWidth - (TextUtils.isEmpty(xUnitString) ? 0f : unitPaint.measureText(xUnitString) / 2) - spaceing;
    topY = spaceing;
    bottomY = sceenHeight - unitPaint.getTextSize() - spaceing;
    // topAndRightDistance is kept free below the top arrow and left of the right arrow, so the
    // last tick, grid line and highest data value stop short of the arrow tips.
    topAndRightDistance = (TextUtils.isEmpty(xUnitString) ? 0f : unitPaint.measureText(xUnitString) / 2f) + spaceing * 2f;
    canvasAxis(canvas);
    //绘制网格
    canvasFrame(canvas);
    //绘制单位
    canvasUnit(canvas);
    //绘制内容
    canvasData(canvas);
  }

  private void canvasAxis(Canvas canvas) {
    //绘制X轴
    canvas.drawLine(leftX, bottomY, rightX, bottomY, axisPaint);
    //从右边
    Path xPath = new Path();
    // A 10 px chevron whose point is at the right end of the x axis forms the arrow.
    xPath.moveTo(rightX - 10, bottomY - 10);
    xPath.lineTo(rightX, bottomY);
    xPath.lineTo(rightX - 10, bottomY + 10);
    canvas.drawPath(xPath, axisPaint);
    //绘制Y轴
    canvas.drawLine(leftX, topY, leftX, bottomY + axisPaint.getStrokeWidth() / 2, axisPaint);
    //从上边
    Path yPath = new Path();
    // The y axis was drawn half a stroke past bottomY so the corner with the x axis is filled;
    // this chevron marks its top end.
    yPath.moveTo(leftX - 10, topY + 10);
    yPath.lineTo(leftX, topY);
    yPath.lineTo(leftX + 10, topY + 10);
    canvas.drawPath(yPath, axisPaint);
  }

  private void canvasFrame(Canvas canvas) {

    if (isCanvasXFrame && yUnitData != null) {
      // Grid rows step upward from bottomY by (plot height minus the reserve) / (count - 1), so
      // the first and last rows land on the axis and at topY + topAndRightDistance. Example:
      // bottomY 328, topY 48, reserve 96 and five values give 184 / 4 = 46 px per step.
      float tempHeight = bottomY;
      //每个刻度之间的距离
      float yUnitLineDis = (tempHeight - topY - topAndRightDistance) / (yUnitData.length - 1);
      for (int i = 0; i < yUnitData.length; i++) {
        // Index 0 lies on the x axis itself, so no line is drawn there; rows end half the reserve
        // short of rightX.
        if (i != 0) { //不绘制最下方坐标轴的网格
          Path path = new Path();
          path.moveTo(leftX, tempHeight);
          path.lineTo(rightX - topAndRightDistance / 2, tempHeight);
          canvas.drawPath(path, framePaint);
        }
        tempHeight -= yUnitLineDis;
      }
    }
    if (isCanvasYFrame && xUnitData != null) {
      // Columns use the same scheme horizontally, from leftX toward rightX minus the reserve, and
      // run from the top reserve down to the axis.
      float tempWidth = leftX;
      //每个刻度之间的距离
      float xUnitLineDis = (rightX - tempWidth - topAndRightDistance) / (xUnitData.length - 1);
      //每个刻度的绘制位置
      for (int i = 0; i < xUnitData.length; i++) {
        if (i != 0) { //不绘制最左侧坐标轴的网格
          Path path = new Path();
          path.moveTo(tempWidth, topY + topAndRightDistance);
          path.lineTo(tempWidth, bottomY);
          canvas.drawPath(path, framePaint);
        }
        tempWidth += xUnitLineDis;
      }
    }
  }

  private void canvasUnit(Canvas canvas) {
    if (isCanvasYUnit && yUnitData != null) {
      float tempHeight = bottomY;
      //每个刻度之间的距离
      float yUnitLineDis = (tempHeight - topY - topAndRightDistance) / (yUnitData.length - 1);
      for (int i = 0; i < yUnitData.length; i++) {
        // Each y label is right-aligned half a spacing left of the axis, with its baseline half a
        // text size below the tick so it sits roughly centered on it.
        float dataW =  unitPaint.measureText(yUnitData[i] + "");
        canvas.drawText(yUnitData[i] + "", leftX - dataW - spaceing / 2, tempHeight + (unitPaint.getTextSize() / 2), unitPaint);
        tempHeight -= yUnitLineDis;
      }
    }
    // The y unit string is placed the same way, level with the top of the y axis.
    if (!TextUtils.isEmpty(yUnitString)) {
      float yTempW = unitPaint.measureText(yUnitString + ""); // 度量yStr字符串宽
      canvas.drawText(yUnitString, leftX - yTempW - spaceing / 2, topY + (unitPaint.getTextSize() / 2), unitPaint);
    }

    if (isCanvasXUnit && xUnitData != null) {
      float tempWidth = leftX;
      //每个刻度之间的距离
      float xUnitLineDis = (rightX - tempWidth - topAndRightDistance) / (xUnitData.length - 1);
      for (int i = 0; i < xUnitData.length; i++) {
        // X labels are centered on their tick and placed one text size plus half a spacing below
        // the axis.
        float dataW = unitPaint.measureText(xUnitData[i] + "");
        canvas.drawText(xUnitData[i] + "", tempWidth - dataW / 2, bottomY + spaceing / 2 + unitPaint.getTextSize(), unitPaint);
        tempWidth += xUnitLineDis;
      }
    }
    // The x unit string is centered on rightX, the arrow tip, on the same row as the x labels.
    if (!TextUtils.isEmpty(xUnitString)) {
      float xTempW = unitPaint.measureText(xUnitString + ""); // 度量xStr字符串宽
      canvas.drawText(xUnitString, rightX - xTempW / 2, bottomY + spaceing / 2 + unitPaint.getTextSize(), unitPaint);
    }
  }

  //绘制折线
  private void canvasData(Canvas canvas) {
    if (contentData != null) {
      // Both branches need yUnitData with differing first and last entries; the aligned branch
      // also needs xUnitData.
      if (isContentAndXaxis) {
        for (int count = 0; count < contentData.length; count++) {
          float[] tempContentData = contentData[count].getData();
          // A bean color of -1 selects the view's contentColor; any other value is used as the
          // series color.
          contentPaint.setColor(contentData[count].getColor() == -1 ? contentColor : contentData[count].getColor());
          float tempW = leftX;
          //每个点之间的距离
          float xUnitLineDis = (rightX - topAndRightDistance - tempW) / (xUnitData.length - 1);
          float tempH;
          Path contentLinePath = new Path();
          for (int i = 0; i < tempContentData.length; i++) {
            if (i < xUnitData.length) {
              // Values map linearly: the first y tick is at bottomY and the last at topY +
              // reserve. Example with ticks 0..100, bottomY 328, topY 48 and reserve 96: a value
              // of 50 gives 328 - 0.5 * 184 = 236.
              tempH = bottomY - ((tempContentData[i] - yUnitData[0]) / (yUnitData[yUnitData.length - 1] - yUnitData[0])) * (bottomY - topY - topAndRightDistance);
              if (i == 0) {
                contentLinePath.moveTo(tempW, tempH);
              } else {
                contentLinePath.lineTo(tempW, tempH);
              }
              tempW += xUnitLineDis;
            }
          }
          canvas.drawPath(contentLinePath, contentPaint);
        }
      } else {
        for (int count = 0; count < contentData.length; count++) {
          float[] tempContentData = contentData[count].getData();
          contentPaint.setColor(contentData[count].getColor() == -1 ? contentColor : contentData[count].getColor());
          float tempW = leftX;
          //每个点之间的距离
          float xUnitLineDis = (rightX - topAndRightDistance - tempW) / (tempContentData.length - 1);
          float tempH;
          Path contentLinePath = new Path();
          for (int i = 0; i < tempContentData.length; i++) {
            tempH = bottomY - ((tempContentData[i] - yUnitData[0]) / (yUnitData[yUnitData.length - 1] - yUnitData[0])) * (bottomY - topY - topAndRightDistance);
            if (i == 0) {
              contentLinePath.moveTo(tempW, tempH);
            } else {
              contentLinePath.lineTo(tempW, tempH);
            }
            tempW += xUnitLineDis;
          }
          canvas.drawPath(contentLinePath, contentPaint);
        }
      }
    }
  }

  public String getxUnitString() {
    return xUnitString;
  }

  public void setxUnitString(String xUnitString) {
    this.xUnitString = xUnitString;
    // postInvalidate lets these setters be called off the UI thread; the array setters keep the
    // caller's array, so later changes to it show on the next redraw.
    postInvalidate();
  }

  public String getyUnitString() {
    return yUnitString;
  }

  public void setyUnitString(String yUnitString) {
    this.yUnitString = yUnitString;
    postInvalidate();
  }

  public int[] getxUnitData() {
    return xUnitData;
  }

  public void setxUnitData(int[] xUnitData) {
    this.xUnitData = xUnitData;
    postInvalidate();
  }

  public int[] getyUnitData() {
    return yUnitData;
  }

  public void setyUnitData(int[] yUnitData) {
    this.yUnitData = yUnitData;
    postInvalidate();
  }

  public boolean isCanvasXFrame() {
    return isCanvasXFrame;
  }

  public void setCanvasXFrame(boolean canvasXFrame) {
    isCanvasXFrame = canvasXFrame;
    postInvalidate();
  }

  public boolean isCanvasYFrame() {
    return isCanvasYFrame;
  }

  public void setCanvasYFrame(boolean canvasYFrame) {
    isCanvasYFrame = canvasYFrame;
    postInvalidate();
  }

  public LinearChatBean[] getContentData() {
    return contentData;
  }

  public void setContentData(LinearChatBean[] contentData) {
    this.contentData = contentData;
    postInvalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The size produced by super.onMeasure is copied into sceenWidth and sceenHeight for onDraw.
    sceenWidth = getMeasuredWidth();
    sceenHeight = getMeasuredHeight();
  }
}
