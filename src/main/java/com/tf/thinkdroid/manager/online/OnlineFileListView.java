/*
 * Provides the shared logic for remote file list screens. Each subclass supplies a service tag.
 * The tag picks the OnlineService instance at construction and is the key under which the sort
 * order is stored. Results of listing a directory arrive through the ListFilesListener callbacks.
 * listFilesFinished builds the list items on the calling thread and then posts the replacement of
 * the list contents to msgHandler. listFilesFailed turns an error code into a toast, followed by
 * either an empty view or a logout. Tapping an item opens its context menu instead of acting on
 * it.
 */
package com.tf.thinkdroid.manager.online;

import android.content.Context;
import android.view.View;

import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.ListFilesAction;
import com.tf.thinkdroid.manager.action.event.ListFilesEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;

import java.util.ArrayList;

/**
 * 온라인에서 사용할 파일 목록 화면의 공통 부분 추상 클래스이다.
 */
public abstract class OnlineFileListView extends FileListView implements ListFilesAction.ListFilesListener {

    /**
     * Shows the toasts and runs the posted Runnables that change the list, so the list callbacks
     * never modify the views directly.
     */
    protected MessageHandler msgHandler;
    protected OnlineService onlineService;

    /**
     * 생성자
     * 
     * @param context 현재 context
     * @param msgHandler 화면에 toast를 출력하기 위한 핸들러
     */
    public OnlineFileListView(Context context, MessageHandler msgHandler) {
        super(context);
        this.msgHandler = msgHandler;
        // getOnlineTag() is abstract and is called here from the constructor. Subclass
        // implementations therefore must not rely on their own instance fields, which are not yet
        // assigned at this point.
        onlineService = OnlineService.getService(getOnlineTag());
    }

    public abstract String getOnlineTag();

    public abstract void changeDirectory(IFile file, boolean backward);

    @Override
    protected final IFileFilter getFileFilter() {
        // Final, so every online list reports null as its file filter and no subclass can change
        // that.
        return null;
    }

    /**
     * 설정에서 정렬 순서를 읽어온다.
     */
    @Override
    protected final int getSortBy() {
        // The sort order is looked up by online tag, so each service keeps its own saved order.
        return ManagerPreferences.getInstance(getContext()).getSortBy(getOnlineTag());
    }

    /**
     * 목록 화면 아이템을 클릭했을 때의 처리
     */
    @Override
    public void onFileItemClick(View view, int position) {
        // A tap only opens the item's context menu; the file actions are chosen from that menu.
        listView.showContextMenuForChild(view);
    }

    /**
     * Builds a slash path from the parent chain, leaving out the topmost ancestor. Example: dir
     * "c" has parent "b", and "b" has parent "root", which has none. This gives dirStrings [c, b,
     * root]. The loop builds "c/" and then "b/c/", so path becomes "/b/c/" and finally "/b/c". A
     * dir with no parent returns only its own name, without a leading slash.
     */
    protected static String getDirectoryPath(IFile dir) {
        String path = "";
        if (dir.getParentIFile() == null) {
            path = dir.getName();
        } else {
            ArrayList<String> dirStrings = new ArrayList<String>();
            IFile file = dir;
            while (file != null) {
                dirStrings.add(file.getName());
                file = file.getParentIFile();
            }

            String directory = "";
            // The bound size()-1 drops the top ancestor, and prepending each name reverses the
            // child-first order of the list.
            for (int i = 0; i < dirStrings.size() - 1; i++) {
                directory = dirStrings.get(i) + "/" + directory;
            }

            path = "/" + directory;

            // With at least two names in the chain, directory always ends with "/" here, so this
            // step strips that trailing slash.
            if (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
        }

        return path;
    }

    /**
     * 파일 목록을 가져오는데 실패했을 때의 처리
     */
    @Override
    public final void listFilesFailed(ListFilesEvent event, int error) {
        // Code 2 logs the service out and does not post the empty view. Code 1 and every other
        // code show their own toast and then post the empty view.
        switch (error) {
        case 1:
            msgHandler.showToast(R.string.msg_connection_refused);
            msgHandler.post(new Runnable() {
                public final void run() {
                    showEmptyView();
                }
            });
            break;

        case 2:
            msgHandler.showToast(R.string.msg_loggedout_from_server);
            onlineService.logout();
            break;

        default:
            msgHandler.showToast(R.string.msg_listfiles_failed);
            msgHandler.post(new Runnable() {
                public final void run() {
                    showEmptyView();
                }
            });
            break;
        }
    }

    /**
     * 파일 목록을 업데이트 하기 전에 호출되는 콜백
     */
    @Override
    public void listFilesStarted(ListFilesEvent event) {

    }

    /**
     * 파일 목록을 가져온 후에 호출되는 콜백이다.
     */
    @Override
    public final void listFilesUpdated(ListFilesEvent event) {

    }

    /**
     * 파일 목록을 가져오는 것이 끝난 후에 호출되는 콜백이다.
     */
    @Override
    public void listFilesFinished(ListFilesEvent event) {
        ArrayList<IFile> files = event.files;

        final ArrayList<FileListItem> items = new ArrayList<FileListItem>();
        // The up-directory entry is added for every directory that has a parent, so only the top
        // directory can end up with no items and the empty view.
        if (currentDir.getParentIFile() != null) {
            items.add(createUpDirectoryItem(currentDir));
        }

        // A null file list is treated like an empty one.
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                FileListItem item = createFileItem(files.get(i));
                items.add(item);
            }
        }

        final OnlineFileListView fileListView = this;

        // Clearing, refilling, sorting and notifying run back to back inside a single posted
        // Runnable, with the items prepared beforehand.
        msgHandler.post(new Runnable() {
            public final void run() {
                fileListView.clear();

                if (items.size() > 0) {
                    for (FileListItem item : items) {
                        fileListView.addItem(item);
                    }
                    fileListView.sort();
                } else {
                    showEmptyView();
                }

                fileListView.notifyDataSetChanged();
                fileListView.requestFocus();
            }
        });
    }

}
