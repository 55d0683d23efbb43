package pelvitra.videobackgroundchanger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells a listener when playback is paused or started, so the screen can show
 * its controls while the video stands still and hide them while it plays.
 */
public class MyVideoView extends VideoView {

    /**
     * Told about every pause (showControls) and every start (hideControls).
     */
    public interface PlayPauseListener {
        void showControls();

        void hideControls();
    }

    private PlayPauseListener playPauseListener;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPlayPauseListner(PlayPauseListener listener) {
        this.playPauseListener = listener;
    }

    @Override
    public void pause() {
        super.pause();
        if (playPauseListener != null) {
            playPauseListener.showControls();
        }
    }

    @Override
    public void start() {
        super.start();
        if (playPauseListener != null) {
            playPauseListener.hideControls();
        }
    }
}
