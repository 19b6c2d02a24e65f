/*
 * Carries a permission request's code, permissions and grant results exactly as passed to the
 * constructor; the arrays are stored, not copied.
 */
package unnamed;

/** The user answered a runtime permission request. */
public class PermissionResultEvent {
    public final int requestCode;
    public final String[] permissions;
    public final int[] grantResults;

    public PermissionResultEvent(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
}
