package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

/**
 * Stand-in for the FFmpeg runner of an Android ffmpeg library: the one object per application
 * that knows the app context, the render task that runs now or ran last, the task that loads the
 * binary and how long a render may run before it is ended (timeout, in milliseconds).
 */
public class FFmpeg {
    private static FFmpeg instance;

    public final Context context;
    public FFmpegExecuteAsyncTask ffmpegExecuteAsyncTask;
    public FFmpegLoadLibraryAsyncTask ffmpegLoadLibraryAsyncTask;
    public long timeout = Long.MAX_VALUE;

    private FFmpeg(Context context) {
        this.context = context;
    }

    /**
     * Gives the one runner of the application the context belongs to, made on the first call.
     */
    public static synchronized FFmpeg getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new FFmpeg(app);
        }
        return instance;
    }
}
