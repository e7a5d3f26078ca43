// Stand-in for the AnyThink ad SDK: an interstitial ad that fills at once with the values set on ATSDK.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAdView;

import java.util.UUID;

public class ATInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATInterstitialExListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private ATAdInfo loaded;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public void load() {
        ATAdInfo info = new ATAdInfo("", ATSDK.adEcpm, ATSDK.adPublisherRevenue, ATSDK.adNetworkName, ATSDK.adHeaderBidding);
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                loaded = null;
                if (listener != null) {
                    listener.onInterstitialAdLoadFail(new AdError("1", "empty placement id", "", ""));
                }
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
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return loaded != null;
    }

    // The placeholder covers the activity's content view.
    public void show(Activity activity) {
        if (loaded == null) {
            return;
        }
        ATAdInfo shown = new ATAdInfo(UUID.randomUUID().toString(), loaded.getEcpm(), loaded.getPublisherRevenue(),
                loaded.getNetworkName(), loaded.isHeaderBiddingAdsource());
        loaded = null;
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(new StandInAdView(activity,
                () -> handler.post(() -> {
                    if (listener != null) {
                        listener.onInterstitialAdClicked(shown);
                    }
                }),
                () -> handler.post(() -> {
                    if (listener != null) {
                        listener.onInterstitialAdClose(shown);
                    }
                })),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdShow(shown);
            }
        });
    }
}
