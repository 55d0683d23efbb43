package unnamed;

/**
 * Stand-in for the ad network's banner sizes.
 */
public final class BannerAdSize {
    public static final BannerAdSize DEFAULT = new BannerAdSize();

    private BannerAdSize() {
    }
}
