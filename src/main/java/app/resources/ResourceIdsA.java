/*
 * Holds three consecutive int compile-time constants; the abstract class has no instances.
 */
package app.resources;

public abstract class ResourceIdsA {
    public static final int firstId = 2131230840;
    public static final int secondId = 2131230841;
    public static final int thirdId = 2131230842;
}
