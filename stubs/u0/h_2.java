// Stand-in for the ad SDK, which no registry here serves: a banner's size in dp.
package u0;

import android.content.Context;

public class h_2 {
    public final int width;
    public final int height;

    private h_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner size for the given width in dp, with a plain banner height. */
    public static h_2 a(Context context, int width) {
        return new h_2(width, 50);
    }
}
