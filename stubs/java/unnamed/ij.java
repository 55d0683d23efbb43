package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the FFmpeg library's file helper: where the loaded ffmpeg binary lives.
 */
public final class ij {
    private ij() {
    }

    /**
     * The binary's path: "ffmpeg" in the app's files folder.
     */
    public static String a(Context context) {
        return new File(context.getFilesDir(), "ffmpeg").getAbsolutePath();
    }
}
