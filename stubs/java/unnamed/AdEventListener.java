package unnamed;

/**
 * Stand-in for the ad network's listener. The stand-in loader never calls it.
 */
public interface AdEventListener {
    void onAdClosed();

    void onAdOpened();

    void onAdLeftApplication();
}
