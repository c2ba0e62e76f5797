/*
 * Star outline kept as a ring of ten points, even indices holding the five tips and odd indices
 * the inner corners. init builds unit coordinates, pulls the inner corners toward the centre by
 * the ratio, then flips and shifts the shape so its top-left sits at zero. resize, setOffset and
 * setRadius later scale and move all points together, and bounds is recomputed from four tips
 * after each step.
 */
package com.elvevan.component.basecomponent.view;

import android.graphics.RectF;

/**
 * 星形绘制形状的数据结构类
 */
public class StarShape {
    //可变的比例， 默认为0.5
    public float ratio;
    public StarPoint headPoint;
    public StarPoint[] points;
    //绘制的内框范围
    public RectF bounds;
    /**
     * 当前点坐标的缩放尺寸
     */
    public float scale = 0.9511f;
    public static final float[] POINTS = {
            -0.9511f, 0.3090f
            , 0.0000f, 1.0000f
            , 0.9511f, 0.3090f
            , 0.5878f, -0.8090f
            , -0.5878f, -0.8090f};

    /**
     * Height over width of the tip set: (1.0 + 0.809) / (0.9511 + 0.9511) ≈ 0.951.
     */
    public static final float SCALE_FACTOR = (POINTS[3] - POINTS[7]) / (POINTS[4] - POINTS[0]);

    public StarShape(float ratio) {
        bounds = new RectF();
        this.ratio = 0.5f;
        init(ratio);
    }

    public StarShape() {
        this(0.5f);
    }

    public static float getScaleFactor() {
        return SCALE_FACTOR;
    }

    /**
     * 返回标准化后的尺寸
     */
    public static float normalize(float r) {
        return r / getScaleFactor();
    }

    /**
     * 重设绘图的偏移位置
     */
    public void setOffset(float x, float y) {
        translate(x - bounds.left, y - bounds.top);
        updateBounds();
    }

    public void resize(int w, int h, int r) {
        // The result is r tall and r / 0.951 wide; the shape is moved to the origin first because
        // scaleTo multiplies about zero, then shifted by w and h.
        float scale = (float) r / getScaleFactor();
        translate(-bounds.left, -bounds.top);
        scaleTo(scale);
        translate(w, h);
        updateBounds();
    }

    public RectF getBounds() {
        return new RectF(bounds);
    }

    public final void init(float ratio) {
        scale = 0.9511f;
        initPoints();
        updateBounds();
        setRatio(ratio);
        layoutPoints();
    }

    public final void initPoints() {
        if (headPoint == null) {
            headPoint = new StarPoint(POINTS[0],
                    POINTS[1]);
        } else {
            headPoint.x = POINTS[0];
            headPoint.y = POINTS[1];
        }

        if (points == null) {
            // The ring is allocated once; later init calls reuse the same points and only reset
            // their coordinates.
            points = new StarPoint[10];
            points[0] = headPoint;
            for (int i = 1; i < 10; i++) {
                points[i] = new StarPoint();
                points[i - 1].next = points[i];
            }
            points[9].next = points[0];
        }
        StarPoint p = headPoint;
        // Stepping two links at a time fills points 0, 2, 4, 6 and 8 with the five tips in order.
        for (int i = 0; i < 5; i++) {
            p.x = POINTS[i * 2];
            p.y = POINTS[i * 2 + 1];
            //前进两步
            p = p.next.next;
        }
        //补全伪点(奇数点为伪，偶数点为真）
        p = headPoint;
        // Each odd point starts at the midpoint of its two tip neighbours; the link from 9 back to
        // 0 closes the last one.
        for (int i = 0; i < 5; i++) {
            StarPoint n = p.next;
            n.x = (p.x + p.next.next.x) / 2f;
            n.y = (p.y + p.next.next.y) / 2f;
            p = p.next.next;
        }
    }

    /**
     * Uses the top, right, bottom-left and left tips; bottom is the largest y only after
     * layoutPoints flips the axis.
     */
    public final void updateBounds() {
        bounds.top = points[2].y;
        bounds.right = points[4].x;
        bounds.bottom = points[8].y;
        bounds.left = points[0].x;
    }

    public final void translate(float x, float y) {
        for (int i = 0; i < points.length; i++) {
            points[i].x += x;
            points[i].y += y;
        }
    }

    public final void scaleTo(float scale) {
        // The scale field holds the current width, so the factor is relative to it; an equal
        // target skips the loop.
        float factor = scale / this.scale;
        if (factor == 1) return;
        for (int i = 0; i < points.length; i++) {
            points[i].x *= factor;
            points[i].y *= factor;
        }
        this.scale = scale;
    }

    public final void layoutPoints() {
        // After flipping y and halving, the tips span 0 to 0.9511 wide and 0 to 0.9045 tall, so
        // the width matches the initial scale of 0.9511.
        float xOffset = -bounds.left;
        float yOffset = bounds.top;
        for (int i = 0; i < points.length; i++) {
            points[i].y = -points[i].y + yOffset;
            points[i].x = xOffset + points[i].x;
            points[i].x /= 2;
            points[i].y /= 2;
        }
        updateBounds();
    }

    public StarPoint getPoint(int i) {
        return points[i];
    }

    /**
     * Clamped to 0.3 to 0.9 and applied about the origin to odd points only, so init runs it
     * before layoutPoints moves the shape; at 0.5 the corner at (-0.4756, 0.6545) moves to
     * (-0.2378, 0.3273).
     */
    public final void setRatio(float ratio) {
        if (ratio < 0.3f) {
            ratio = 0.3f;
        } else if (ratio > 0.9f) {
            ratio = 0.9f;
        }
        for (int i = 1; i < points.length; i += 2) {
            points[i].x *= ratio;
            points[i].y *= ratio;
        }
        this.ratio = ratio;
    }

    public void setRadius(float ratio) {
        // init resets the points to unit size, so the saved scale and top-left are applied again
        // afterwards.
        if (ratio == this.ratio) return;
        float scale = this.scale;
        float lastLeft = bounds.left;
        float lastTop = bounds.top;
        init(ratio);
        scaleTo(scale);
        setOffset(lastLeft, lastTop);
    }
}
