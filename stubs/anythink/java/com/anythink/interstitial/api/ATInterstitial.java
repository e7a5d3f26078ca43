// Stand-in for the AnyThink ad SDK: an interstitial ad that fills at once with the values set on ATSDK.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAd;

public class ATInterstitial extends StandInAd {
    private ATInterstitialExListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        fill();
    }

    // The placeholder covers the activity's content view; while ATSDK.adShowErrors is above 0 a show
    // fails instead, with a video error on the next main-looper turn.
    public void show(Activity activity) {
        if (ATSDK.adShowErrors > 0 && isAdReady()) {
            ATSDK.adShowErrors--;
            handler.post(() -> {
                if (listener != null) listener.onInterstitialAdVideoError(new AdError("-2", "video error", "", ""));
            });
            return;
        }
        showIn(activity, activity.findViewById(android.R.id.content));
    }

    @Override
    protected void loaded() {
        if (listener != null) listener.onInterstitialAdLoaded();
    }

    @Override
    protected void noFill(AdError error) {
        if (listener != null) listener.onInterstitialAdLoadFail(error);
    }

    @Override
    protected void shown(ATAdInfo info) {
        if (listener != null) listener.onInterstitialAdShow(info);
    }

    @Override
    protected void clicked(ATAdInfo info) {
        if (listener != null) listener.onInterstitialAdClicked(info);
    }

    @Override
    protected void closed(ATAdInfo info) {
        if (listener != null) listener.onInterstitialAdClose(info);
    }
}
