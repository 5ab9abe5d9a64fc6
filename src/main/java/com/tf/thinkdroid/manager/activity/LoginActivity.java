/*
 * Collects an ID and password, logs in through the "webtop" online service and hands the outcome
 * back to the caller. onCreate fills the fields and the remember box from preferences keyed by the
 * "tag" extra. A login click checks that both fields are filled, registers this activity as the
 * service's login listener and starts the login. The service's callbacks show or dismiss the
 * progress dialog and show toasts through the handler. Success saves or clears the credentials
 * under the same tag, returns RESULT_OK and finishes. onDestroy unregisters the listener.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.tf.common.net.login.LoginEvent;
import com.tf.thinkdroid.common.widget.TFProgressDialog;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.online.LoginAction;
import com.tf.thinkdroid.manager.online.OnlineService;

public class LoginActivity extends Activity implements View.OnClickListener, LoginAction.LoginListener {

    private static final int DIALOG_PROGRESS = 1;
    
    private Intent intent;
	private String tag;
    private TextView idTextView;
    private TextView pwTextView;
    private CheckBox rememberCheck;
	/**
	 * Created along with the activity, so it is bound to the activity's thread; dialog and toast
	 * work from the login callbacks goes through it.
	 */
	private MessageHandler handler = new MessageHandler();
	
	@Override
	public final void loginFailed(LoginEvent event){
        // Maps the "errorCode" attribute to a message: 3 gives invalid login info, 1 gives
        // connection refused, and 0, any other code or a missing attribute give the generic
        // failure message, so msgID is never -1 past this block.
        Object obj = event.getAttribute("errorCode");
        int msgID = -1;
        if(obj != null){
            int errorcode = ((Integer)obj).intValue();
            switch(errorcode){
            case 3 : msgID = R.string.msg_invalid_logininfo; break;
                case 1 : msgID = R.string.msg_connection_refused; break;
                case 0 : msgID = R.string.msg_login_failed; break;
                default : msgID = R.string.msg_login_failed;
            }
        }
        else{
        	msgID = R.string.msg_login_failed;
        }
        if(msgID != -1)
        	handler.showToast(msgID);
        // Posted after the toast so the progress dialog shown in loginStarted is closed on the
        // handler's thread.
        handler.post(new Runnable() {
			public void run() {
				dismissDialog(DIALOG_PROGRESS);
			}
		});
	}
	
	@Override
	public final void logoutFailed() {		
	}

	@Override
	public final void loginFinished(){
		handler.post(new Runnable() {
			public void run() {
				dismissDialog(DIALOG_PROGRESS);
			}
		});
		// The remember choice is stored per tag; when unchecked the saved ID and password are
		// overwritten with empty strings, so the next onCreate shows empty fields.
		ManagerPreferences prefs = ManagerPreferences.getInstance(this);
		boolean remember = rememberCheck.isChecked();
		prefs.setRemember(tag, remember);
		if(remember){
			String id = idTextView.getText().toString();
			String pw = pwTextView.getText().toString();
			prefs.setId(tag, id);
            prefs.setPasswd(tag, pw);
		}
		else{
			prefs.setId(tag, "");
            prefs.setPasswd(tag, "");
		}
		Intent resultIntent = new Intent();
		// Copies the launching intent's extras, such as the tag, into the result so the caller can
		// tell which login finished.
		resultIntent.putExtras(intent);
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}

	@Override
	public final void logoutFinished(LoginEvent event) {	
	}
	
	@Override
	public final void loginStarted(){
		handler.post(new Runnable() {
			public void run() {
				showDialog(DIALOG_PROGRESS);
			}
		});
	}

	@Override
	public final void logoutStarted() {		
	}
	
	@Override
	public void onClick(View v) {
		// Empty ID or password stops here with a toast and never reaches the service.
		if(v.getId() == R.id.login){
			String id = idTextView.getText().toString();
			if((id == null) || (id.equals(""))){
				handler.showToast(R.string.msg_enter_username);
				return;
			}
			String pw = pwTextView.getText().toString();
			if((pw == null )|| (pw.equals(""))){
				handler.showToast(R.string.msg_enter_passwd);
				return;
			}
			OnlineService service = OnlineService.getService("webtop");
			// The listener is set before login() so the started, finished and failed callbacks
			// reach this activity.
			service.setLoginListener(this);
			service.login(id, pw);
		}
		else if(v.getId() == R.id.cancle){
			// Finishes without calling setResult, so the caller gets Android's default cancelled
			// result.
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.manager_online_title_tf);
		setContentView(R.layout.login);
		
		View bottomLayout = findViewById(R.id.bottomlayout);
		bottomLayout.setPadding(0, 0, 0, 20);
		
		intent = getIntent();
		// The tag selects whose saved ID, password and remember flag are read here and written in
		// loginFinished.
		tag = intent.getStringExtra("tag");
		ManagerPreferences prefs = ManagerPreferences.getInstance(this);
		
		idTextView = (TextView)findViewById(R.id.id);
		idTextView.setText(prefs.getId(tag));
		
		pwTextView = (TextView)findViewById(R.id.password);
		pwTextView.setText(prefs.getPasswd(tag));
		
		rememberCheck = (CheckBox)findViewById(R.id.remember);
		rememberCheck.setHintTextColor(Color.GRAY);
		rememberCheck.setChecked(prefs.isRemember(tag));
		
		((Button)findViewById(R.id.login)).setOnClickListener(this);
		((Button)findViewById(R.id.cancle)).setOnClickListener(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog(DIALOG_PROGRESS) creates the progress dialog here; any other id falls through
		// to the default.
		switch(id){
		case DIALOG_PROGRESS:
			TFProgressDialog dialog = new TFProgressDialog(this);
			dialog.setMessage(getString(R.string.msg_processing));
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				// Backing out of the progress dialog asks the service to cancel the login in
				// progress.
				public void onCancel(DialogInterface dialog) {
					OnlineService service = OnlineService.getService("webtop");
					service.cancelLogInOut();
				}
			});
			return dialog;
		}
		return super.onCreateDialog(id);
	}
	
	@Override
	protected void onDestroy() {
		OnlineService service = OnlineService.getService("webtop");
		// Unregistering stops the service from calling back into this activity after it is
		// destroyed.
		service.removeLoginListener(this);
		super.onDestroy();
	}
	
	/**
     * Shows toast messages on the UI thread.
     */
    final class MessageHandler extends Handler {
        /**
         * A single toast is reused, so a new message replaces the text shown instead of queuing
         * another toast.
         */
        private Toast toast;
        
        @Override
        public final void handleMessage(Message msg){
            switch(msg.what){
            // What code 2 is the only one showToast sends; arg1 carries the string resource id.
            case 2:
                if (toast == null) {
                    toast = Toast.makeText(LoginActivity.this, getString(msg.arg1), Toast.LENGTH_SHORT);
                } else {
                    toast.setText(getString(msg.arg1));
                }
                toast.show();
                break;
            }
            super.handleMessage(msg);
        }
        
        /**
         * Post a message to display toast message.
         * @param resId string resource id.
         */
        public final void showToast(int resId){
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = resId;
            sendMessage(msg);
        }
    }

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			// Waits 100 ms after focus is gained, then opens the soft keyboard on the focused
			// view, or on the ID field when nothing has focus.
			idTextView.postDelayed(new Runnable() {
				public void run() {
					View focusedView = getCurrentFocus();
					if( focusedView == null )
						focusedView = idTextView;
					focusedView.requestFocus();
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(focusedView, 0);
				}
			}, 100);
		}
	}
}
