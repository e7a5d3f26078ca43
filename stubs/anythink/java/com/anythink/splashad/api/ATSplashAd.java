// Stand-in for the AnyThink ad SDK: a splash ad that fills at once with the values set on ATSDK.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAd;

public class ATSplashAd extends StandInAd {
    private ATSplashAdListener listener;

    // The load time limit is accepted but never reached: a load ends on the next main-looper turn.
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        super(placementId);
        this.listener = listener;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the listener; the SDK keeps it and reports download events to it.
     */
    public void setAdDownloadListener(Object listener) {
    }

    public void loadAd() {
        fill();
    }

    public void show(Activity activity, ViewGroup container) {
        showIn(activity, container);
    }

    @Override
    protected void loaded() {
        if (listener != null) listener.onAdLoaded(false);
    }

    @Override
    protected void noFill(AdError error) {
        if (listener != null) listener.onNoAdError(error);
    }

    @Override
    protected void shown(ATAdInfo info) {
        if (listener != null) listener.onAdShow(info);
    }

    @Override
    protected void clicked(ATAdInfo info) {
        if (listener != null) listener.onAdClick(info);
    }

    @Override
    protected void closed(ATAdInfo info) {
        // Every dismiss reports type 1 here; the SDK also reports other ways a splash ends.
        if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo(1));
    }
}
