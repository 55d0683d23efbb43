package unnamed;

import android.content.Context;

/**
 * Stand-in for the FFmpeg runner of an Android ffmpeg library: the one object per application
 * that knows the app context (a), the render task that runs now or ran last (b), the task that
 * loads the binary (c) and how long a render may run before it is ended (d, in milliseconds).
 */
public class ie {
    private static ie instance;

    public final Context a;
    public if_ b;
    public ii c;
    public long d = Long.MAX_VALUE;

    private ie(Context context) {
        a = context;
    }

    /**
     * Gives the one runner of the application the context belongs to, made on the first call.
     */
    public static synchronized ie a(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.a != app) {
            instance = new ie(app);
        }
        return instance;
    }
}
