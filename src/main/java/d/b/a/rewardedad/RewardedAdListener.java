/*
 * Callbacks a rewarded ad fires during its life: load success or failure, shown, clicked,
 * rewarded, closed, and failed. Each callback names the ad by its Identifiable.
 */
package d.b.a.rewardedad;

import ads.sdk.internal.core.ErrorInfo;
import ad.core.Identifiable;

public interface RewardedAdListener {

    void onAdLoaded(Identifiable ad, ErrorInfo info);

    void onAdLoadFailed(Identifiable ad, ErrorInfo error);

    void onAdClosed(Identifiable ad);

    void onAdShown(Identifiable ad);

    void onAdClicked(Identifiable ad);

    void onRewarded(Identifiable ad);

    void onAdFailed(Identifiable ad);
}
