/*
 * Starts TtsActivity playback once the speech engine reports that initialization has finished,
 * without checking the reported status.
 */
package com.tf.thinkdroid.tts;

import android.speech.tts.TextToSpeech;

final class InitListener implements TextToSpeech.OnInitListener {
	private final TtsActivity ttsActivity;

	InitListener(TtsActivity ttsActivity) {
		this.ttsActivity = ttsActivity;
	}
	
	public final void onInit(int status) {
		ttsActivity.play();
	}
}
