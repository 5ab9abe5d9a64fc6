/*
 * Speaks text taken from the launching intent, in the language and country it names, through the
 * platform TextToSpeech engine, with play and stop buttons. The first play press asks for a
 * voice-data check through an activity result. On success the engine is created with InitListener,
 * which calls play; missing data opens an install-confirm dialog instead. play sets the locale,
 * queues the utterance and disables the play button until UtteranceCompletedListener or a refused
 * request enables it again. mIsSpeaking is shared with that listener so the stop button knows
 * whether to interrupt speech or close the activity.
 */
package com.tf.thinkdroid.tts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.tf.base.Fragile;
import com.tf.thinkdroid.calc.R;

import java.util.HashMap;
import java.util.Locale;

public class TtsActivity extends Activity implements Fragile {
	
	/**
	 * Both values are 0, but request codes and dialog ids are separate namespaces, matched only in
	 * onActivityResult and onCreateDialog.
	 */
	private static final int REQ_CHECK_INSTALLATION = 0;
	private static final int DLG_INSTALL_CONFIRM = 0;
	
	/**
	 * A gray multiply dims the disabled play button, and a cyan multiply tints the progress image
	 * while speech runs.
	 */
	private static final PorterDuffColorFilter DISABLE_FILTER = 
			new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
	private static final PorterDuffColorFilter PROGRESS_FILTER = 
			new PorterDuffColorFilter(0xFF00FFFF, PorterDuff.Mode.MULTIPLY);
	
	private TextToSpeech mTts;
	/**
	 * UtteranceCompletedListener also writes this flag, so it has package access.
	 */
	boolean mIsSpeaking = false;
	
	private void checkInstallation() {
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkIntent, REQ_CHECK_INSTALLATION);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == REQ_CHECK_INSTALLATION) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// success, create the TTS instance
                if (mTts == null) {
                    // The null guard keeps a repeated successful check from replacing a live
                    // engine.
                    mTts = new TextToSpeech(this, new InitListener(this));
                }
            } else {
                // missing data, install it
                showDialog(DLG_INSTALL_CONFIRM);
            }
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tts);
		
		ImageButton play = (ImageButton) findViewById(R.id.tts_play); 
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(mTts == null) {
					checkInstallation();
				} else {
					play();
				}
			}
		});
		
		ImageButton stop = (ImageButton) findViewById(R.id.tts_stop);
		stop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stop interrupts only active speech; with no engine, or nothing playing, the same
				// button closes the activity.
				if(mTts != null && mIsSpeaking) {
					mTts.stop();
					mIsSpeaking = false;
					setPlayButtonEnabled(true);
				} else {
					finish();
				}
			}
		});
	}
	
	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		switch(id) {
			case DLG_INSTALL_CONFIRM:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.tts_install_title);
				builder.setMessage(R.string.tts_install_message);
				builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent installIntent = new Intent();
						installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
						startActivity(installIntent);
					}
				});
				builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dialog = builder.create();
				break;
		}
		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		if(mTts != null) {
			mTts.stop();
			mTts.shutdown();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops and releases the engine before the default handling runs.
		if(keyCode==KeyEvent.KEYCODE_BACK && mTts != null) {
			mTts.stop();
			mTts.shutdown();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	void play() {
		setPlayButtonEnabled(false);
		
		Intent i = getIntent();
		String text = i.getStringExtra("text");
		String lang = i.getStringExtra("language");
		String country = i.getStringExtra("country");
		
		// Missing extras become empty strings because the Locale constructor rejects null.
		if(lang == null) lang = "";
		if(country == null) country = "";
		Locale lc = new Locale(lang, country);
		
		int result = mTts.isLanguageAvailable(lc);
		// Only missing data or an unsupported language falls back to US English. Any other result,
		// such as the language being available without the country, keeps the requested locale.
		if(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
			mTts.setLanguage(Locale.US);	// error. fallback to Locale.US
		} else {
			mTts.setLanguage(lc);
		}
		
		HashMap<String, String> param = new HashMap<String, String>(1);
		// The engine reports completion only for utterances that carry an id; the id's value is
		// never checked.
		param.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "myID");
		
		// The flag is set before speak, so it is already true if completion arrives quickly.
		mIsSpeaking = true;
		if (mTts.speak(text, TextToSpeech.QUEUE_FLUSH, param) == TextToSpeech.ERROR) {
			// the request was refused, so no completion will enable the play button
			mIsSpeaking = false;
			setPlayButtonEnabled(true);
		}
		// Each call registers a fresh listener that clears mIsSpeaking and enables play again.
		mTts.setOnUtteranceCompletedListener(new UtteranceCompletedListener(this));
	}
	
	/**
	 * Play and progress change together: disabling dims play and tints progress cyan, and enabling
	 * clears both filters.
	 */
	void setPlayButtonEnabled(boolean enabled) {
		ImageButton ib = (ImageButton) findViewById(R.id.tts_play);
		ib.setEnabled(enabled);
		if(enabled) {
			ib.clearColorFilter();
		} else {
			ib.setColorFilter(DISABLE_FILTER);
		}

		ImageView iv = (ImageView) findViewById(R.id.tts_progress);
		if (enabled) {
			iv.clearColorFilter();
		} else {
			iv.setColorFilter(PROGRESS_FILTER);
		}
	}
}
