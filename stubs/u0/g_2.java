// Stand-in for the ad SDK, which no registry here serves: an ad request and its builder.
package u0;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    private final Map<Class<?>, Bundle> extras;

    private g_2(Map<Class<?>, Bundle> extras) {
        this.extras = extras;
    }

    /** The extras bundle handed in for the given mediation adapter, or null. */
    public Bundle getNetworkExtrasBundle(Class<?> adapter) {
        return extras.get(adapter);
    }

    public static class a_2 {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        /** Adds an extras bundle for a mediation adapter. */
        public a_2 b(Class<?> adapter, Bundle bundle) {
            extras.put(adapter, bundle);
            return this;
        }

        /** Builds the request. */
        public g_2 g() {
            return new g_2(new HashMap<>(extras));
        }
    }
}
