// Stands in for a file picker that no registry serves.
package e.q.a.m;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import e.q.a.j.FileSelectorActivity;
import e.q.a.l.c_2;

/**
 * The picker's builder; {@link #b()} opens the picker screen.
 */
public class b_2 {

    private final Context context;
    private final e.q.a.j.g.c_2 picker = new e.q.a.j.g.c_2();
    private int requestCode;

    public b_2(Context context) {
        this.context = context;
    }

    /** The request code the screen is started with from an activity. */
    public b_2 m(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public b_2 d(boolean showStorageSelector) {
        picker.showStorageSelector = showStorageSelector;
        return this;
    }

    public b_2 A(boolean showTitleBar) {
        picker.showTitleBar = showTitleBar;
        return this;
    }

    public b_2 i(boolean showTabBar) {
        picker.showTabBar = showTabBar;
        return this;
    }

    /** Whether the list's scroll handle shows even when the list is still. */
    public b_2 f(boolean alwaysShowHandle) {
        picker.alwaysShowHandle = alwaysShowHandle;
        return this;
    }

    /** The sort step. */
    public Sort z() {
        return new Sort();
    }

    public b_2 s(e.q.a.i.b_2 titleStyle) {
        picker.titleStyle = titleStyle;
        return this;
    }

    public b_2 o(int titleBarColor) {
        picker.titleBarColor = titleBarColor;
        return this;
    }

    /** The callback told of the file the user taps. */
    public b_2 n(c_2 callback) {
        picker.callback = callback;
        return this;
    }

    /** The file types (extensions) listed. */
    public b_2 t(String[] fileTypes) {
        picker.fileTypes = fileTypes;
        return this;
    }

    /** The file types of the tab bar, one tab each. */
    public b_2 C(String[] tabTypes) {
        picker.tabTypes = tabTypes;
        return this;
    }

    /** Opens the picker screen, for a result when the context is an activity. */
    public e.q.a.j.g.c_2 b() {
        e.q.a.j.g.c_2.current = picker;
        Intent intent = new Intent(context, FileSelectorActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return picker;
    }

    /** The sort step: r sets the sort type (FileSelectorSortTypes' codes) and hands the builder back. */
    public class Sort {

        public b_2 r(int sortType) {
            picker.sortType = sortType;
            return b_2.this;
        }
    }
}
