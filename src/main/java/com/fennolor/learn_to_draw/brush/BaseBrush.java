/*
 * Collects touch points into an action and renders them as filled circles stamped along quadratic
 * curves, tracking the bounding box of everything drawn. addPoint appends each point and moves the
 * segment ends midStart and midEnd, which are midpoints between consecutive points, and it updates
 * a velocity-based size factor. draw then chooses between a single dot and the curve from midStart
 * to midEnd, with the previous point as control. drawLine samples that curve and passes the
 * positions to drawLinePoint, which grows the bounds through updateBoundary. A point whose x plus
 * y is zero marks the finger leaving the screen.
 */
package com.fennolor.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.fennolor.learn_to_draw.bean.BaseAction;
import com.fennolor.learn_to_draw.bean.Point;

/**
 * 画笔基本
 */
public abstract class  BaseBrush<T extends BaseAction> {
    private static final String TAG = "Brush";
    protected Context mContext;
    private Point lastDrawPoint;
    /**
     * When set, updateBoundary copies every stamped position into this point.
     */
    private Point curPoint;
    /**
     * lastScale and curScale are radius multipliers from getCurScale, and drawLine blends between
     * them along each segment.
     */
    private float lastScale;
    private float curScale;
    private float lastVelocity;

    //速度平滑权重
    private float VELOCITY_FILTER_WEIGHT = 0.5f;

    /**
     * Holds the stroke's points, radius and color, and is shared with whoever reads getAction.
     */
    protected T baseAction;
    protected Paint mPaint;

    protected Point midStart;
    protected Point midEnd;

    /**
     * Position of the last stamp drawn. drawLine skips sample positions closer to it than
     * getPointDistance.
     */
    protected Point lastPoint;
    /**
     * Bounds start at plus and minus Integer.MAX_VALUE so the first updateBoundary call replaces
     * them, and after that they only grow.
     */
    private float left;
    private float right;
    private float top;
    private float bottom;

    public BaseBrush(Context ctx) {
        this.mContext = ctx;
        this.left = Integer.MAX_VALUE;
        this.top = Integer.MAX_VALUE;
        this.right = -Integer.MAX_VALUE;
        this.bottom = -Integer.MAX_VALUE;
        // initBaseAction and initPaint run inside this constructor, before any subclass field
        // initializers or constructor body, so overrides cannot rely on subclass fields.
        initBaseAction();
        if (baseAction == null) {
            // The cast is unchecked, so a subclass whose T is narrower than BaseAction has to
            // assign baseAction in initBaseAction.
            this.baseAction = (T) new BaseAction();
        }
        baseAction.setBrushName(this.getClass().getName());
        lastPoint = new Point();
        initPaint();
    }

    private float pythag(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }

    public void initByBaseAction(BaseAction action) {

    }

    /**
     * 是否是印章系列画笔
     *
     * @return
     */
    public boolean isChartlet() {
        return false;
    }

    public void initBaseAction() {
    }

    /**
     * 添加点到画笔
     * 坐标之和为0的点表示离开屏幕
     *
     * @param p
     * @return true代表着添加到队列成功，否则添加不成功
     */
    public boolean addPoint(Point p) {
        // A null point is rejected without being stored.
        if (p == null) {
            return false;
        }
        if (baseAction.getPoints().size() == 0) {//第一点
            midEnd = p;
            midStart = p;
            // The coordinates are copied so that later stamps, which move lastPoint, never alter
            // the stored point. getCurScale(0) gives 5/5 = 1 as the starting scale.
            lastPoint.setX(p.getX());
            lastPoint.setY(p.getY());
            lastScale = getCurScale(0);
            lastVelocity = p.velocityFrom(null);
        } else if (p.getX() + p.getY() == 0) {//离开屏幕
            // On lift, the final segment ends exactly at the last real point, which is still the
            // list tail because the lift marker has not been added yet.
            midStart = midEnd;
            midEnd = getPosPointFromEnd(0);
        } else {

            Point lp = baseAction.getPoints().get(baseAction.getPoints().size() - 1);
            midStart = midEnd;
            // The new segment ends halfway between the previous point and p. For example, (0,0)
            // and (10,4) give (5,2).
            midEnd = midPoint(getPosPointFromEnd(0), p);
            float vel = p.velocityFrom(lp);
            // Velocity is blended half and half with lastVelocity, and the blend is kept for the
            // next point. For example, 4 and 2 give 3, which gives a scale of (5-3)/5 = 0.4.
            curScale = getCurScale(lastVelocity = vel * VELOCITY_FILTER_WEIGHT + (1 - VELOCITY_FILTER_WEIGHT) * lastVelocity);

        }
        // The lift marker is stored as well, so that isEnd can detect it on the next draw.
        baseAction.getPoints().add(p);
        return true;
    }

    /**
     * 获取自定义速度规则的比例
     *
     * @return
     */
    private float getCurScale(float currentVelocity) {
        // Speed 0 gives 1, speed 1 gives 0.8, and any speed of 3 or more is clamped to 0.4. A
        // negative value would give more than 1.
        float scale = 5 - currentVelocity;
        if (scale < 2) {
            scale = 2;
        }
        return scale / 5;
    }

    public float distance(float x, float y, float x2, float y2) {

        return pythag(x - x2, y - y2);
    }

    /**
     * With 2 or 3 points ending in a lift, the stroke was a tap and gets a single dot. With
     * exactly 2 points and no lift, nothing is drawn yet. In every other case of 3 or more points,
     * the curve segment is drawn.
     */
    public void draw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (size() < 2) {
            return;
        }
        if (size() < 4 && isEnd()) {
            if (isDrawCirclePoint()) {
                drawCirclePoint(canvas);
            }
        } else {
            if (size() == 2) {
                return;
            }
            drawLine(canvas);
        }
    }

    public void drawCirclePoint(Canvas canvas) {
        canvas.drawCircle(getPosPoint(0).getX(), getPosPoint(0).getY(), getRadius(), mPaint);
        // The four bounds are overwritten with the dot's square here, not merged with earlier
        // bounds.
        left = getPosPoint(0).getX() - getRadius();
        right = getPosPoint(0).getX() + getRadius();
        top = getPosPoint(0).getY() - getRadius();
        bottom = getPosPoint(0).getY() + getRadius();
    }

    public void drawLine(Canvas canvas) {
        float t, x, y, x2, y2;
        // The step gives about ten samples per pixel of chord, so a chord of 20 gives a step of
        // 0.005 and 200 samples. A zero chord makes the step infinite, and the loop then runs only
        // once, at t = 0.
        float interpolatedScale = 0.1f / distance(midStart.getX(), midStart.getY(), midEnd.getX(), midEnd.getY());
        float deltaScale = curScale - lastScale;
        // Two nested linear interpolations per t give a quadratic Bézier curve from midStart to
        // midEnd, with the second-to-last point as control.
        for (t = 0.0f; t < 1; t += interpolatedScale) {
            x2 = getPt(midStart.getX(), getPosPointFromEnd(1).getX(), t);
            y2 = getPt(midStart.getY(), getPosPointFromEnd(1).getY(), t);
            float mx = getPt(getPosPointFromEnd(1).getX(), midEnd.getX(), t);
            float my = getPt(getPosPointFromEnd(1).getY(), midEnd.getY(), t);
            x = getPt(x2, mx, t);
            y = getPt(y2, my, t);

            // The spacing test keeps stamps evenly spaced whatever the sampling density.
            if (distance(x, y, lastPoint.getX(), lastPoint.getY()) >= getPointDistance()) {
                float scale;
                if (hasScaleByVelocity()) {
                    scale = lastScale + deltaScale * t;
                } else {
                    scale = 1.0f;
                }
                drawLinePoint(canvas, x, y, scale);
                lastPoint.setX(x);
                lastPoint.setY(y);
            }
        }
        // The next segment starts from the size this one ended with, so the width does not jump
        // between segments.
        lastScale = curScale;
    }

    public void drawLinePoint(Canvas canvas, float x, float y) {
        updateBoundary(x, y, getRadius());
        canvas.drawCircle(x, y, getRadius(), mPaint);
    }

    public void drawLinePoint(Canvas canvas, float x, float y, float changeScale) {
        updateBoundary(x, y, getRadius() * changeScale);
        canvas.drawCircle(x, y, changeScale * getRadius(), mPaint);
    }

    public void setSrcArray(boolean[][] srcBmp) {

    }

    /**
     * 获取线宽
     *
     * @return
     */
    public float getRadius() {
        return baseAction.getRadius();
    }

    /**
     * Default minimum stamp spacing of 1 pixel. Subclasses widen it.
     */
    public float getPointDistance() {
        return 1f;
    }

    /**
     * 设置线宽
     *
     * @param radius
     */
    public void setRadius(int radius) {
        baseAction.setRadius(radius);
    }

    public int getColor() {
        return baseAction.getColor();
    }

    public void setColor(int color) {
        baseAction.setColor(color);
        // The color is also kept in baseAction, so it is recorded even when there is no paint yet.
        if (mPaint != null) {
            mPaint.setColor(color);
        }
    }

    public void setCurPoint(Point curPoint) {
        this.curPoint = curPoint;
    }

    /**
     * 线性插值
     *
     * @param s   开始值
     * @param e   结束值
     * @param per 当前百分比0-1
     * @return
     */
    public float getPt(float s, float e, float per) {
        return (s + (e - s) * per);
    }

    /**
     * 更新画布当前的边界
     *
     * @param x      当前点坐标x
     * @param y      当前点坐标y
     * @param radius 当前笔触大小
     */
    public void updateBoundary(float x, float y, float radius) {
        if (curPoint != null) {
            curPoint.setX(x);
            curPoint.setY(y);
        }

        // Each bound is merged with the stamp's square. For example, left 50 and a stamp at x = 40
        // with radius 5 give a new left of 35.
        float left = x - radius;
        left = this.left < left ? this.left : left;
        this.left = left;
        float right = x + radius;
        right = this.right > right ? this.right : right;
        this.right = right;
        float top = y - radius;
        top = this.top < top ? this.top : top;
        this.top = top;
        float bottom = y + radius;
        bottom = this.bottom > bottom ? this.bottom : bottom;
        this.bottom = bottom;
    }

    public Point midPoint(Point p1, Point p2) {
        return new Point((p1.getX() + p2.getX()) / 2.0f, (p1.getY() + p2.getY()) / 2.0f);
    }

    /**
     * 是否是最后的点
     *
     * @return
     */
    public boolean isEnd() {
        return (getPosPointFromEnd(0).getX() + getPosPointFromEnd(0).getY()) == 0.0f;
    }

    /**
     * 是否是显示绘制的单个点
     *
     * @return
     */
    public boolean isDrawCirclePoint() {
        return true;
    }

    /**
     * 是否需要根据手指滑动的速度来修改缩放比例
     *
     * @return
     */
    public boolean hasScaleByVelocity() {
        return false;
    }

    public float getLeft() {
        return left;
    }

    public float getRight() {
        return right;
    }

    public float getTop() {
        return top;
    }

    public float getBottom() {
        return bottom;
    }

    /**
     * 获取尾部第idx个点
     *
     * @param idx 下标，0代表最后一个点
     * @return
     */
    public Point getPosPointFromEnd(int idx) {
        // Index 0 is the newest point and 1 the one before it.
        return baseAction.getPoints().get(baseAction.getPoints().size() - 1 - idx);
    }

    public Point getPosPoint(int idx) {

        return baseAction.getPoints().get(idx);
    }

    public T getAction() {
        return baseAction;
    }

    /**
     * 构造时调用,初始化画笔
     */
    public void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // FILL is used because strokes are built from filled circles, not from a stroked path.
        mPaint.setStyle(Paint.Style.FILL);
    }

    public int size() {
        return baseAction.getPoints().size();
    }
}
