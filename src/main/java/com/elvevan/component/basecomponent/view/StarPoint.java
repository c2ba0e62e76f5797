/*
 * One vertex of a star outline, linked through next so StarShape can walk its points as a ring.
 */
package com.elvevan.component.basecomponent.view;

public class StarPoint {
    public float x;
    public float y;
    public StarPoint next;

    public StarPoint() {
    }

    public StarPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
