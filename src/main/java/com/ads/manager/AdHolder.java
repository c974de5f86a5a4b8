/*
 * Presents one loaded ad, either a promo NativeApp or a Facebook NativeAd, through one set of
 * getters. Callers set adType and the matching ad object. The switch-based getters then read from
 * whichever ad the type selects, and return null for any other type value.
 */
package com.ads.manager;

import com.ads.promo.app.NativeApp;
import com.facebook.ads.NativeAd;

/**
 * Wraps either a NativeApp or a NativeAd. Only the field matching adType is set.
 */
public class AdHolder {
    // 0 - source, 1 - facebook
    private int adType;

    /**
     * Only type 0 holders set this. The type 0 branches, getSourceName and getSourceLink read it
     * without a null check.
     */
    private NativeApp sourceAd;
    private NativeAd facebookAd;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int type) {
        this.adType = type;
    }

    public void setSourceAd(NativeApp sourceAd) {
        this.sourceAd = sourceAd;
    }

    public void setFacebookAd(NativeAd facebookAd) {
        this.facebookAd = facebookAd;
    }

    public String getTitle() {
        switch (adType) {
            case 0: {
                return sourceAd.getTitle();
            }
            case 1: {
                return facebookAd.getAdTitle();
            }
        }
        // Any adType other than 0 or 1 falls through to here.
        return null;
    }

    public String getIconUrl() {
        switch (adType) {
            case 0: {
                return sourceAd.getIconUrl();
            }
            case 1: {
                return facebookAd.getAdCallToAction();
            }
        }
        return null;
    }

    public String getDescription() {
        switch (adType) {
            case 0: {
                return sourceAd.getDescription();
            }
            case 1: {
                return facebookAd.getAdBody();
            }
        }
        return null;
    }

    /**
     * Ignores adType and reads facebookAd directly, so this and getIconImage need setFacebookAd to
     * have been called.
     */
    public NativeAd.Image getCoverImage() {
        return facebookAd.getAdCoverImage();
    }

    public NativeAd.Image getIconImage() {
        return facebookAd.getAdIcon();
    }

    /**
     * Ignores adType and reads sourceAd directly, so this and getSourceLink need setSourceAd to
     * have been called.
     */
    public String getSourceName() {
        return sourceAd.getTitle();
    }

    public String getSourceLink() {
        return sourceAd.getPreviewUrl();
    }

}
