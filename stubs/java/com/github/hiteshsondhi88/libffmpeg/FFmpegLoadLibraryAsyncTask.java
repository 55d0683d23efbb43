package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the FFmpeg library's load task: copies the asset "<abi>/ffmpeg" to
 * FileUtils.getFFmpeg(context) and makes the copy executable. If that fails, the handler's
 * onFailure() is called on the main thread.
 */
public class FFmpegLoadLibraryAsyncTask extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final String abi;
    private final LoadBinaryResponseHandler handler;

    public FFmpegLoadLibraryAsyncTask(Context context, String abi, LoadBinaryResponseHandler handler) {
        this.context = context;
        this.abi = abi;
        this.handler = handler;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        File binary = new File(FileUtils.getFFmpeg(context));
        File part = new File(binary.getPath() + ".part");
        byte[] buffer = new byte[8192];
        // Written beside the binary first and then renamed, so a half-written copy is never run.
        try (InputStream in = context.getAssets().open(abi + "/ffmpeg");
             OutputStream out = new FileOutputStream(part)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.d("Could not copy " + abi + "/ffmpeg: " + e);
            part.delete();
            return false;
        }
        if (!part.setExecutable(true) || !part.renameTo(binary)) {
            Log.d("Could not make " + binary + " executable");
            part.delete();
            return false;
        }
        Log.d("FFmpeg loaded to " + binary);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        if (!loaded) {
            handler.onFailure();
        }
    }
}
