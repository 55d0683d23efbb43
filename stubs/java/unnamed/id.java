package unnamed;

/**
 * Stand-in for the FFmpeg library's command handler. a() is called when the command starts, on
 * the thread that starts it; then, on the main thread, b(line) for each output line, a(output)
 * when the command exits with 0 or c(output) when it fails, and b() at the end in both cases.
 */
public abstract class id {
    public abstract void a();

    public abstract void b(String message);

    public abstract void a(String message);

    public abstract void c(String message);

    public abstract void b();
}
