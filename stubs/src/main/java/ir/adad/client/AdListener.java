/*
 * Stand-in for the ad service's SDK, which is not served: the callbacks that SearchAdListener
 * overrides.
 */
package ir.adad.client;

import org.json.JSONObject;

public interface AdListener {

    void onAdLoaded();

    void onMessageReceive(JSONObject jsonObject);

    void onAdFailedToLoad();

    void onRemoveAdsRequested();
}
