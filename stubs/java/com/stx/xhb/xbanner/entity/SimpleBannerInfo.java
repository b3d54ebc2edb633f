// Stand-in for XBanner's SimpleBannerInfo: the base of a banner item, its image and its title.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();

    public String getXBannerTitle() {
        return null;
    }
}
