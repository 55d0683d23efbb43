package unnamed;

/**
 * Stand-in for the FFmpeg library's exception for a command started while another one runs.
 */
public class ip extends Exception {
    public ip(String message) {
        super(message);
    }
}
