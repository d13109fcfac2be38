/*
 * Robolectric tests that build TextItem and TextAndTextViewLeft rows from hand-made attribute
 * sets. Each test finds the child views by id and checks that every attribute reached its child:
 * the two texts, the arrow's visibility, the right text's gravity, the colours and the sp text
 * sizes. One test also checks the values a row falls back to when no attribute is given.
 */
package com.mellemex.caihuaprogram.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellemex.caihuaprogram.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The order-detail rows read the TextAndTextView attributes by index: each must land in its place, as given. */
@RunWith(RobolectricTestRunner.class)
public class TextItemTest {

    /**
     * Every row is built on the Robolectric application context, so colours and dimensions resolve
     * against the app's own resources.
     */
    private TextItem item(AttributeSet attrs) {
        return new TextItem(RuntimeEnvironment.getApplication(), attrs);
    }

    @Test
    public void attributesLandInTheirViews() {
        // textEnter "true" should show the arrow and gravityRight "1" should right-align the right
        // text; no textLeftColor is given, so the left text keeps its default colour.
        TextItem item = item(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.textLeft, "实付款")
                .addAttribute(R.attr.textRight, "¥12.50")
                .addAttribute(R.attr.textEnter, "true")
                .addAttribute(R.attr.gravityRight, "1")
                .addAttribute(R.attr.textRightColor, "#F2771F")
                .build());
        TextView left = item.findViewById(R.id.tv_left);
        TextView right = item.findViewById(R.id.tv_right);
        assertEquals("实付款", left.getText().toString());
        assertEquals("¥12.50", right.getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_arrows).getVisibility());
        // Only the horizontal bits are compared, because getGravity also carries vertical gravity
        // bits.
        assertEquals(Gravity.RIGHT, right.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Color.parseColor("#F2771F"), right.getCurrentTextColor());
        // With no textLeftColor in the set, the left text falls back to color_gray.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.color_gray), left.getCurrentTextColor());
    }

    /** A size given in sp shows at that size, on both kinds of row, on a screen where sp is not px. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void textSizesShowAsGiven() {
        // At xxhdpi the scaled density is 3 at the default font scale, so 12sp should be 36px; at
        // mdpi sp and px would be equal and the test could not tell them apart.
        float sp = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity;
        LinearLayout[] rows = {item(sizes()), new TextAndTextViewLeft(RuntimeEnvironment.getApplication(), sizes())};
        // TextAndTextViewLeft must use the same tv_left and tv_right ids, or findViewById gives
        // null and the casts below fail.
        for (LinearLayout row : rows) {
            // getTextSize reports pixels, hence the factor sp; the 0.01 delta absorbs float
            // rounding.
            assertEquals(12 * sp, ((TextView) row.findViewById(R.id.tv_left)).getTextSize(), 0.01);
            assertEquals(20 * sp, ((TextView) row.findViewById(R.id.tv_right)).getTextSize(), 0.01);
        }
    }

    private static AttributeSet sizes() {
        return Robolectric.buildAttributeSet()
                .addAttribute(R.attr.textLeftSize, "12sp")
                .addAttribute(R.attr.textRightSize, "20sp")
                .build();
    }

    @Test
    public void defaultsWithoutAttributes() {
        TextItem item = item(Robolectric.buildAttributeSet().build());
        TextView right = item.findViewById(R.id.tv_right);
        // Without textEnter the arrow is GONE rather than INVISIBLE, so it takes no space in the
        // row.
        assertEquals(View.GONE, item.findViewById(R.id.tv_arrows).getVisibility());
        assertEquals(Gravity.LEFT, right.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Without textRightColor the right text uses color_text, unlike the left side's color_gray
        // default.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.color_text), right.getCurrentTextColor());
    }
}
