/** Stand-in for the UtoVR player SDK (not served by any registry): playback states (1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended) and errors. */
package com.utovr.player;

public interface UVEventListener {
    void onStateChanged(int playbackState);

    void onError(Exception error, int errType);

    void onVideoSizeChanged(int width, int height);
}
