package unnamed;

import android.util.Log;

/**
 * Stand-in for the FFmpeg library's log helper: a writes debug lines, b info lines.
 */
public final class il {
    private static final String TAG = "FFmpeg";

    private il() {
    }

    public static void a(String message) {
        Log.d(TAG, message);
    }

    public static void b(String message) {
        Log.i(TAG, message);
    }
}
