package com.github.hiteshsondhi88.libffmpeg;

/**
 * Stand-in for the FFmpeg library's load handler: onFailure() is called when the ffmpeg binary
 * could not be loaded. Subclasses override it; this one does nothing.
 */
public class LoadBinaryResponseHandler {
    public void onFailure() {
    }
}
