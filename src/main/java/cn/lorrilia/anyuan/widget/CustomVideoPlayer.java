/*
 * Subclass of the standard JZVD player that forwards two of its state callbacks to one optional
 * listener, after the base class has handled each state.
 */
package cn.lorrilia.anyuan.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd that tells a listener when playback pauses and when it plays.
 */
public class CustomVideoPlayer extends JzvdStd {

    /**
     * Holds a single listener; setting a new one replaces the old, and setting null detaches it.
     */
    private OnPausePlayingListener mOnPausePlayingListener;

    public CustomVideoPlayer(Context context) {
        super(context);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPausePlayingListener(OnPausePlayingListener onPausePlayingListener) {
        mOnPausePlayingListener = onPausePlayingListener;
    }

    @Override
    public void onStatePause() {
        // Called first so that the player's own state and controls update before the listener
        // reacts.
        super.onStatePause();
        if (mOnPausePlayingListener != null) {
            mOnPausePlayingListener.onVideoPause();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (mOnPausePlayingListener != null) {
            mOnPausePlayingListener.onVideoPlaying();
        }
    }

    public interface OnPausePlayingListener {
        void onVideoPause();

        void onVideoPlaying();
    }
}
