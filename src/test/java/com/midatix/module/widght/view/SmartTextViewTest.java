/*
 * Checks that SmartTextView is GONE whenever it has neither text nor a compound drawable, and
 * turns VISIBLE as soon as it has either. The test drives it through the text setter, the plain
 * drawable setter and the relative drawable setter in turn.
 */
package com.midatix.module.widght.view;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmartTextViewTest {

    @Test
    public void hidesWhenEmptyAndShowsWithTextOrADrawable() {
        SmartTextView view = new SmartTextView(RuntimeEnvironment.getApplication());
        assertEquals(View.GONE, view.getVisibility());
        view.setText("hello");
        assertEquals(View.VISIBLE, view.getVisibility());
        view.setText("");
        assertEquals(View.GONE, view.getVisibility());

        // setCompoundDrawables draws the drawable with the bounds already set on it, so the bounds
        // are set here before the drawable is passed in.
        ColorDrawable icon = new ColorDrawable(0xff000000);
        icon.setBounds(0, 0, 10, 10);
        view.setCompoundDrawables(null, icon, null, null);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.setCompoundDrawables(null, null, null, null);
        assertEquals(View.GONE, view.getVisibility());
        // The same drawable, now in the start slot, shows that the relative setter also updates
        // visibility, not only the plain one.
        view.setCompoundDrawablesRelative(icon, null, null, null);
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
