package com.tf.thinkdroid.manager.online.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.action.ListFilesAction;
import com.tf.thinkdroid.manager.action.event.ListFilesEvent;
import com.tf.thinkdroid.manager.action.online.tf.TFOnlineListFilesAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.IFileSystemView;
import com.tf.thinkdroid.manager.file.online.tf.TFOnlineFile;
import com.tf.thinkdroid.manager.online.OnlineService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists folders of the "webtop" storage and keeps what it has seen in a static cache: every file
 * by its id (the last segment of its path), and every listed folder's children. A folder already
 * listed is served from the cache unless a refresh was asked for, and a new view lists its first
 * folder afresh. Callbacks go on to the view.
 */
public final class TFOnlineFileSystemView implements IFileSystemView, ListFilesAction.ListFilesListener {

    /** File id -> file. */
    public static Map<String, IFile> fileCache = Collections.synchronizedMap(new HashMap<String, IFile>());

    /** Folder id -> its children as last listed. */
    private static final Map<String, ArrayList<IFile>> childCache = new HashMap<String, ArrayList<IFile>>();

    private final ListFilesAction.ListFilesListener callBack;
    private boolean refresh = true;

    public TFOnlineFileSystemView(ListFilesAction.ListFilesListener callBack) {
        this.callBack = callBack;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    private static String idOf(IFile file) {
        return ((TFOnlineFile) file).getId();
    }

    public static synchronized void cacheFile(IFile parent, IFile file) {
        fileCache.put(idOf(file), file);
        if (parent != null) {
            ArrayList<IFile> children = childCache.get(idOf(parent));
            if (children != null) {
                removeById(children, idOf(file));
                children.add(file);
            }
        }
    }

    public static synchronized void removeCacheFile(IFile file) {
        fileCache.remove(idOf(file));
        childCache.remove(idOf(file));
        if (file.getParentIFile() != null) {
            removeCacheFileFrom(file.getParentIFile(), file);
        }
    }

    public static synchronized void removeCacheFileFrom(IFile parent, IFile file) {
        ArrayList<IFile> children = childCache.get(idOf(parent));
        if (children != null) {
            removeById(children, idOf(file));
        }
    }

    private static void removeById(ArrayList<IFile> files, String id) {
        for (int i = files.size() - 1; i >= 0; i--) {
            if (idOf(files.get(i)).equals(id)) files.remove(i);
        }
    }

    public static IFile getFile(String id) {
        return fileCache.get(id);
    }

    public static synchronized void clearCache() {
        fileCache.clear();
        childCache.clear();
    }

    public void listFiles(IFile parent, IFileFilter filter) {
        ArrayList<IFile> cached;
        synchronized (TFOnlineFileSystemView.class) {
            cached = refresh ? null : childCache.get(idOf(parent));
            if (cached != null) cached = new ArrayList<IFile>(cached);
        }
        if (cached == null) {
            TFOnlineListFilesAction action = new TFOnlineListFilesAction(
                    (SmbLogin) OnlineService.getService("webtop").getLogin());
            action.setParent(parent);
            action.setFileFilter(filter);
            action.addListFilesListener(this);
            FileActionAdapter.createOnBackgroundThread(action).start();
        } else {
            ListFilesEvent event = new ListFilesEvent(parent, filter);
            callBack.listFilesStarted(event);
            event.files = cached;
            callBack.listFilesFinished(event);
        }
    }

    public void listFilesStarted(ListFilesEvent event) {
        callBack.listFilesStarted(event);
    }

    public void listFilesUpdated(ListFilesEvent event) {
        callBack.listFilesUpdated(event);
    }

    public void listFilesFinished(ListFilesEvent event) {
        synchronized (TFOnlineFileSystemView.class) {
            fileCache.put(idOf(event.parent), event.parent);
            if (event.files != null) {
                for (IFile file : event.files) {
                    fileCache.put(idOf(file), file);
                }
                childCache.put(idOf(event.parent), new ArrayList<IFile>(event.files));
            }
        }
        refresh = false;
        callBack.listFilesFinished(event);
    }

    public void listFilesFailed(ListFilesEvent event, int errorCode) {
        callBack.listFilesFailed(event, errorCode);
    }
}
