// Stand-in for the ad service's AdRequest, which is not served here: a request that no ad
// service ever receives.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Ignores the id; the real builder records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
