/*
 * Holds an enum of four playback states, reached as PlaybackStates.State.
 */
package com.mivorio.dev677622.app717010;

public final class PlaybackStates {
	
	enum State {
		Stopped, Preparing, Playing, Paused;
	}

}
