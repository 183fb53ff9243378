/*
 * Lets a view's drawable be set and read back per common state. Each setter passes a fixed static
 * state array to addState, which registers the drawable with the superclass for drawing and
 * records it in a map for the matching getter.
 */
package app.ui.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;

/**
 * 用于方便地创建带状态的可绘制效果;
 */
public class StateDrawable extends StateListDrawable {
    //键应该使用不可变的数组
    private final HashMap<int[], Drawable> stateDrawables = new HashMap<>();

    public Drawable getCheckedDrawable() {
        return stateDrawables.get(CHECKED_STATE);
    }

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);
        // A null drawable reaches the superclass but is not recorded, so the getter keeps the
        // earlier value or null.
        if (null == drawable) return;
        // int[] keys compare by identity, so getters only find drawables added with these same
        // static arrays.
        stateDrawables.put(stateSet, drawable);
    }

    public Drawable getDefaultDrawable() {
        return stateDrawables.get(EMPTY_STATE);
    }

    public Drawable getDisabledDrawable() {
        return stateDrawables.get(DISABLED_STATE);
    }

    public Drawable getFocusedDrawable() {
        return stateDrawables.get(FOCUSED_STATE);
    }

    public Drawable getPressedDrawable() {
        return stateDrawables.get(PRESSED_STATE);
    }

    public Drawable getSelectedDrawable() {
        return stateDrawables.get(SELECTED_STATE);
    }

    public void setCheckedDrawable(Drawable stateDrawable) {
        addState(CHECKED_STATE, stateDrawable);
    }

    /**
     * The empty set matches every state and the superclass uses the first match, so call this
     * after the other setters.
     */
    public void setDefaultDrawable(Drawable defaultDrawable) {
        addState(EMPTY_STATE, defaultDrawable);
    }

    public void setDisabledDrawable(Drawable stateDrawable) {
        addState(DISABLED_STATE, stateDrawable);
    }

    public void setFocusedDrawable(Drawable stateDrawable) {
        addState(FOCUSED_STATE, stateDrawable);
    }

    public void setPressedDrawable(Drawable stateDrawable) {
        addState(PRESSED_STATE, stateDrawable);
    }

    public void setSelectedDrawable(Drawable stateDrawable) {
        addState(SELECTED_STATE, stateDrawable);
    }

    private static final int[] EMPTY_STATE = new int[]{};
    private static final int[] PRESSED_STATE = new int[]{android.R.attr.state_pressed};
    private static final int[] CHECKED_STATE = new int[]{android.R.attr.state_checked};
    /**
     * The negated attribute matches when the view is not enabled.
     */
    private static final int[] DISABLED_STATE = new int[]{-android.R.attr.state_enabled};
    private static final int[] FOCUSED_STATE = new int[]{android.R.attr.state_focused};
    private static final int[] SELECTED_STATE = new int[]{android.R.attr.state_selected};
}
