/** Stand-in for the UtoVR player SDK (not served by any registry): implemented by the activity that hosts the player. */
package com.utovr.player;

public interface UVPlayerCallBack {
    /** The player is ready to be set up: init it, set its listeners and its source here. */
    void createEnv();

    /** Every second while playing. */
    void updateProgress(long position);
}
