/*
 * Runs one online service screen, switching between a login form and a remote file list for the
 * OnlineService chosen by getOnlineTag(). The login button checks both fields and calls
 * OnlineService.login. The LoginListener callbacks, registered with the service in onResume, post
 * view changes through msgHandler and show or dismiss activity dialogs 13 and 14. A successful
 * login builds the list and its OnlineFileActionAdapter in showListView and saves or clears the
 * stored credentials. A finished logout tears both down and brings back the form. Dialog
 * dismissals and activity results send file operations on the list's current item to
 * actionAdapter.
 */
package com.tf.thinkdroid.manager.online;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tf.common.net.login.LoginEvent;
import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFragment;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.online.LoginAction;
import com.tf.thinkdroid.manager.dialog.ConfirmDeleteDialog;
import com.tf.thinkdroid.manager.dialog.NewFileDialog;
import com.tf.thinkdroid.manager.dialog.RenameDialog;
import com.tf.thinkdroid.manager.dialog.SortByDialog;
import com.tf.thinkdroid.manager.file.IFile;

public abstract class OnlineFragment extends ManagerFragment
        implements DialogInterface.OnDismissListener, View.OnClickListener, LoginAction.LoginListener {

    protected View contentView;
    protected View loginView;
    protected FrameLayout mainView;

    /**
     * These are the login form fields. idTextView also serves as the default focus target and
     * supplies a window token when the keyboard is hidden.
     */
    public TextView idTextView;
    public TextView pwTextView;
    public CheckBox rememberCheck;

    /**
     * Null while the login form is shown. showListView creates it together with actionAdapter, and
     * showLoginView clears both.
     */
    protected FileListView listView;
    protected OnlineFileActionAdapter actionAdapter;
    protected OnlineService onlineService;

    /**
     * Recorded on pause and stop. When logged out and the saved focus is not a text field,
     * onResume replaces it with the id box.
     */
    private View currentFocus;
    /**
     * Cleared in onStop. onResume passes it to showListView as the starting directory when it is
     * non-null, otherwise null.
     */
    private Object lastDir;

    protected abstract OnlineFileActionAdapter createOnlineFileActionAdapter();

    protected abstract FileListView createFileListView();

    protected void setListMenu() {
    }

    protected void updateListMenu() {
    }

    public void onStop() {
        super.onStop();
        currentFocus = getActivity().getCurrentFocus();
        lastDir = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        OnlineService service = OnlineService.getService(getOnlineTag());
        // Re-registered on every resume; onDestroy removes it again.
        service.setLoginListener(this);

        // The listView null check stops a second list from being added to mainView when an already
        // logged-in screen resumes.
        if (service.isLoggedIn() && listView == null) {
            showListView(lastDir != null ? (IFile)lastDir : null);
        }

        if (service.isLoggedIn() == false
                && (currentFocus == null || currentFocus instanceof TextView == false)) {
            currentFocus = idTextView;
        }
        if (service.isLoggedIn()) {
            showLogInfoView();
        }
    }

    public final void showListView(IFile dir) {
        // Order matters here. The adapter must exist before it becomes the context menu listener
        // and receives the list. The list is added to mainView before initialize(dir) runs, and
        // after a login dir is null.
        listView = createFileListView();
        actionAdapter = createOnlineFileActionAdapter();
        listView.setOnCreateContextMenuListener(actionAdapter);
        actionAdapter.setFileListView(listView);
        mainView.addView(listView);

        listView.initialize(dir);

        setListMenu();
        updateListMenu();

        listView.setVisibility(View.VISIBLE);
    }

    public final void showLoginView() {
        // Drops the list and its adapter so that the next showListView, from a login or from
        // onResume, starts from scratch.
        mainView.removeView(listView);
        listView = null;
        actionAdapter = null;

        loginView.setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.online_login_info).setVisibility(View.GONE);
        contentView.findViewById(R.id.online_list_view).setVisibility(View.GONE);
        contentView.findViewById(R.id.online_list_empty).setVisibility(View.VISIBLE);

        final View view = idTextView;

        // Focus and the soft keyboard are posted to the id field so they run once the current UI
        // work is done and the form is visible again.
        view.post(new Runnable() {
            public void run() {
                if (view != null) {
                    view.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, 0);
                }
            }
        });
    }

    public final void showLogInfoView() {
        loginView.setVisibility(View.GONE);
        contentView.findViewById(R.id.online_login_info).setVisibility(View.VISIBLE);

        /* 로그인 정보 셋팅 */
        SmbLogin login = (SmbLogin) onlineService.getLogin();
        // This local variable shadows the idTextView field, which stays bound to the login form's
        // id box; here it holds the username label of the info panel.
        TextView idTextView = (TextView) contentView.findViewById(R.id.username);
        idTextView.setText(login.loginInfo.getUserName());

        // 로그아웃 버튼의 리스너를 등록한다.
        Button logoutBtn = (Button) contentView.findViewById(R.id.logout);
        logoutBtn.setOnClickListener(this);

        contentView.findViewById(R.id.online_list_empty).setVisibility(View.GONE);
        contentView.findViewById(R.id.online_list_view).setVisibility(View.VISIBLE);
    }

    protected abstract String getOnlineTag();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The service and msgHandler are set before any view exists because every login and logout
        // callback relies on them.
        onlineService = OnlineService.getService(getOnlineTag());
        msgHandler = new MessageHandler(getActivity());
        contentView = inflater.inflate(R.layout.online_content, null);
        contentView.setDrawingCacheEnabled(false);

        mainView = (FrameLayout) contentView.findViewById(R.id.online_list);
        loginView = contentView.findViewById(R.id.online_login);
        initLoginView();
        
        return contentView;
    }

    public void initLoginView() {
        Button button = (Button) loginView.findViewById(R.id.login);
        button.setOnClickListener(this);

        /* 로그인 정보 셋팅 */
        initLoginData();
    }

    /**
     * Fills the form from the preferences stored for this tag. After a login without remember,
     * these are the empty strings that loginFinished saved.
     */
    private void initLoginData() {
        ManagerPreferences pref = ManagerPreferences.getInstance(getActivity());
        String id = pref.getId(getOnlineTag());
        String passwd = pref.getPasswd(getOnlineTag());
        boolean remember = pref.isRemember(getOnlineTag());

        idTextView = (TextView) loginView.findViewById(R.id.id);
        idTextView.setText(id);

        pwTextView = (TextView) loginView.findViewById(R.id.password);
        pwTextView.setText(passwd);

        rememberCheck = (CheckBox) loginView.findViewById(R.id.remember);
        rememberCheck.setChecked(remember);
    }


    public void onDestroy() {
        super.onDestroy();

        onlineService.removeLoginListener(this);
        // The service and adapter are finished only when the activity itself is finishing. A
        // destroy without a finishing activity only removes the listener.
        if (getActivity().isFinishing()) {
            onlineService.finish();
            if (actionAdapter != null) {
                actionAdapter.finish();
            }
        }
    }

    public void onDismiss(DialogInterface dialog) {
        // Each dialog type is acted on only when its result is not 1. ConfirmDeleteDialog is the
        // exception and is checked with isDeletion() instead.
        if (dialog instanceof SortByDialog) {
            SortByDialog sortByDialog = (SortByDialog) dialog;
            if (sortByDialog.getResult() != 1) {
                int sortBy = sortByDialog.getSortBy();
                // A new sort is applied and saved for this tag only when the choice differs from
                // the list's current order.
                if (sortBy != listView.getCurrentSortBy()) {
                    listView.sort(sortBy);
                    listView.notifyDataSetChanged();

                    ManagerPreferences.getInstance(getActivity()).setSortBy(getOnlineTag(),
                            sortBy);
                }
            }
        } else if (dialog instanceof NewFileDialog) {
            NewFileDialog newFileDialog = (NewFileDialog) dialog;

            if (newFileDialog.getResult() != 1) {
                String fileName = newFileDialog.getFileName();

                // The folder is created in the directory the list is showing.
                actionAdapter.newFolder(listView.currentDir, fileName);
            }
        } else if (dialog instanceof ConfirmDeleteDialog) {
            if (((ConfirmDeleteDialog) dialog).isDeletion()) {
                actionAdapter.delete(listView.getCurrentItem());
            }
        } else if (dialog instanceof RenameDialog) {
            RenameDialog renameDialog = (RenameDialog) dialog;
            if (renameDialog.getResult() != 1) {
                String renameTo = renameDialog.getRenameTo();

                // An empty name shows the rename label as a toast, and a name rejected by
                // ManagerUtils.isValidFileName shows the invalid file name message. Only a name
                // that passes both checks reaches actionAdapter.rename.
                if (renameTo == null || renameTo.equalsIgnoreCase("")) {
                    msgHandler.showToast(R.string.rename_label);
                } else {
                    boolean valid = ManagerUtils.isValidFileName(renameTo);
                    if (valid) {
                        actionAdapter.rename(listView.getCurrentItem(), renameTo);
                    } else {
                        msgHandler.showToast(R.string.msg_invalid_filename);
                    }
                }
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than cancelled is handled, so data must then be non-null. The request
        // code selects copy (3), move (2) or download (5) of the current item into the
        // "selected_dir" extra.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
            case 3:
                String copyTo = data.getStringExtra("selected_dir");
                actionAdapter.copy(listView.getCurrentItem(), copyTo);

                break;
            case 2:
                String moveTo = data.getStringExtra("selected_dir");
                actionAdapter.move(listView.getCurrentItem(), moveTo);

                break;
            case 5:
                String downloadTo = data.getStringExtra("selected_dir");
                actionAdapter.download(listView.getCurrentItem(), downloadTo);

                break;
            default:
                break;
            }
        }
    }

    /**
     * 로그인 버튼을 눌렀을 때나 로그아웃 버튼을 눌렀을 때의 처리
     */
    public void onClick(View v) {
        // The id is checked before the password, so when both are empty only the username toast
        // appears.
        if (v.getId() == R.id.login) {
            String id = idTextView.getText().toString();
            if (id == null || id.equals("")) {
                msgHandler.showToast(R.string.msg_enter_username);
                return;
            }

            String pw = pwTextView.getText().toString();
            if (pw == null || pw.equals("")) {
                msgHandler.showToast(R.string.msg_enter_passwd);
                return;
            }

            // The keyboard is hidden before the login call is made.
            hideSoftKeyboard();

            OnlineService service = OnlineService.getService(getOnlineTag());
            service.login(id, pw);
        } else if (v.getId() == R.id.logout) {
            onlineService.logout();
        }
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(idTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        imm.hideSoftInputFromWindow(pwTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 로그인에 성공했을 때의 처리
     */
    @Override
    public final void loginFinished() {
        // The list and info panel are built in a posted Runnable, while the preferences below are
        // written immediately on the calling thread.
        msgHandler.post(new Runnable() {
            public final void run() {
                /* 로그인 시도 progress dialog dismiss */
                getActivity().dismissDialog(13);

                showListView(null);
                showLogInfoView();
            }
        });

        ManagerPreferences pref = ManagerPreferences.getInstance(getActivity());
        boolean isRemember = rememberCheck.isChecked();
        pref.setRemember(getOnlineTag(), isRemember);
        // When remember is unchecked, the stored id and password are overwritten with empty
        // strings, so initLoginData later shows an empty form.
        if (isRemember) {
            String id = idTextView.getText().toString();
            String pw = pwTextView.getText().toString();
            pref.setId(getOnlineTag(), id);
            pref.setPasswd(getOnlineTag(), pw);
        } else {
            pref.setId(getOnlineTag(), "");
            pref.setPasswd(getOnlineTag(), "");
        }
    }

    /**
     * 로그인에 실패했을 때의 처리 - Error 별로 분기하여 toast message 현시
     */
    @Override
    public final void loginFailed(LoginEvent event) {
        // Without an "errorCode" attribute the generic failure message is used. Code 1 maps to
        // connection refused, 3 to invalid login info, and any other code to the generic message.
        // The attribute must be an Integer for the cast below.
        int msgId = -2;
        Object galleryError = event.getAttribute("errorCode");

        if (galleryError == null) {
            msgId = R.string.msg_login_failed;
        } else {

            int errorCode = (Integer) galleryError;

            switch (errorCode) {
            case 1:
                msgId = R.string.msg_connection_refused;
                break;
            case 3:
                msgId = R.string.msg_invalid_logininfo;
                break;
            default:
                msgId = R.string.msg_login_failed;
                break;
            }
        }
        if (msgId != -1) {
            msgHandler.showToast(msgId);
        }

        // Dismisses dialog 13 that loginStarted showed and re-enables the login button that
        // loginStarted disabled.
        msgHandler.post(new Runnable() {
            public final void run() {
                /* 로그인 시도 progress dialog dismiss */
                getActivity().dismissDialog(13);

                Button loginButton = (Button) loginView.findViewById(R.id.login);
                loginButton.setEnabled(true);
            }
        });
    }

    /**
     * 로그아웃에 성공했을 때의 처리
     */
    public void logoutFinished(LoginEvent event) {
        // The adapter and service are finished immediately; only the view changes wait for the
        // handler.
        if (actionAdapter != null) {
            actionAdapter.finish();
        }

        onlineService.finish();

        msgHandler.post(new Runnable() {
            public final void run() {
                // While the activity is finishing, the dialog dismissal and the return to the form
                // are skipped.
                if (!getActivity().isFinishing()) {
                    /* 로그아웃 progress dialog dismiss */
                    getActivity().dismissDialog(14);

                    Button loginButton = (Button) loginView.findViewById(R.id.login);
                    loginButton.setEnabled(true);

                    // After showLoginView drops the list, initLoginData reloads the fields from
                    // the preferences.
                    showLoginView();

                    initLoginData();
                }
            }
        });
    }

    /**
     * 로그아웃에 실패했을 때의 처리
     */
    @Override
    public final void logoutFailed() {
        msgHandler.post(new Runnable() {
            public final void run() {
                if (!getActivity().isFinishing()) {
                    /* 로그아웃 progress dialog dismiss */
                    getActivity().dismissDialog(14);
                }
            }
        });

        // The toast is shown even when the activity is finishing, and the list and info panel stay
        // in place after a failed logout.
        msgHandler.showToast(R.string.msg_logout_failed);
    }

    /**
     * 로그인을 처음 시작했을 때의 처리
     */
    @Override
    public final void loginStarted() {
        msgHandler.post(new Runnable() {
            public final void run() {
                if (!getActivity().isFinishing()) {
                    // The button stays disabled until loginFailed re-enables it or, after a
                    // successful login, until logoutFinished does.
                    Button loginButton = (Button) loginView.findViewById(R.id.login);
                    loginButton.setEnabled(false);

                    /* 로그인 시도 progress dialog 띄우기 */
                    getActivity().showDialog(13);
                }
            }
        });
    }

    /**
     * 로그아웃을 시작했을 때의 처리
     */
    @Override
    public final void logoutStarted() {
        msgHandler.post(new Runnable() {
            public final void run() {
                if (!getActivity().isFinishing()) {
                    /* 로그아웃 progress dialog 띄우기 */
                    getActivity().showDialog(14);
                }
            }
        });
    }

    public void onPause() {
        super.onPause();

        // Hides the keyboard from both fields before the screen is left.
        hideSoftKeyboard();

        currentFocus = getActivity().getCurrentFocus();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        // Moves focus to the root content view after every configuration change.
        contentView.requestFocus();
    }
}
