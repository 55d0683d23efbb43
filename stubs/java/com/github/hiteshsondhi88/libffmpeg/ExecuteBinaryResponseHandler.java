package com.github.hiteshsondhi88.libffmpeg;

/**
 * Stand-in for the FFmpeg library's command handler. onStart() is called when the command starts,
 * on the thread that starts it; then, on the main thread, onProgress(line) for each output line,
 * onSuccess(output) when the command exits with 0 or onFailure(output) when it fails, and
 * onFinish() at the end in both cases.
 */
public abstract class ExecuteBinaryResponseHandler {
    public abstract void onStart();

    public abstract void onProgress(String message);

    public abstract void onSuccess(String message);

    public abstract void onFailure(String message);

    public abstract void onFinish();
}
