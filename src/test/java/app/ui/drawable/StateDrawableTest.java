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
    public void eachStateReturnsWhatItWasSetTo() {
        StateDrawable drawable = new StateDrawable();
        Drawable pressed = new ColorDrawable(1), checked = new ColorDrawable(2),
                disabled = new ColorDrawable(3), focused = new ColorDrawable(4),
                selected = new ColorDrawable(5), normal = new ColorDrawable(6);
        drawable.setPressedDrawable(pressed);
        drawable.setCheckedDrawable(checked);
        drawable.setDisabledDrawable(disabled);
        drawable.setFocusedDrawable(focused);
        drawable.setSelectedDrawable(null);
        drawable.setDefaultDrawable(normal);
        assertSame(pressed, drawable.getPressedDrawable());
        assertSame(checked, drawable.getCheckedDrawable());
        assertSame(disabled, drawable.getDisabledDrawable());
        assertSame(focused, drawable.getFocusedDrawable());
        assertNull(drawable.getSelectedDrawable());
        assertSame(normal, drawable.getDefaultDrawable());
        drawable.setSelectedDrawable(selected);
        assertSame(selected, drawable.getSelectedDrawable());

        // The states reach the StateListDrawable too.
        drawable.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
        assertSame(pressed, drawable.getCurrent());
        drawable.setState(new int[]{android.R.attr.state_enabled});
        assertSame(normal, drawable.getCurrent());
    }
}
