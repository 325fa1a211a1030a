/*
 * A single int compile-time constant, inlined into any code that reads it.
 */
package app.resources;

public abstract class ResourceIdsC {
    public static final int firstId = 2131492973;
}
