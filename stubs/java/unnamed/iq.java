package unnamed;

/**
 * Stand-in for the FFmpeg library's exception for a device whose CPU no ffmpeg binary fits.
 */
public class iq extends Exception {
    public iq(String message) {
        super(message);
    }
}
