/*
 * Fixed host and scheme strings for Play Store and Android Market links.
 */
package com.ads.util;

public class MarketDomains {
    public String getPlayDomain() {
        return "play.google.com";
    }

    public String getMarketDomain() {
        return "market.android.com";
    }

    public String getMarketScheme() {
        return "market";
    }
}
