package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the FFmpeg library's file helper: where the loaded ffmpeg binary lives.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The binary's path: "ffmpeg" in the app's files folder.
     */
    public static String getFFmpeg(Context context) {
        return new File(context.getFilesDir(), "ffmpeg").getAbsolutePath();
    }
}
