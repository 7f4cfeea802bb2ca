// Stand-in for AppLovin MAX's MaxReward (the real SDK can't be had here): the reward a rewarded ad grants.
package com.applovin.mediation;

public interface MaxReward {
}
