package com.cynorix.la.tweenAccessors;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ValueAccessorTest {

    @Test
    public void aTweenMovesTheValueThroughTheAccessor() {
        Tween.registerAccessor(Value.class, new ValueAccessor());
        TweenManager manager = new TweenManager();
        Value value = new Value(-20);

        Tween.to(value, 1, 2f).target(40).ease(aurelienribon.tweenengine.TweenEquations.easeNone).start(manager);
        manager.update(1f);
        assertEquals(10f, value.getValue(), 0.001f);
        manager.update(1f);
        assertEquals(40f, value.getValue(), 0.001f);
    }
}
