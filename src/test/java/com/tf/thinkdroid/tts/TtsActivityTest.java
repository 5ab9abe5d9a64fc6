package com.tf.thinkdroid.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.tf.thinkdroid.calc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TtsActivityTest {

	@Test
	public void playSpeaksTheTextAndStopCancelsThenCloses() {
		Intent start = new Intent().putExtra("text", "Hello world").putExtra("language", "xx").putExtra("country", "YY");
		TtsActivity activity = Robolectric.buildActivity(TtsActivity.class, start).setup().get();

		activity.findViewById(R.id.tts_play).performClick();
		Intent check = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);

		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("Hello world", shadowOf(tts).getLastSpokenText());
		assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(tts).getQueueMode());
		// the unknown locale falls back to US English
		assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
		assertFalse(activity.findViewById(R.id.tts_play).isEnabled());

		activity.findViewById(R.id.tts_stop).performClick();
		assertTrue(shadowOf(tts).isStopped());
		assertTrue(activity.findViewById(R.id.tts_play).isEnabled());
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.tts_stop).performClick();
		assertTrue(activity.isFinishing());
	}
}
