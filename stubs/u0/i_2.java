// Stand-in for the ad SDK, which no registry here serves: a banner view that shows a plain solid
// placeholder of its size once it loads a request.
package u0;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class i_2 extends View {
    private String adUnitId;
    private h_2 adSize;
    private g_2 request;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(h_2 adSize) {
        this.adSize = adSize;
    }

    public h_2 getAdSize() {
        return adSize;
    }

    /** The request that was last loaded. */
    public g_2 getRequest() {
        return request;
    }

    /** Loads a request: the placeholder takes the banner's size and a solid colour. */
    public void b(g_2 request) {
        this.request = request;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.width * density));
        setMinimumHeight((int) (adSize.height * density));
        setBackgroundColor(Color.rgb(255, 193, 7));
        setContentDescription("Ad");
    }
}
