// Stand-in for the AnyThink ad SDK: the load and show that its splash and interstitial ads share.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.UUID;

public abstract class StandInAd {
    private static final long LOAD_MILLIS = 100;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATAdSourceStatusListener sourceStatusListener;
    private ATAdInfo loaded;

    protected StandInAd(String placementId) {
        this.placementId = placementId;
    }

    protected abstract void loaded();

    protected abstract void noFill(AdError error);

    protected abstract void shown(ATAdInfo info);

    protected abstract void clicked(ATAdInfo info);

    protected abstract void closed(ATAdInfo info);

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    // An empty placement id gets no fill; any other fills with the values set on ATSDK. The
    // callbacks come on the main looper after a short load time, as a network load takes, so
    // listeners set after the load, on whatever thread, still hear them.
    protected void fill() {
        ATAdInfo info = new ATAdInfo("", ATSDK.adEcpm, ATSDK.adPublisherRevenue, ATSDK.adNetworkName, ATSDK.adHeaderBidding);
        handler.postDelayed(() -> {
            if (TextUtils.isEmpty(placementId)) {
                loaded = null;
                noFill(new AdError("1", "empty placement id", "", ""));
                return;
            }
            ATAdSourceStatusListener status = sourceStatusListener;
            if (status != null) {
                if (info.isHeaderBiddingAdsource() == 1) {
                    status.onAdSourceBiddingAttempt(info);
                    status.onAdSourceBiddingFilled(info);
                }
                status.onAdSourceAttempt(info);
                status.onAdSourceLoadFilled(info);
            }
            loaded = info;
            loaded();
        }, LOAD_MILLIS);
    }

    public boolean isAdReady() {
        return loaded != null;
    }

    // Shows the placeholder in the container under a new show id; its taps give click and close.
    protected void showIn(Context context, ViewGroup container) {
        if (loaded == null) {
            return;
        }
        ATAdInfo shown = new ATAdInfo(UUID.randomUUID().toString(), loaded.getEcpm(), loaded.getPublisherRevenue(),
                loaded.getNetworkName(), loaded.isHeaderBiddingAdsource());
        loaded = null;
        container.addView(new StandInAdView(context, () -> handler.post(() -> clicked(shown)),
                        () -> handler.post(() -> closed(shown))),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> shown(shown));
    }
}
