// Stand-in for the ad SDK, which no registry here serves: an app-open ad. A load hands a new ad to
// its callback on the main thread; showing it puts a plain full-screen placeholder over the
// activity, and a tap on the placeholder closes it.
package w0;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import u0.b_2;
import u0.g_2;
import u0.l_2;

public class a_2 {
    /** How many loads have been requested in this process. */
    public static int loadCount;

    private l_2 callback;

    public abstract static class a_3 {
        /** The load failed. */
        public abstract void a(u0.m_2 loadAdError);

        /** The load handed over an ad. */
        public abstract void b(Object appOpenAd);
    }

    /** Loads an ad for the unit and hands it to the callback. */
    public static void b(Context context, String adUnitId, g_2 request, int orientation, a_3 callback) {
        loadCount++;
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new a_2()));
    }

    /** Sets the callbacks for showing this ad. */
    public void c(l_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity. */
    public void d(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            callback.c(new b_2());
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.rgb(33, 150, 243));
        placeholder.setContentDescription("App open ad");
        placeholder.setOnClickListener(view -> {
            decor.removeView(placeholder);
            callback.b();
        });
        decor.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        callback.e();
    }
}
