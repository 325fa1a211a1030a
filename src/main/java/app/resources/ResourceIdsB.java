/*
 * Two consecutive int constants; callers inline them, so changes need recompiling users.
 */
package app.resources;

public abstract class ResourceIdsB {
    public static final int firstId = 2131296591;
    public static final int secondId = 2131296592;
}
