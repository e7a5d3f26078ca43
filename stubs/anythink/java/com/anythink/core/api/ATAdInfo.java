// Stand-in for the AnyThink ad SDK: the facts of one filled or shown ad.
package com.anythink.core.api;

/**
 * Carries only five values; the SDK's ATAdInfo also reports more, such as currency and ad source
 * id.
 */
public class ATAdInfo {
    private final String showId;
    private final double ecpm;
    private final double publisherRevenue;
    private final String networkName;
    private final int headerBidding;

    public ATAdInfo(String showId, double ecpm, double publisherRevenue, String networkName, int headerBidding) {
        this.showId = showId;
        this.ecpm = ecpm;
        this.publisherRevenue = publisherRevenue;
        this.networkName = networkName;
        this.headerBidding = headerBidding;
    }

    public String getShowId() {
        return showId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public double getPublisherRevenue() {
        return publisherRevenue;
    }

    public String getNetworkName() {
        return networkName;
    }

    public int isHeaderBiddingAdsource() {
        return headerBidding;
    }

    @Override
    public String toString() {
        return "ATAdInfo{showId=" + showId + ", ecpm=" + ecpm + ", publisherRevenue=" + publisherRevenue
                + ", networkName=" + networkName + ", headerBidding=" + headerBidding + "}";
    }
}
