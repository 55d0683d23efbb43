package unnamed;

/**
 * Stand-in for the FFmpeg library's CPU kinds: which ffmpeg binary fits the device, NONE for
 * none.
 */
public enum ic {
    x86, ARMv7, NONE
}
