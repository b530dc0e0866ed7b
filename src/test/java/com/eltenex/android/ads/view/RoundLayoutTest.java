/*
 * Draws a RoundLayout holding a red 100x100 child into a bitmap under Robolectric's native
 * graphics. It then checks pixels at the centre, the corners and the top and bottom edges.
 */
package com.eltenex.android.ads.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.eltenex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundLayoutTest {

    @Test
    public void cornersWithARadiusAreClearedAndTheRestKeepsTheChild() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only two radii are given: top-left 10px and top-right 0px.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.roundTopLeftRadius, "10px")
                .addAttribute(R.attr.roundTopRightRadius, "0px")
                .build();
        RoundLayout layout = new RoundLayout(activity, attrs);
        View child = new View(activity);
        child.setBackgroundColor(Color.RED);
        layout.addView(child, new ViewGroup.LayoutParams(100, 100));
        // Exact 100x100 measure and layout give the layout and child their size before draw.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));

        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        // (0,0) lies inside the 10px top-left curve and is expected to be cleared; (15,0) is past
        // it and stays red.
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        assertEquals(Color.RED, bitmap.getPixel(15, 0));
        // The top-right radius of 0 leaves that corner red.
        assertEquals(Color.RED, bitmap.getPixel(99, 0));
        // The test expects the whole bottom row, at x 0, 15 and 99, to be transparent.
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 99)));
        assertEquals(0, Color.alpha(bitmap.getPixel(15, 99)));
        assertEquals(0, Color.alpha(bitmap.getPixel(99, 99)));
    }
}
