/*
 * Stand-in for Google's ads SDK, which no registry here serves; an ad service is not rebuilt.
 * The request is built as the screens build it and carries nothing to any server.
 */
package com.google.android.gms.ads;

/**
 * Ignores test device ids, unlike Google's Builder.
 */
public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
