/*
 * Searches local files for the keyword from the launching intent, optionally limited by a type
 * extra, and lists the results under an action bar showing the keyword and the number found.
 * Tapping a result opens it with an activity in this package, edit for supported extensions and
 * view otherwise. Files that open are recorded in the recent files provider. A search failure with
 * code 6 returns RESULT_OK with the cancelled flag and finishes.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tf.base.Fragile;
import com.tf.thinkdroid.common.provider.RecentFilesProvider;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.MimeTypeMapper;
import com.tf.thinkdroid.common.util.ProductUtils;
import com.tf.thinkdroid.common.widget.TFActionBar;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.SearchAction;
import com.tf.thinkdroid.manager.action.event.SearchEvent;
import com.tf.thinkdroid.manager.file.local.LocalFile;
import com.tf.thinkdroid.manager.local.LocalFileSearchListView;

import java.io.File;

public class SearchActivity extends Activity implements Fragile, SearchAction.SearchListener {

    /**
     * Action, extra keys and result flag shared with the activities that start this search and
     * read its result.
     */
    public static final String INTENT_ACTION = "com.tf.intent.action.MANAGER_SEARCH_FILE";

    public static final String EXTRA_KEYWORD = "keyword";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_SEARCH_CANCELLED = "search_cancelled";

    private MessageHandler mHandler;
    private LocalFileSearchListView listView;
    private TFActionBar mBar;
    private TFActionBar.Label mTitle;
    private TFActionBar.Label mFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }

        // -1 when the intent carries no type extra.
        final int fileType = intent.getIntExtra(EXTRA_TYPE, -1);

        mHandler = new MessageHandler(this);
        // Subclassed so that a tap on a result opens the file and records it in recent files.
        listView = new LocalFileSearchListView(SearchActivity.this, mHandler, fileType) {

            @Override
            public void onFileItemClick(View view, int position) {
                LocalFile item = (LocalFile) super.getItem(position).file;
                File file = item;
                String name = file.getName();
                String extension = FileUtils.getExtension(name);

                String action = null;
                Intent intent = null;

                // Supported extensions open for editing with the app's own category; any other
                // file opens for viewing. Both use the MIME type mapped from the extension.
                if (ProductUtils.isSupportedExtension(extension)) {
                    action = Intent.ACTION_EDIT;
                    intent = new Intent(action);
                    intent.setDataAndType(Uri.fromFile(file), MimeTypeMapper.getMimeTypeFromExtension(extension));
                    intent.addCategory("com.tf.intent.category.DEFAULT");
                } else {
                    action = Intent.ACTION_VIEW;
                    intent = new Intent(action);
                    intent.setDataAndType(Uri.fromFile(file), MimeTypeMapper.getMimeTypeFromExtension(extension));
                }

                try {
                    // Limited to this package; if no activity here handles the intent, the method
                    // returns before the file is added to recent files.
                    intent.setPackage(getPackageName());
                    startActivityForResult(intent, 11);
                } catch (ActivityNotFoundException e) {
                    // No activity in this package can open the file.
                    return;
                }

                // Record the opened file in the recent files list.
                ContentValues values = new ContentValues();
                values.put("name", file.getName());
                values.put("file_path", file.getPath());
                // The intent is stored as a URI string so the entry can start the same activity
                // again.
                values.put("intent", intent.toURI());
                Uri contentUri = RecentFilesProvider.getContentUri(getContext());
                values.put("state", Integer.valueOf(1));
                getContentResolver().insert(contentUri, values);
            }

        };
        // Set before search() so the started and finished callbacks reach this activity.
        listView.setSearchListener(this);
        String keyword = intent.getStringExtra(EXTRA_KEYWORD);

        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.search, null);

        mBar = (TFActionBar) layout.findViewById(R.id.actionbar);
        mTitle = new TFActionBar.Label(SearchActivity.this);
        mTitle.setText(keyword);
        mBar.addActionItem(mTitle);
        // Padding between the keyword label and the found-count label on the action bar.
        mBar.addPadding();
        mFound = new TFActionBar.Label(SearchActivity.this);
        mBar.addActionItem(mFound);
        
        layout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // The search starts before setContentView; the count label is filled in by searchFinished.
        listView.search(keyword);

        setContentView(layout);
    }

    @Override
    public void searchFinished(SearchEvent e) {
        // The result count from the event is formatted into the msg_found resource string.
        mFound.setText(String.format(getString(R.string.msg_found), e.nResult));
    }

    @Override
    public void searchStarted(SearchEvent e) {
    }

    public void searchItem(SearchEvent e) {
    }

    @Override
    public void searchFailed(SearchEvent e, int errorCode) {
        // 6: the search was cancelled
        if (errorCode == 6) {
            // Copies the launching intent, keyword and type included, and adds the cancelled flag
            // so the caller can tell a cancel apart from a normal exit.
            Intent intent = new Intent(getIntent());
            intent.putExtra(EXTRA_SEARCH_CANCELLED, true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
