/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * Samples of a speed test.
 */
package com.privilin.hmcp.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeedGather {

    private final List<Float> samples = new ArrayList<>();

    public String getListString() {
        return samples.toString();
    }

    public float getMedian() {
        return quantile(0.5f);
    }

    public float getQuarter() {
        return quantile(0.25f);
    }

    private float quantile(float q) {
        if (samples.isEmpty()) {
            return 0;
        }
        List<Float> sorted = new ArrayList<>(samples);
        Collections.sort(sorted);
        return sorted.get((int) ((sorted.size() - 1) * q));
    }

    /**
     * Standard deviation of the samples around the given mean.
     */
    public float myStd(float mean) {
        if (samples.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (float s : samples) {
            sum += (s - mean) * (s - mean);
        }
        return (float) Math.sqrt(sum / samples.size());
    }

    /**
     * The speed less one standard deviation, never below zero.
     */
    public float getSpeed(float speed, float std) {
        return Math.max(0, speed - std);
    }
}
