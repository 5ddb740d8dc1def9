package cn.brilanor.drawable;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;

import kotlin.Unit;
import os.imlive.main.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ShapeBuilderTest {

    /** A medal's shape rounds its top-left, bottom-right and bottom-left corners and leaves the top-right one square. */
    @Test
    public void eachCornersRadiusGoesToThatCorner() {
        GradientDrawable shape = DrawablesKt.createShape(Shape.RECTANGLE, b -> {
            b.corners(c -> {
                c.setTopLeftRadius(6f);
                c.setBottomRightRadius(6f);
                c.setBottomLeftRadius(6f);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        // top-left, top-right, bottom-right, bottom-left, each as x and y
        assertArrayEquals(new float[]{6f, 6f, 0f, 0f, 6f, 6f, 6f, 6f}, shape.getCornerRadii(), 0f);
    }
}
