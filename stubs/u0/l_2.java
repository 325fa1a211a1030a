// Stand-in for the ad SDK, which no registry here serves: callbacks of a full-screen ad.
package u0;

public abstract class l_2 {
    /** The ad was dismissed. */
    public void b() {
    }

    /** The ad failed to show. */
    public void c(b_2 adError) {
    }

    /** The ad showed. */
    public void e() {
    }
}
