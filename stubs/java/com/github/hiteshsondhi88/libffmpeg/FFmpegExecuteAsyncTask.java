package com.github.hiteshsondhi88.libffmpeg;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Stand-in for the FFmpeg library's command task: runs the command (binary path first) as a
 * process, and tells the handler on the main thread: onStart() at the start, onProgress(line) for
 * each line the process writes (standard error joined to standard output), onSuccess(output) when
 * it exits with 0, otherwise onFailure(output), and onFinish() at the end. A process still running
 * timeout milliseconds after its start is ended, and counts as failed.
 */
public class FFmpegExecuteAsyncTask extends AsyncTask<Void, String, Boolean> {
    public volatile Process process;
    private final String[] command;
    private final long timeout;
    private final ExecuteBinaryResponseHandler handler;
    private final StringBuffer output = new StringBuffer();

    public FFmpegExecuteAsyncTask(String[] command, long timeout, ExecuteBinaryResponseHandler handler) {
        this.command = command;
        this.timeout = timeout;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        handler.onStart();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        long start = System.currentTimeMillis();
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            output.append(e.toString());
            return false;
        }
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try (BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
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
            while (!Util.isProcessCompleted(process)) {
                if (System.currentTimeMillis() - start > timeout) {
                    Log.d("FFmpeg timed out after " + timeout + " ms");
                    process.destroy();
                    timedOut = true;
                    break;
                }
                Thread.sleep(20);
            }
            process.waitFor();
            reader.join();
        } catch (InterruptedException e) {
            process.destroy();
            return false;
        }
        return !timedOut && process.exitValue() == 0;
    }

    @Override
    protected void onProgressUpdate(String... lines) {
        handler.onProgress(lines[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            handler.onSuccess(output.toString());
        } else {
            handler.onFailure(output.toString());
        }
        handler.onFinish();
    }
}
