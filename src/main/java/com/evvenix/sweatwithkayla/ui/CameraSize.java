package com.evvenix.sweatwithkayla.ui;

/**
 * How a camera preview is fitted into its view: the scale applied to the preview, and how far it
 * is moved to keep its centre in the view's centre.
 */
public class CameraSize {

    private final float scale;
    private final float offset;

    public CameraSize(float scale, float offset) {
        this.scale = scale;
        this.offset = offset;
    }

    public float getScale() {
        return scale;
    }

    public float getOffset() {
        return offset;
    }
}
