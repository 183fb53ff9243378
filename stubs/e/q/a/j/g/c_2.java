// Stands in for a file picker that no registry serves.
package e.q.a.j.g;

import e.q.a.i.b_2;

/**
 * A built picker: what its screen shows and whom it tells of the choice.
 */
public class c_2 {

    /** The picker that the screen shows: the last one opened. */
    public static c_2 current;

    public boolean showStorageSelector;
    public boolean showTitleBar;
    public boolean showTabBar;
    public boolean alwaysShowHandle;
    public int sortType;
    public b_2 titleStyle;
    public int titleBarColor;
    public e.q.a.l.c_2 callback;
    /** No types: every file. */
    public String[] fileTypes = new String[0];
    public String[] tabTypes = new String[0];
}
