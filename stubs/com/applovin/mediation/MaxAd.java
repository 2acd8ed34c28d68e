// Stands in for AppLovin MAX's MaxAd (com.applovin.mediation): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    /**
     * The only member in this stub; MAX's MaxAd also gives format, network name and revenue.
     */
    String getAdUnitId();
}
