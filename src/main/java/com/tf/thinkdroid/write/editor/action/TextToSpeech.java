package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.DefaultWriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Range;
import com.tf.write.model.Story;

/**
 * Reads the selected text (else the whole body) aloud with Android's text to speech and shows the
 * stop button; run again while it reads (the stop button does) it stops. When the speech ends by
 * itself (done or failed) or the engine fails to start, the stop button goes.
 */
public final class TextToSpeech extends WriteEditorAction implements android.speech.tts.TextToSpeech.OnInitListener {

	private android.speech.tts.TextToSpeech mTts;
	private String mPending;
	private boolean mSpeaking;
	private boolean mFailedAtStart;

	public TextToSpeech(WriteEditorActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		DefaultWriteEditorActivity activity = (DefaultWriteEditorActivity) getActivity();
		if (mSpeaking) {
			mSpeaking = false;
			mTts.stop();
			mPending = null;
			activity.setViewVisibility(R.id.write_text_to_speech_stop_button, false);
			return;
		}
		Range range = activity.getDocument().getSelection().current();
		Story story = activity.getDocument().getStory(range.mStory);
		try {
			mPending = range.isSelection() ? story.getText(range.getStartOffset(), range.getEndOffset() - range.getStartOffset())
					: story.getText(0, story.getLength());
		} catch (BadLocationException e) {
			return;
		}
		mSpeaking = true;
		activity.setViewVisibility(R.id.write_text_to_speech_stop_button, true);
		if (mTts == null) {
			android.speech.tts.TextToSpeech tts = new android.speech.tts.TextToSpeech(activity, this);
			if (mFailedAtStart) {
				// onInit told the failure while the engine was being created
				mFailedAtStart = false;
				tts.shutdown();
				return;
			}
			mTts = tts;
			mTts.setOnUtteranceProgressListener(new android.speech.tts.UtteranceProgressListener() {
				public void onStart(String utteranceId) {
				}

				public void onDone(String utteranceId) {
					ended();
				}

				public void onError(String utteranceId) {
					ended();
				}
			});
		} else {
			onInit(android.speech.tts.TextToSpeech.SUCCESS);
		}
	}

	public void onInit(int status) {
		if (status != android.speech.tts.TextToSpeech.SUCCESS) {
			// the engine did not start: the speech ends, and the next Text to speech starts it again
			if (mTts != null) {
				mTts.shutdown();
			} else {
				mFailedAtStart = true;
			}
			mTts = null;
			ended();
		} else if (mPending != null) {
			if (mTts.speak(mPending, android.speech.tts.TextToSpeech.QUEUE_FLUSH, null, "write") == android.speech.tts.TextToSpeech.ERROR) {
				// the request was refused, so no callback will end the speech
				ended();
			}
		}
		mPending = null;
	}

	/** The speech ended by itself (told on the speech service's thread): no longer speaking, no stop button. */
	private void ended() {
		final DefaultWriteEditorActivity activity = (DefaultWriteEditorActivity) getActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mSpeaking = false;
				activity.setViewVisibility(R.id.write_text_to_speech_stop_button, false);
			}
		});
	}
}
