package unnamed;

/**
 * Stand-in for the FFmpeg library's load handler: c() is called when the ffmpeg binary could not
 * be loaded. Subclasses override it; this one does nothing.
 */
public class ik {
    public void c() {
    }
}
