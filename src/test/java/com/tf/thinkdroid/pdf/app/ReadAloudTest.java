package com.tf.thinkdroid.pdf.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.speech.tts.TextToSpeech;

import com.tf.thinkdroid.manager.ManagerFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ReadAloudTest {

	@Test
	public void readsThePageGoesOnWithTheNextAndStopsOnPause() throws Exception {
		ActivityController<RenderScreen> c = PdfFixture.open(RenderScreen.class, PdfFixture.view(Uri.fromFile(
				PdfFixture.save(PdfFixture.doc("Hello reader", "Second page speaks", "Third"), "aloud.pdf"))));
		RenderScreen screen = c.get();
		final RenderView rv = PdfFixture.view(screen);
		PdfFixture.waitForPage(rv, 1);

		ShadowTextToSpeech speaker = startReading(screen, rv);
		assertEquals("Hello reader", speaker.getLastSpokenText().trim());
		// the engine says when a page is done: then the next page is read, and after the last one it ends
		ManagerFixture.waitUntil("the whole document read", () -> !rv.isTTSActive(false));
		assertEquals(3, speaker.getSpokenTextList().size());
		assertEquals("Second page speaks", speaker.getSpokenTextList().get(1).trim());
		assertEquals("Third", speaker.getSpokenTextList().get(2).trim());
		assertEquals(3, rv.getPageNum());
		assertTrue(speaker.isShutdown());

		rv.gotoPage(1, null, true, false, false);
		PdfFixture.waitForPage(rv, 1);
		speaker = startReading(screen, rv);
		c.pause();
		assertFalse(rv.isTTSActive(false));
		assertTrue(speaker.isStopped());
		PdfFixture.idle();
		assertEquals(1, speaker.getSpokenTextList().size());
		assertEquals(1, rv.getPageNum());
	}

	private static ShadowTextToSpeech startReading(RenderScreen screen, RenderView rv) {
		screen.triggerTTS();
		ShadowActivity.IntentForResult check = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
		shadowOf(screen).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		assertTrue(rv.isTTSActive(false));
		ShadowTextToSpeech speaker = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		speaker.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return speaker;
	}
}
