package com.tf.thinkdroid.manager;

import android.app.Fragment;

/**
 * Base of the manager's fragments; the subclass creates the handler for toasts and dialogs.
 */
public abstract class ManagerFragment extends Fragment {

	protected MessageHandler msgHandler;
}
