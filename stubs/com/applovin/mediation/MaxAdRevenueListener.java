// Stands in for AppLovin MAX's MaxAdRevenueListener (com.applovin.mediation): impression revenue; the stand-in earns none, so it is never called.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
