package unnamed;

/**
 * Stand-in for the ad network's request: it carries nothing, since no ad is ever requested.
 */
public final class AdRequestParams {
    private AdRequestParams() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequestParams build() {
            return new AdRequestParams();
        }
    }
}
