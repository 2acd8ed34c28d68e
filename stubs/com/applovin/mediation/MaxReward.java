// Stands in for AppLovin MAX's MaxReward (com.applovin.mediation): the reward of a watched rewarded ad; the code reads nothing from it.
package com.applovin.mediation;

public interface MaxReward {
}
