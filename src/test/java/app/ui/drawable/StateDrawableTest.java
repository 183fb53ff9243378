/*
 * Checks that StateDrawable shows the drawable matching its current state set: pressed wins over
 * enabled, a set without state_enabled counts as disabled, and an enabled set with nothing else
 * gives the default drawable.
 */
package app.ui.drawable;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateDrawableTest {

    @Test
    public void eachStateShowsItsDrawableAndTheDefaultOtherwise() {
        StateDrawable drawable = new StateDrawable();
        Drawable pressed = new ColorDrawable(1), disabled = new ColorDrawable(3), normal = new ColorDrawable(6);
        drawable.setPressedDrawable(pressed);
        drawable.setDisabledDrawable(disabled);
        drawable.setDefaultDrawable(normal);
        // Pressed together with enabled shows the pressed drawable.
        drawable.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
        assertSame(pressed, drawable.getCurrent());
        // An empty state set lacks state_enabled, so it counts as disabled.
        drawable.setState(new int[]{});
        assertSame(disabled, drawable.getCurrent());
        drawable.setState(new int[]{android.R.attr.state_enabled});
        assertSame(normal, drawable.getCurrent());
    }
}
