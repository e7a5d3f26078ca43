// Stand-in for the AnyThink ad SDK: a splash ad that fills at once with the values set on ATSDK.
package com.anythink.splashad.api;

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

public class ATSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATSplashAdListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private ATAdInfo loaded;

    // The load time limit is accepted but never reached: a load ends on the next main-looper turn.
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(Object listener) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public void loadAd() {
        ATAdInfo info = new ATAdInfo("", ATSDK.adEcpm, ATSDK.adPublisherRevenue, ATSDK.adNetworkName, ATSDK.adHeaderBidding);
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                loaded = null;
                if (listener != null) {
                    listener.onNoAdError(new AdError("1", "empty placement id", "", ""));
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
                listener.onAdLoaded(false);
            }
        });
    }

    public boolean isAdReady() {
        return loaded != null;
    }

    public void show(Activity activity, ViewGroup container) {
        if (loaded == null) {
            return;
        }
        ATAdInfo shown = new ATAdInfo(UUID.randomUUID().toString(), loaded.getEcpm(), loaded.getPublisherRevenue(),
                loaded.getNetworkName(), loaded.isHeaderBiddingAdsource());
        loaded = null;
        container.addView(new StandInAdView(activity,
                () -> handler.post(() -> {
                    if (listener != null) {
                        listener.onAdClick(shown);
                    }
                }),
                () -> handler.post(() -> {
                    if (listener != null) {
                        listener.onAdDismiss(shown, new ATSplashAdExtraInfo(1));
                    }
                })),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShow(shown);
            }
        });
    }
}
