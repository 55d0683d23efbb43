package com.github.hiteshsondhi88.libffmpeg;

/**
 * Stand-in for the FFmpeg library's process helper.
 */
public final class Util {
    private Util() {
    }

    /**
     * Tells whether the process has ended. A process that was never started (null) is not
     * running either, so it counts as ended.
     */
    public static boolean isProcessCompleted(Process process) {
        if (process == null) {
            return true;
        }
        try {
            process.exitValue();
            return true;
        } catch (IllegalThreadStateException e) {
            return false;
        }
    }
}
