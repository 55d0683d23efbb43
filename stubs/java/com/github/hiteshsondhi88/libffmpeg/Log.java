package com.github.hiteshsondhi88.libffmpeg;

/**
 * Stand-in for the FFmpeg library's log helper: d writes debug lines, i info lines.
 */
public final class Log {
    private static final String TAG = "FFmpeg";

    private Log() {
    }

    public static void d(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void i(String message) {
        android.util.Log.i(TAG, message);
    }
}
