// Stands in for a file picker that no registry serves.
package e.q.a.i;

/**
 * A chosen file.
 */
public class a_2 {

    private final String path;

    public a_2(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
