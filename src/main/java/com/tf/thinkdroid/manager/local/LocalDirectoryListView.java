/*
 * Lists directories together with files filtered by office type. The adapter adds directories
 * always, and adds a file only if its extension passes the ProductUtils check for the type: 1
 * calc, 2 write, 3 show. Any other value, including the default 4, accepts every file. Only
 * directory rows are enabled, so files are shown but cannot be clicked.
 */
package com.tf.thinkdroid.manager.local;

import android.content.Context;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.ProductUtils;
import com.tf.thinkdroid.manager.FileListAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ListArrayAdapter;
import com.tf.thinkdroid.manager.MessageHandler;

public class LocalDirectoryListView extends LocalFileListView{

    /**
     * Read by the adapter each time an item is added; the two-argument constructor leaves it at 4.
     */
    int OFFICE_TYPE = 4;
    
    public LocalDirectoryListView(Context context, MessageHandler msgHandler) {
        // Both constructors pass -1 to the parent, and only the second one changes OFFICE_TYPE.
        super(context, msgHandler, -1);
    }

    public LocalDirectoryListView(Context context, MessageHandler msgHandler, int officeType) {
        super(context, msgHandler, -1);
        OFFICE_TYPE = officeType;
    }
    
    @Override
    protected final ListArrayAdapter<FileListItem> createFileListAdapter() {
        return new DiectoryFileListAdapter(getContext());
    }
    final class DiectoryFileListAdapter extends FileListAdapter{

        public DiectoryFileListAdapter(Context context) {
            super(context);
        }

        @Override
        public final void add(Object object){
            boolean addable = false;
            FileListItem fileItem = (FileListItem)object;
            String ext = FileUtils.getExtension(fileItem.file.getName());
            switch(OFFICE_TYPE) {
                case 1:
                    addable = ProductUtils.isCalcExtension(ext);
                    break;
                case 2: 
                    addable = ProductUtils.isWriteExtension(ext) ;
                    break;
                case 3:
                    addable = ProductUtils.isShowExtension(ext);
                    break;
                default:
                    addable = true;
                    break;
            }
            
            // Directories are added whatever their extension, so it is always possible to navigate
            // into folders.
            if(addable || fileItem.file.isDirectory()){
                super.add(fileItem);
            }
        }
        
        @Override
        public final boolean isEnabled(int position){
            boolean isEnabled = false;
            FileListItem currentItem = (FileListItem)getItem(position);
            
            // Any row that is not a directory reports disabled.
            if (currentItem.file.isDirectory())
                isEnabled = true;
            
            return isEnabled;
        }
    }
}
