package com.tf.thinkdroid.manager.action.online.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.FileAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.online.tf.TFOnlineFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Shares an online file with e-mail addresses: the server sends them the message and a link.
 */
public final class TFOnlineShareAction extends FileAction {

	public interface ShareListener {
		void shareStarted();

		void shareFinished();

		void shareFailed(int errorCode);
	}

	public IFile srcFile;
	public ArrayList<String> emailList;
	public String message;
	private final SmbLogin login;
	private final Vector<ShareListener> listeners = new Vector<ShareListener>();

	public TFOnlineShareAction(SmbLogin login) {
		this.login = login;
	}

	public void addShareListener(ShareListener l) {
		listeners.add(l);
	}

	public void run() {
		ShareListener[] ls = listeners.toArray(new ShareListener[0]);
		for (ShareListener l : ls) l.shareStarted();
		ArrayList<String> fields = new ArrayList<String>();
		for (String email : emailList) {
			fields.add("email");
			fields.add(email);
		}
		fields.add("message");
		fields.add(message);
		try {
			new TFOnlineRequest(login).send(((TFOnlineFile) srcFile).getUrl() + "/share",
					fields.toArray(new String[0]));
		} catch (IOException e) {
			e.printStackTrace();
			int code = TFOnlineRequest.codeOf(e);
			for (ShareListener l : ls) l.shareFailed(code);
			return;
		}
		for (ShareListener l : ls) l.shareFinished();
	}
}
