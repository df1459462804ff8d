package com.cynorix.la.tweenAccessors;

/**
 * A single float that tweens move through ValueAccessor.
 */
public class Value {

    private float val;

    public Value() {
    }

    public Value(float val) {
        this.val = val;
    }

    public float getValue() {
        return val;
    }

    public void setValue(float newVal) {
        val = newVal;
    }
}
