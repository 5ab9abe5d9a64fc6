/*
 * Ends a playback cycle when the engine reports an utterance finished: it clears the speaking flag
 * directly, then re-enables play on the UI thread.
 */
package com.tf.thinkdroid.tts;

import android.speech.tts.TextToSpeech;

final class UtteranceCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {
	private final TtsActivity ttsActivity;

	UtteranceCompletedListener(TtsActivity ttsActivity) {
		this.ttsActivity = ttsActivity;
	}

	public final void onUtteranceCompleted(String utteranceId) {
		ttsActivity.mIsSpeaking = false;
		ttsActivity.runOnUiThread(new Runnable() {
			public void run() {
				ttsActivity.setPlayButtonEnabled(true);
			}
		});
	}
}
