/*
 * Lists the google account's files and keeps one list in a static cache under the key root, shared
 * by every instance. listFiles either starts a GoogleListFilesAction on a background thread, when
 * refresh is set or nothing is cached, or replays started and finished events from the cache on
 * the caller's thread. Every event is forwarded to the callback. A finished listing replaces the
 * cached list when refresh was set, otherwise it fills the cache only if it is empty, and then
 * refresh is cleared.
 */
package com.tf.thinkdroid.manager.online.google;

import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.action.ListFilesAction;
import com.tf.thinkdroid.manager.action.event.ListFilesEvent;
import com.tf.thinkdroid.manager.action.online.google.GoogleListFilesAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.IFileSystemView;
import com.tf.thinkdroid.manager.online.OnlineService;

import java.util.ArrayList;
import java.util.HashMap;

public final class GoogleFileSystemView implements
                                       ListFilesAction.ListFilesListener,
                                       IFileSystemView {
    
    /**
     * Receives every event. GoogleFileListView passes itself here.
     */
    private ListFilesAction.ListFilesListener callBack;
    /**
     * Static so the list survives new views. GoogleActivity sets it to null on logout and on
     * finish, and the next constructor creates a new map.
     */
    static HashMap<String, ArrayList<IFile>> fileCache;
    
    /**
     * Set by GoogleFileListView.changeDirectory and cleared by listFilesFinished.
     */
    boolean refresh = false; 

    public GoogleFileSystemView(ListFilesAction.ListFilesListener callBack) {
        this.callBack = callBack;
        if (fileCache == null) {
            fileCache = new HashMap<String, ArrayList<IFile>>();
        }
    }
    
    /**
     * Changes the cached list in place. Removal matches entries using the file's equals.
     */
    public static void removeCacheFile(IFile file) {
        ArrayList<IFile> list = fileCache.get("root");
        list.remove(file);
    }
    
    public final void listFiles(IFile rootDir, IFileFilter fileFilter) {
        
        // Only the key root is ever used, whatever rootDir is passed.
        if (refresh || !fileCache.containsKey("root")) {
            // load the list from the server
            GoogleOnlineService googleService = (GoogleOnlineService)OnlineService.getService("google");
            GoogleListFilesAction listFileAction = new GoogleListFilesAction(googleService.getDocsService());
            listFileAction.setFileFilter(fileFilter);
            listFileAction.setParent(rootDir);
            listFileAction.addListFilesListener(this);
    
            Thread thread = FileActionAdapter.createOnBackgroundThread(listFileAction);
            thread.start();
        } else {
            // The started and finished callbacks each get their own event object. Both events are
            // raised on the caller's thread before this method returns.
            this.listFilesStarted(new ListFilesEvent(rootDir, fileFilter));

            ListFilesEvent event = new ListFilesEvent(rootDir, fileFilter);
            event.files = fileCache.get("root");
            this.listFilesFinished(event);
        }
    }

    public final void listFilesFailed(ListFilesEvent event, int reason) {
        callBack.listFilesFailed(event, reason);
    }
    
    public final void listFilesFinished(ListFilesEvent event) {
        // When refresh is set, the old entry is dropped so the server result always replaces it.
        // When it is not set and an entry exists, the new files are delivered but not cached.
        if (refresh) {
            fileCache.remove("root");
        }
        
        ArrayList<IFile> files = event.files;
        if (!fileCache.containsKey("root")) {
            fileCache.put("root", files);
        }

        refresh = false;
        callBack.listFilesFinished(event);
    }
    
    public final void listFilesStarted(ListFilesEvent event) {
        callBack.listFilesStarted(event);
    }
    
    public final void listFilesUpdated(ListFilesEvent event) {
        callBack.listFilesUpdated(event);
    }
}
