// Stands in for a file picker that no registry serves.
package e.q.a.i;

/**
 * The title bar's text style: the title, its size in sp and its colour.
 */
public class b_2 {

    public final String title;
    public final int size;
    public final int color;

    public b_2(String title, int size, int color) {
        this.title = title;
        this.size = size;
        this.color = color;
    }
}
