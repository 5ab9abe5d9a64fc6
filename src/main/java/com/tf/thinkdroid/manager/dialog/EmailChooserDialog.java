package com.tf.thinkdroid.manager.dialog;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tf.base.Fragile;
import com.tf.thinkdroid.manager.R;
import com.thinkfree.io.IoUtil;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * a dialog that present the email address list for user to select.
 */
public class EmailChooserDialog extends AlertDialog implements DialogInterface.OnClickListener,
		AdapterView.OnItemClickListener, Fragile {

	/** the intent action for email chooser dialog */
	public static final String INTENT_ACTION = "com.tf.intent.action.CHOOSE_EMAIL";

	/** the extra key for email string select list */
	public static final String EXTRA_RETURN_EMAILLIST = "email_string_array_list";

	/** the extra key for name list of corrseponding email */
	public static final String EXTRA_RETURN_NAMELIST = "name_string_array_list";

	/** the list of email chooser dialog */
	private ListView listView;

	/**
	 * a class represents individual entry in the email list
	 */
	static final class EmailEntry {
		/**
		 * Display name of the contact; several entries may share one contact.
		 */
		String name;
		boolean check;
		/**
		 * Keys both the photo cache and the contact photo URI.
		 */
		int contactId;
		String email;

		/**
		 * ArrayAdapter writes toString() into R.id.email, so the row shows the address.
		 */
		@Override
		public final String toString() {
			return email;
		}
	}

	/**
	 * the adapter for clients to inflate the views that appear in the ListView.
	 */
	private final class EmailItemAdapter extends ArrayAdapter<EmailEntry> {

		/**
		 * Soft references let photos be reclaimed under memory pressure; keyed by contactId, so
		 * all addresses of one contact share a bitmap.
		 */
		private SparseArray<SoftReference<Bitmap>> bitmapCache = null;

		public EmailItemAdapter(final Context context,
				final ArrayList<EmailEntry> objects) {
			super(context, R.layout.contacts_email_list_item, R.id.email,
					objects);
			bitmapCache = new SparseArray<SoftReference<Bitmap>>();
		}

		@Override
		public final View getView(final int position,
				final View convertView, final ViewGroup parent) {

			// Get the entry at the specified position
			final EmailEntry item = getItem(position);

			// Let the super class bring a suitable view with the email text set.
			final View view = super.getView(position, convertView, parent);

			// set the content of name and check state
			final TextView nameView = (TextView) view.findViewById(R.id.name);
			nameView.setText(item.name);
			final CheckBox checkBox = (CheckBox) view.findViewById(R.id.check);
			checkBox.setChecked(item.check);

            final ImageView photo = (ImageView)view.findViewById(R.id.photo);
            Bitmap bitmap = null;
            // A missing entry or a reclaimed bitmap both lead to reloading from the contacts
            // provider.
            final SoftReference<Bitmap> refBitmap = bitmapCache.get(item.contactId);
            if (refBitmap != null) {
                bitmap = refBitmap.get();
            }
            if (bitmap == null) {
                final Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, item.contactId);
                final InputStream is = Contacts.openContactPhotoInputStream(getContext().getContentResolver(), uri);
                // With no photo stream nothing is cached, so the lookup repeats on every bind of
                // that row.
                if (is != null) {
                    bitmap = BitmapFactory.decodeStream(is);
                    IoUtil.close(is);
                    // A null decode result is stored too, but reads back null and is retried next
                    // time.
                    bitmapCache.put(item.contactId, new SoftReference<Bitmap>(bitmap));
                }
            }
           
            if (bitmap != null) {
                photo.setImageBitmap(bitmap);
            } else {
                photo.setImageResource(R.drawable.ic_contact_list_picture);
            }

			return view;
		}
	}

	/** the adapter provides data to sub views of list view. */
	private ArrayAdapter<EmailChooserDialog.EmailEntry> adapter;

	/** the list of email chosen by user. */
	private ArrayList<String> emailList;
	
	/** the list of email entries */
	private ArrayList<EmailEntry> objects;

	/** 0 : means positive button is click, 1 : negative button is click */
	private int RESULT = 1;

	/** the main view holding the email list */
	private final View mainView;

	/**
	 * The constructor of the dialog.
	 * 
	 * @param context
	 *            the reference of context
	 */
	public EmailChooserDialog(final Context context) {
		super(context);
	
        setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.choose), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.cancel), this);

		// save the view for later using in other places of the dialog
		final LayoutInflater inflater = LayoutInflater.from(context);
		mainView = inflater.inflate(R.layout.contacts_email_list, null);
		setView(mainView);
	}

	private void collectEmail() {
		final Uri uri = Data.CONTENT_URI;
		final String[] projection = { Data._ID, Data.CONTACT_ID,
				Data.MIMETYPE, Email.DATA, CommonDataKinds.Phone.DISPLAY_NAME };
		// Only rows of the email MIME type are returned, one per address, so a contact with two
		// addresses gives two entries.
		final String selection = Data.MIMETYPE + "=\""
				+ Email.CONTENT_ITEM_TYPE + "\"";
		final String sortOrder = CommonDataKinds.Phone.DISPLAY_NAME + " ASC";
		final Cursor cursor = this.getOwnerActivity().getContentResolver().query(uri,
				projection, selection, null, sortOrder);
		if (cursor != null) {
			final int contactIdIdx = cursor.getColumnIndexOrThrow(Data.CONTACT_ID);
			final int displayNameIdx = cursor.getColumnIndexOrThrow(CommonDataKinds.Phone.DISPLAY_NAME);
			final int emailIdx = cursor.getColumnIndexOrThrow(Email.DATA);
			final int cnt = cursor.getCount();
			// Entries keep the cursor's order, ascending by display name.
			for (int i = 0; i < cnt; ++i) {
				cursor.moveToPosition(i);
				final EmailEntry entry = new EmailEntry();
				entry.contactId = cursor.getInt(contactIdIdx);
				entry.name = cursor.getString(displayNameIdx);
				entry.email = cursor.getString(emailIdx);
				objects.add(entry);
			}

			cursor.close();
		}
	}
	
	/**
	 * the array list of email string.
	 * @return array of email string
	 */
	public ArrayList<String> getEmailList() {
		return emailList;
	}
	
	/**
	 * @return the RESULT
	 */
	public int getRESULT() {
		return RESULT;
	}
	
	// the following methods from DialogInterface.OnClickListener.
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Selection is read from the ListView's own checked state, not from EmailEntry.check.
		switch (which) {
		case BUTTON_POSITIVE:
			RESULT = 0;
			
			final ArrayList<String> nameList = new ArrayList<String>();
			
			final int cnt = adapter.getCount();
			for (int i = 0; i < cnt; ++i) {
				final boolean check = listView.isItemChecked(i);
				if (check) {
					final EmailChooserDialog.EmailEntry entry = adapter.getItem(i);
					nameList.add(entry.name);
					// emailList is only appended to here; onStart replaces it, so each showing
					// starts with an empty result.
					emailList.add(entry.email);
				}
			}
			break;
		case BUTTON_NEGATIVE:
			RESULT = 1;
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// toggle check status
		final EmailChooserDialog.EmailEntry entry = adapter.getItem(position);
		// Keeps the drawn checkbox in step with the ListView's multiple-choice state, which
		// onClick reads.
		entry.check = !entry.check;
		((CheckBox) view.findViewById(R.id.check)).setChecked(entry.check);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Contacts are queried again on every start, which also clears any previous selection.
		objects = new ArrayList<EmailEntry>();
		emailList = new ArrayList<String>();
		collectEmail();
		
		listView = (ListView) findViewById(android.R.id.list);
		adapter = new EmailItemAdapter(getContext(), objects);
		listView.setAdapter(adapter);
		// Rows must not take focus so that row clicks reach onItemClick.
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setFastScrollEnabled(true);
		// The empty view shows when the query finds no email addresses.
		listView.setEmptyView(mainView.findViewById(android.R.id.empty));		
		listView.setOnItemClickListener(this);
	}
}
