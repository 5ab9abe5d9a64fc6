/*
 * Lists document templates in three categories and turns a picked template into a new document.
 * For a category it merges templates bundled in the app assets with ones found under the template
 * root folder. It gives that list to the TemplateFileAdapter shown by ContentFragment, and
 * replaces the list when TitlesFragment reports a category tap. A pick copies the template into
 * the cache directory under a new name on a worker thread, then starts an activity of this package
 * to view or edit the copy. The main panel's layout direction follows orientation.
 */
package com.tf.thinkdroid.manager.template;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.MimeTypeMapper;
import com.tf.thinkdroid.common.util.ProductUtils;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.file.local.LocalFile;
import com.thinkfree.io.IoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TemplateActivity extends Activity implements TitlesFragment.OnArticleSelectedListener {

    private TemplateFileAdapter templateFileAdapter;
    /**
     * Fetched lazily, both here in getBundleTemplate and on the copy thread in createNewFile.
     */
    private AssetManager assetManager = null;
    
    //index of the selected template category
    private int mCurPosition = 0;
    //template category folder names
    private final String appName[] = { "write", "calc", "show" };
    //extension
    private final String exts[] = { "docx", "xls", "ppt" };
    //path
    private final String dirs[] = { "/write/", "/calc/", "/show/" };
    
    protected MessageHandler mHandler;
    
    /**
     * Reads bundled templates for one category folder. Each asset entry t is a folder that holds
     * the template under its own name plus thumbnail.png; for "write" and "0new.docx" it opens
     * "write/0new.docx/thumbnail.png" and stores the path "write/0new.docx/0new.docx".
     */
    private ArrayList<Template> getBundleTemplate(String template) {
    	
    	ArrayList<Template> al = new ArrayList<Template>();
    	String[] templates = null;
    	
    	if (assetManager == null) {
    		assetManager = getResources().getAssets();   
    	}

    	try {
    		templates = assetManager.list(template);
		} catch (IOException e) {
			Log.e("template", e.getMessage());
		}

    	for (String t : templates) {
    		try {
    			// a template without a thumbnail fails here and is skipped
    			String name = template + "/" + t + "/";
                InputStream thumbStream = assetManager.open( name + "thumbnail.png");
                Bitmap thumbnail;
                try {
                    thumbnail = BitmapFactory.decodeStream(thumbStream);
                } finally {
                    IoUtil.close(thumbStream);
                }
                // An entry name with no dot gives -1 here, so substring throws and the catch below
                // skips that entry.
                int count = t.lastIndexOf(".");
                Template templateFile = null;
                String fileName = t.substring(0, count);
                
                // The entry whose base name is "0new" (in any case) gets flag 0, which later marks
                // the copy as a new blank file; every other bundled entry gets flag 2.
                if ("0new".equalsIgnoreCase(fileName)) {
                	templateFile = new Template(name + t, thumbnail, 0);
                } else {
                	templateFile = new Template(name + t, thumbnail, 2);
                }
                al.add(templateFile);
			} catch (Exception e) {
				Log.e("template", e.getMessage());
			}
    	}
    	

    	return al;
    }

    /**
     * Reads templates installed on disk under <template root>/<name>/ and gives each one flag 4,
     * which makes createNewFile open it with a FileInputStream.
     */
    private static ArrayList<Template> getInstalledTemplate(final String name) {

    	ArrayList<Template> al = new ArrayList<Template>();

    	File file = new File(FileUtils.getTemplateRootDir() + "/"+ name + "/");

    	if (!file.exists()) {
    		return al;
    	}
    	
    	if (!file.isDirectory()) {
    		return al;
    	}
 
    	// Matched by prefix in TemplateFileFilter, so "xlsx" and "pptx" files are accepted as
    	// well.
    	String[] excetions = { "docx", "ppt", "xls" };
    	File[] templates = file.listFiles(new TemplateFileFilter(excetions));
    	Template templateFile = null;
    	
    	if (templates == null)
    		return al;
	
    	for (File template : templates) {
    		
    		// The thumbnail is a sibling file with the extension swapped: ".../write/Report.docx"
    		// looks for ".../write/Report.png". If that file is missing, decodeFile returns null
    		// and the template is still listed, with no image.
    		String filePath = template.getPath();
    		int end = filePath.lastIndexOf(".");
    		filePath = filePath.substring(0, end) + ".png";
    		Bitmap thumbnail = BitmapFactory.decodeFile(filePath);
    		templateFile = new Template(template.getPath(), thumbnail, 4);
    		al.add(templateFile);
    	}
    	return al;
	}
    
    /**
     * Position i of manager_newitem must match exts[i]. An extension matches by prefix, as in
     * TemplateFileFilter, and is kept ("xlsx" gives "<name>.xlsx"). If none matches, it returns "".
     */
    private String getNewFileName(String ext) {
    	String name = "";
    	for (int i=0; i<exts.length; i++) {
        	if (ext.toLowerCase().startsWith(exts[i])) {
        		name = getResources().getStringArray(R.array.manager_newitem)[i] + "." + ext;
        	}
        }
    	return name;
    }
    
    /**
     * Bundled templates come first, so they take the lowest grid positions, followed by installed
     * ones in the order listFiles returned them.
     */
    private ArrayList<Template> getTemplates(String name) {
    	ArrayList<Template> templates = new ArrayList<Template>();

    	templates.addAll(getBundleTemplate(name));
    	templates.addAll(getInstalledTemplate(name));
    	
    	return templates;
    }
    /**
     * create a new file from the template.
     * 
     * @param clickedFileName template file to copy
     */
    public final void  createNewFile(final String clickedFileName, final int flag) {
    	
    	String cacheDir = getCacheDir().getAbsolutePath();
		if (!cacheDir.endsWith("/")) {
			cacheDir += "/";
		}
		// Takes the text after the last dot of the template path, so "write/0new.docx/0new.docx"
		// gives "docx" and the new name becomes "<cache>/<manager_newitem[0]>.docx".
		String title = clickedFileName.substring(clickedFileName.lastIndexOf(".") + 1);
		String newFileName = getNewFileName(title);
		newFileName = cacheDir + newFileName;
		
		LocalFile newFile = null;

		String str;

		// Turns "<cache>/Name.docx" into "<cache>/Name1.docx". While a file already at that path
		// exists and could not be deleted, it appends another 1 ("<cache>/Name11.docx").
		do {
			// Newlines are replaced with spaces so the name stays on one line. The extension is
			// then cut off and put back only when FileUtils found one.
			str = newFileName.replace('\n', ' ');

			boolean needAppendExt = false;
			String ext = FileUtils.getExtension(str);
			int limit = 0;
			if (ext.length() > 0) {
				needAppendExt = true;
			}

			limit = str.lastIndexOf('.');
			if (limit > 0) {
				str = str.substring(0, limit);
			}
			str.trim();

			str += needAppendExt ? "." + ext : "";
			
			// The digit goes just before the last dot, so the extension stays at the end of the
			// name.
			limit = str.lastIndexOf(".");
			StringBuilder builder = new StringBuilder(str.length() + 1 + 2);
			builder.append(str.substring(0, limit));
			builder.append(1);
			builder.append(str.substring(limit, str.length()));
			str = builder.toString();

			newFile = new LocalFile(str);
			newFileName = str;
		} while (newFile.exists() && !newFile.delete());

		newFileName = str;
		Log.d("TemplateActivity", "make a temp file for new document at : " + newFileName);
		
    	// Shown on the calling thread before the copy starts. It is hidden either on copy failure
    	// or after the launch has been posted.
    	mHandler.showProgressDialog(R.string.msg_processing, null);
    	final LocalFile tempFile = new LocalFile(newFileName);
    	new Thread() {
			public void run() {
				InputStream is = null;
				OutputStream os = null;
				try {
					// For flags 0 and 2 the path is relative to the assets, so it must go through
					// AssetManager; any other flag (4 from getInstalledTemplate) is a path on
					// disk.
					tempFile.createNewFile();
					if (flag == 2 || flag == 0) {
						if (assetManager == null) {
				    		assetManager = getResources().getAssets();   
				    	}
				    	is = assetManager.open(clickedFileName);
					} else {
						is = new FileInputStream(clickedFileName);
					}
					os = new FileOutputStream(tempFile);
					IoUtil.copy(is, os);
				} catch (IOException e) {
					e.printStackTrace();
					mHandler.hideProgressDialog();
					if (tempFile.exists()) {
						tempFile.delete();
					}
					return;
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (os != null) {
						try {
							os.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// ownerOnly=false, so every user may read and write the copy but none may execute
				// it.
				tempFile.setExecutable(false, false);
				tempFile.setReadable(true, false);
				tempFile.setWritable(true, false);
				
				// The intent is built and started inside a Runnable posted through mHandler, not
				// directly on this worker thread.
				mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                    	// Supported extensions get ACTION_EDIT plus the custom category; others
                    	// get ACTION_VIEW. Flag 0 adds "newfile"=true, and every other flag adds
                    	// "templatefile"=true.
                    	String ext = FileUtils.getExtension(tempFile.getName());
    					boolean supported = ProductUtils.isSupportedExtension(ext);
    					String type = MimeTypeMapper.getMimeTypeFromExtension(ext);
    					
    					Intent intent = new Intent(Intent.ACTION_VIEW);
    					if (supported) {
    						intent = new Intent(Intent.ACTION_EDIT);
    					}
    					
    					if (flag == 0) {
    						intent.putExtra("newfile", true);
    					} else {
    						intent.putExtra("templatefile", true);
    					}
    					
    					intent.setDataAndType(Uri.fromFile(tempFile), type);
    					
    					if (supported) {
    						intent.addCategory("com.tf.intent.category.DEFAULT");
    					}
    					
    					// Limits resolution to this app's package. If nothing there matches, the
    					// exception is swallowed and the copy stays in the cache.
    					intent.setPackage(getPackageName());
    					try {
    						startActivityForResult(intent, 11);
    					} catch (ActivityNotFoundException e) {
    						// do nothing
    					}
                    }
				    
				});
				// Runs right after posting, so the dialog may be hidden before the posted Runnable
				// has started the activity.
				mHandler.hideProgressDialog();
			}
		}.start();
    }

	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    // mCurPosition is 0 here, so the first list is the "write" category. The adapter is
	    // created before setContentView, so it already exists when ContentFragment asks for it
	    // through getTemplateFileAdapter.
	    templateFileAdapter = new TemplateFileAdapter(this, getTemplates(appName[mCurPosition]));
	    mHandler = new MessageHandler(this);
	    setContentView(R.layout.template);
	}

	/**
	 * @return the mCurPosition
	 */
	public final int getSelectedPosition() {
		return mCurPosition;
	}
	
	public final TemplateFileAdapter getTemplateFileAdapter() {
		return templateFileAdapter;
	}
	
	@Override
	public final void onArticleSelected(final int position) {
		// position indexes appName, so it must be 0 to 2. Each tap re-reads assets and disk and
		// swaps the adapter's list, which refreshes the grid.
		mCurPosition = position;
		TemplateFileAdapter tfa = getTemplateFileAdapter();
        tfa.setTemplateFiles(getTemplates(appName[position]));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		int orientation = Resources.getSystem().getConfiguration().orientation;
		updateUI(orientation);
	}

	@Override
	public void onConfigurationChanged (Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateUI(newConfig.orientation);
	}
	
	private void updateUI(final int orientation) {
		// Undefined orientation is laid out like landscape, with panels side by side. Any other
		// value stacks them. template_main must be a LinearLayout in R.layout.template.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE
				|| orientation == Configuration.ORIENTATION_UNDEFINED) {
			((LinearLayout)findViewById(R.id.template_main)).setOrientation(LinearLayout.HORIZONTAL);
		} else {
			((LinearLayout)findViewById(R.id.template_main)).setOrientation(LinearLayout.VERTICAL);
		}
	}
}
