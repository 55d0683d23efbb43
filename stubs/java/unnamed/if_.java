package unnamed;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Stand-in for the FFmpeg library's command task: runs the command (binary path first) as a
 * process, field a, and tells the handler on the main thread: a() at the start, b(line) for each
 * line the process writes (standard error joined to standard output), a(output) when it exits
 * with 0, otherwise c(output), and b() at the end. A process still running timeout milliseconds
 * after its start is ended, and counts as failed.
 */
public class if_ extends AsyncTask<Void, String, Boolean> {
    public volatile Process a;
    private final String[] command;
    private final long timeout;
    private final id handler;
    private final StringBuffer output = new StringBuffer();

    public if_(String[] command, long timeout, id handler) {
        this.command = command;
        this.timeout = timeout;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        handler.a();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        long start = System.currentTimeMillis();
        try {
            a = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            output.append(e.toString());
            return false;
        }
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try (BufferedReader lines = new BufferedReader(new InputStreamReader(a.getInputStream()))) {
                    String line;
                    while ((line = lines.readLine()) != null) {
                        output.append(line).append('\n');
                        publishProgress(line);
                    }
                } catch (IOException e) {
                    // the stream closes when the process is ended
                }
            }
        });
        reader.start();
        boolean timedOut = false;
        try {
            while (!io.b(a)) {
                if (System.currentTimeMillis() - start > timeout) {
                    il.a("FFmpeg timed out after " + timeout + " ms");
                    a.destroy();
                    timedOut = true;
                    break;
                }
                Thread.sleep(20);
            }
            a.waitFor();
            reader.join();
        } catch (InterruptedException e) {
            a.destroy();
            return false;
        }
        return !timedOut && a.exitValue() == 0;
    }

    @Override
    protected void onProgressUpdate(String... lines) {
        handler.b(lines[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            handler.a(output.toString());
        } else {
            handler.c(output.toString());
        }
        handler.b();
    }
}
