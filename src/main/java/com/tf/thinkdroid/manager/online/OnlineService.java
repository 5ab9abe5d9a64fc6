/*
 * Registry and base class for online storage services. getService keeps one instance per tag, and
 * subclasses supply the login, download and upload actions through the create factory methods.
 * login runs a fresh LoginAction on a new thread after cancelling any earlier attempt, and logout
 * later reuses that same action on another thread, so login must have run before logout. download
 * and upload each wrap an action in a background thread, record that thread in actionThreadList
 * and attach a listener that removes it on cancel, on failure or after the last file. finish
 * interrupts every recorded thread and clears the list along with the shared callbacks.
 */
package com.tf.thinkdroid.manager.online;

import com.tf.common.net.login.AbstractLogin;
import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.action.event.TransferEvent;
import com.tf.thinkdroid.manager.action.online.DownloadAction;
import com.tf.thinkdroid.manager.action.online.LoginAction;
import com.tf.thinkdroid.manager.action.online.UploadAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.local.LocalFile;
import com.tf.thinkdroid.manager.online.google.GoogleOnlineService;
import com.tf.thinkdroid.manager.online.tf.TFOnlineService;

import java.util.HashMap;
import java.util.Vector;

public abstract class OnlineService {
    /**
     * Thread started by the most recent login call. cancelLogInOut interrupts it, and its run
     * method compares itself with this field.
     */
    private Thread              loginThread;
    /**
     * Action created by the latest login. It stays set after cancelLogInOut, and logout and
     * removeLoginListener both work on it.
     */
    private LoginAction         loginAction;

    /**
     * Services shared across the process, keyed by tag. getService fills it on first use, and
     * nothing in this class removes entries.
     */
    private static HashMap<String, OnlineService> map       = new HashMap<String, OnlineService>();

    /**
     * Threads of downloads and uploads in progress. Entries are added on the calling thread and
     * removed by listeners on the transfer threads, which Vector's synchronized methods allow.
     */
    protected Vector<Thread> actionThreadList      = new Vector<Thread>();

    protected AbstractLogin login;
    protected LoginAction.LoginListener loginListener;

    /**
     * Optional extra listeners that are added to every download or upload started afterwards.
     * finish sets both back to null.
     */
    private DownloadAction.DownloadListener downloadCallBack;
    private UploadAction.UploadListener     uploadCallBack;

    /**
     * Interrupting the login thread reaches the overridden interrupt, which cancels the
     * LoginAction instead of flagging the thread. Nulling login makes isLoggedIn return false
     * until the next login.
     */
    public final void cancelLogInOut() {
        if (loginThread != null && loginThread.isAlive()) {
            loginThread.interrupt();
        }
        login = null;
    }

    protected abstract DownloadAction createDownloadAction();

    protected abstract AbstractLogin createLogin();

    protected abstract LoginAction createLoginAction();

    protected abstract UploadAction createUploadAction();

    /**
     * Returns null without starting anything when the subclass offers no download action. The
     * thread is created before the listeners so the bookkeeping listener can capture it. Listeners
     * are added in this order: the caller's listener, then downloadCallBack, then bookkeeping.
     */
    public final DownloadAction download(final FileListItem fli, String downLoadPath,
                                         DownloadAction.DownloadListener listener) {
        final DownloadAction action = createDownloadAction();
        if (action == null) return null;

        // encapsulating...
        final Thread thread = FileActionAdapter.createOnBackgroundThread(action);

        action.addDownloadListener(listener);
        if (downloadCallBack != null) action.addDownloadListener(downloadCallBack);
        action.addDownloadListener(new DownloadAction.DownloadListener() {
            public final void downloadPrepared() {}

            public final void downloadStarted(TransferEvent event) {}

            public final void downloading(TransferEvent event) {}

            public final void downloadCancelled(TransferEvent event) {
                // cancel...
                actionThreadList.remove(thread);
            }

            public final void downloadFailed(TransferEvent event, int reason) {
                // fail...
                actionThreadList.remove(thread);
            }

            public final void downloadFinished(TransferEvent event) {
                // File indexes start at zero. With 3 files the thread is removed only when
                // currentFileIndex is 2, and the earlier per-file finishes leave it listed.
                if (event.totalFileCount == event.currentFileIndex + 1) {
                    // finish...
                    actionThreadList.remove(thread);
                }
            }
        });

        action.setDestDir(new LocalFile(downLoadPath));
        action.setSrcFile(fli.file);

        // The thread is recorded before start, so a transfer that ends at once cannot try to
        // remove it before it has been added.
        this.actionThreadList.add(thread);
        thread.start();

        return action;
    }

    /**
     * Callbacks are cleared first so transfers started later do not receive them. The list is
     * copied to an array so that listeners removing entries do not disturb the loop. Threads that
     * are dead or already flagged as interrupted are skipped.
     */
    public final void finish() {
        this.downloadCallBack = null;
        this.uploadCallBack = null;

        for (Thread thread : actionThreadList.toArray(new Thread[0])) {
            if (thread.isAlive() && !thread.isInterrupted()) {
                thread.interrupt();
            }
        }
        this.actionThreadList.clear();
    }

    protected abstract IFile getIFile(String path);

    /**
     * Only the tags webtop, google and ucloud build a service. Any other tag, or a ucloud class
     * that fails to load, stores and returns null. Because a stored null reads back as null, such
     * a tag is tried again on every call.
     */
    public static OnlineService getService(String tag) {
        OnlineService onlineService = map.get(tag);
        if (onlineService == null) {
            if (tag.equals("webtop")) {
                onlineService = new TFOnlineService();
            } else if (tag.equals("google")) {
                onlineService = new GoogleOnlineService();
            } else if (tag.equals("ucloud")) {
                onlineService = createUCloudService();
            }
            map.put(tag, onlineService);
        }
        return onlineService;
    }

    /**
     * The class is loaded by name through reflection, so this class holds no compile-time
     * reference to it. Load and construction failures are printed and return null.
     */
    private static OnlineService createUCloudService() {
        try {
            Class<?> className = Class.forName("com.tf.ucloud.online.UCloudOnlineService");
            return (OnlineService)className.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final AbstractLogin getLogin() {
        return login;
    }

    public final boolean isLoggedIn() {
        if (login == null) {
            return false;
        }
        return login.isLoggedIn();
    }

    /**
     * The listener set by setLoginListener is attached here, so it must be set before this call to
     * be notified. The id and password go only to the action.
     */
    public final void login(String id, String password) {
        cancelLogInOut();

        login = this.createLogin();
        loginAction = this.createLoginAction();

        loginAction.addLoginListener(loginListener);
        loginAction.setId(id);
        loginAction.setPassword(password);

        // run calls this local copy, which ties the started attempt to this call's action even
        // after a later login replaces the field.
        final LoginAction action = loginAction;
        loginThread = new Thread() {
            @Override
            public void interrupt() {
                loginAction.cancel();
            }

            @Override
            public void run() {
                super.run();
                // an attempt replaced by a later login() before it ran is not started
                if (loginThread == this) {
                    action.login();
                }
            }
        };
        loginThread.start();
    }

    /**
     * Reuses the action from the last login, so login must have run first. Clearing the listeners
     * and re-adding loginListener leaves only the current listener. This thread is not stored in
     * loginThread, so cancelLogInOut cannot stop it.
     */
    public final void logout() {
        loginAction.clearLoginListeners();
        loginAction.addLoginListener(loginListener);
        Thread logoutThread = new Thread() {
            @Override
            public void run() {
                loginAction.logout();
            }
        };
        logoutThread.start();
    }

    /**
     * Does nothing before the first login, because no action exists yet.
     */
    public final void removeLoginListener(LoginAction.LoginListener listener) {
        if (loginAction != null) {
            loginAction.removeLoginListener(listener);
        }
    }

    public final void setDownloadCallBack(DownloadAction.DownloadListener callBack) {
        this.downloadCallBack = callBack;
    }

    public final void setLoginListener(LoginAction.LoginListener listener) {
        this.loginListener = listener;
    }

    public final void setUploadCallBack(UploadAction.UploadListener callBack) {
        this.uploadCallBack = callBack;
    }

    /**
     * Works like download, but it returns null when no upload action exists, sets the source
     * first, and gets the destination from the subclass getIFile.
     */
    public final UploadAction upload(final FileListItem fli, final String dirPath,
            UploadAction.UploadListener listener) {
        final UploadAction action = createUploadAction();
        if (action == null) {
            return null;
        }

        // encapsulating...
        final Thread thread = FileActionAdapter.createOnBackgroundThread(action);

        action.addUploadListener(listener);
        if (uploadCallBack != null) action.addUploadListener(uploadCallBack);
        action.addUploadListener(new UploadAction.UploadListener() {
            public final void uploadPrepared() {}

            public final void uploadStarted(TransferEvent event) {}

            public final void uploading(TransferEvent event) {}

            public final void uploadCancelled(TransferEvent event) {
                // cancel...
                actionThreadList.remove(thread);
            }

            public final void uploadFailed(TransferEvent event, int reason) {
                // fail...
                actionThreadList.remove(thread);
            }

            public final void uploadFinished(TransferEvent event) {
                // Uses the same zero-based last-file check as download.
                if (event.totalFileCount == event.currentFileIndex + 1) {
                    // finish...
                    actionThreadList.remove(thread);
                }
            }
        });

        action.setSrcFile(fli.file);
        action.setDestDir(this.getIFile(dirPath));

        this.actionThreadList.add(thread);
        thread.start();

        return action;
    }
}
