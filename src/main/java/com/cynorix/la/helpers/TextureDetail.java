package com.cynorix.la.helpers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A texture region with the place, size and rotation it is drawn at. The size starts at the
 * region's own size.
 */
public class TextureDetail {

    private TextureRegion region;
    private float x, y, w, h;
    private int rotation;

    public TextureDetail(TextureRegion region) {
        this.region = region;
        this.w = region.getRegionWidth();
        this.h = region.getRegionHeight();
    }

    public float getW() {
        return w;
    }

    public float getH() {
        return h;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setW(float w) {
        this.w = w;
    }

    public void setH(float h) {
        this.h = h;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
