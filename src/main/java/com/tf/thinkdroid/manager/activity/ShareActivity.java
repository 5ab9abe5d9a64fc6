/*
 * Lets the user build a list of recipient addresses plus a message, then returns them to the
 * caller as the activity result. Each address row is inflated from a layout and paired with an
 * EmailEntry tagged on the row, so a delete click can find its entry and state saving can parcel
 * the typed text. Addresses come from typing, the add button, or the chooser dialog, whose picks
 * are merged into existing rows when it is dismissed. One shared TextWatcher enables the share
 * menu item only while the most recently edited address matches its pattern.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.dialog.EmailChooserDialog;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ShareActivity extends Activity 
    implements DialogInterface.OnDismissListener, View.OnClickListener {
	
	
	/**
	 * Pairs a row view with its address. Only the address is parceled, so a restored entry has a
	 * null view until addEditEmailView builds a new row for it.
	 */
	private static final class EmailEntry implements Parcelable {
		
		View view;
		String email;

		@Override
		public int describeContents() {
		    return 0;
		}

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(email);
        }

        /**
         * Copies the row's current text into email. It must run before parceling, because
         * writeToParcel writes only this field.
         */
        public void saveValue() {
            email = ((EditText)view.findViewById(R.id.email_data)).getText().toString();
        }

        public static final Parcelable.Creator<EmailEntry> CREATOR = new Parcelable.Creator<EmailEntry>() {
            public EmailEntry createFromParcel(Parcel in) {
                EmailEntry entry = new EmailEntry();
                entry.email = in.readString();
                return entry;
            }

            public EmailEntry[] newArray(int size) {
                return new EmailEntry[size];
            }
        };
	}
	
	/**
	 * Holds one row per entry in emailEntryList, in the same order.
	 */
	private LinearLayout layout;
	private ArrayList<EmailEntry> emailEntryList = new ArrayList<EmailEntry>();
	private LayoutInflater inflater;
	private MenuItem shareMenu;
	private EmailWatcher emailWatcher = new EmailWatcher();
	private EditText msgEditText;
	/**
	 * Mirrors the share item's enabled state, so the value is kept until the menu exists and
	 * across state restore.
	 */
	private boolean isContactValid = false;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		setContentView( R.layout.share );
		
		/* Set title */
		setTitle( getIntent().getStringExtra("filename") + " - " + getTitle() );
		
		layout = ( LinearLayout ) findViewById( R.id.email_list );
		
		((ImageButton)findViewById( R.id.add_item )).setOnClickListener( this );
		((Button)findViewById( R.id.choose_email )).setOnClickListener( this );
		msgEditText = ((EditText)findViewById( R.id.share_message ));
		
		inflater = LayoutInflater.from( this );
		
		// On restore, onRestoreInstanceState rebuilds the rows instead, so the first blank row is
		// added only on a fresh start.
		if( savedInstanceState == null ) {
		    // Set email entry once
	        addEditEmailView( new EmailEntry(), true );
		}
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu ){
		getMenuInflater().inflate( R.menu.menu_share, menu );

		shareMenu = menu.findItem( R.id.menu_share );
		// The menu can be created after fields were edited, so it takes the stored validity rather
		// than a fixed default.
		shareMenu.setEnabled(isContactValid);
		
		// Inflated Buttons get text size 16 and a normal typeface, applied in a Runnable posted to
		// a Handler after the view is created. Returning null for other tags, or when creation
		// throws, leaves inflation to the default path.
		getLayoutInflater().setFactory( new LayoutInflater.Factory(){
		    public View onCreateView( String name, Context context, AttributeSet attrs ) {
		        if( name.equalsIgnoreCase( "Button" ) ) {
		            try {
		                final Button button = ( Button )getLayoutInflater().createView( name, "android.widget.", attrs ); 
		                new Handler().post( new Runnable() {
		                    public void run() {
		                        button.setTextSize( 16 );
		                        button.setTypeface( Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.NORMAL );
		                    }
		                });
		                return button;
		            } catch (InflateException e) {
                    } catch (ClassNotFoundException e) {
                    }
		            return null;
		        }
		        return null;
		    }
		});
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ){
		boolean result = true;
		switch( item.getItemId() ){
			case R.id.menu_share :
				// Get email array and message
				ArrayList<String> emailList = new ArrayList<String>();
                // Reads the live text of each row rather than entry.email, which is refreshed only
                // on state save or a chooser merge. Blank rows are skipped.
                for( int i=0; i < emailEntryList.size(); i++ ) {
                    EmailEntry entry = emailEntryList.get( i );
                    if( entry.view != null ) {
                        String email = ((EditText)entry.view.findViewById( R.id.email_data )).getText().toString();
                        if( email != null && !email.equalsIgnoreCase("") ) {
                            emailList.add( email );
                        }
                    }
                }
                
				String massage = msgEditText.getText().toString();
				
				// Set result
				Intent intent = getIntent();
				if( intent == null ){
					intent = new Intent();
				}
				intent.putStringArrayListExtra( "return_email_list", emailList );
				intent.putExtra( "return_email_massage", massage );
				setResult( RESULT_OK, intent );
				
			// With no break above, share sets its result and then falls into this case, so
			// finish() runs for both. Cancel alone finishes without setting a result.
			case R.id.menu_cancel :
				// Cancel share.
				finish();
				
				break;
			case R.id.menu_contact_list :
				// Id 1 opens the address chooser. onCreateDialog builds the same dialog for any
				// id.
				showDialog( 1 );
				break;
				
			default :
				result = super.onOptionsItemSelected( item );
		}
		
		return result;
	}

	@Override
	public void onClick( View view ){
		switch( view.getId() ){
			case R.id.add_item :
				addEditEmailView( new EmailEntry(), true );
				break;
				
			case R.id.choose_email :
				showDialog(1);
			    break;
				
			case R.id.delete_item :
                EmailEntry entry = null;
			    
                // Walk up the parents until the view tagged with its entry
                while( true ) {
                    // The delete button sits inside the row, and only the row root carries the
                    // EmailEntry tag set in addEditEmailView. The loop stops at that tag, or when
                    // a parent is not a View.
                    Object tag = view.getTag();
                    if( tag != null && tag instanceof EmailEntry ) {
                        entry = ( EmailEntry )tag;
                        break;
                    }
                    ViewParent parent = view.getParent();
                    view = null;
                    if( parent != null && parent instanceof View ) {
                        view = ( View )parent;
                    }
                    if( view == null ) {
                        break;
                    }
                }
                
				if( entry != null ){
				    layout.removeView( entry.view );
				    entry.view = null;
				}
				
				// If no tagged ancestor was found, entry is null and the list stays unchanged.
				// Emptying the list disables share whatever the last validity was.
				emailEntryList.remove( entry );
                if( emailEntryList.size() == 0 && shareMenu != null ) {
                    shareMenu.setEnabled( false );
                }
				
				break;
			    
            default:
                break;
		}
	}

    @Override
    protected Dialog onCreateDialog( int id, Bundle args ) {
        // Just Email Chooser!
        EmailChooserDialog dialog = new EmailChooserDialog( this );
        dialog.setOnDismissListener( this );
        return dialog;
    }

    @Override
    protected void onPrepareDialog( int id, Dialog dialog ) {
        super.onPrepareDialog( id, dialog );
        dialog.setOwnerActivity( this );
    }

    @Override
    public void onDismiss( DialogInterface dialog ) {
        if( dialog instanceof EmailChooserDialog ) {
            EmailChooserDialog d = ( EmailChooserDialog )dialog;
            ArrayList<String> list = d.getEmailList();
            // Merges the addresses picked in the chooser into the rows, using the same rules as a
            // returned activity result.
            addEditEmailViews( list );
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////
    // Internal privates.
    // ////////////////////////////////////////////////////////////////////////////////////

    private final class EmailWatcher implements TextWatcher {
        Pattern pattern = Pattern.compile("^[_a-z0-9-]+(\\.[_a-z0-9-]+)*@(?:\\w+\\.)+\\w+$");

        /**
         * One watcher is shared by every row, so validity reflects only the row edited last. A
         * valid second row re-enables share even while the first row holds "jo@mail".
         */
        public void afterTextChanged( Editable s ) {
            boolean b = pattern.matcher( s ).matches();
            if( shareMenu != null ) shareMenu.setEnabled( b );
            isContactValid = b;
        }

        public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
        }

        public void onTextChanged( CharSequence s, int start, int before, int count ) {
        }

    }
    
    private void addEditEmailView( EmailEntry entry, boolean newEntry ) {
        // attachToRoot is false, so the row itself is returned and is added to the layout
        // explicitly below.
        View view = inflater.inflate( R.layout.share_email_item, layout, false );
        entry.view = view;
        view.setTag( entry );
        EditText edit = ( EditText )view.findViewById( R.id.email_data );
        edit.setText( entry.email );
        edit.addTextChangedListener( emailWatcher );
        ImageButton button = ( ImageButton )view.findViewById( R.id.delete_item );
        button.setOnClickListener( this );
        layout.addView( view );
        // Restored entries are already in the list, so callers pass false for them to avoid
        // listing them twice.
        if( newEntry ) {
            emailEntryList.add( entry );
        }
        // Focus moves to the newest row so the user can type in it at once.
        edit.requestFocus();
    }
    
    private void addEditEmailViews( ArrayList<String> list ) {
        for( int i=0; i < list.size(); i++ ) {
            String email = list.get( i );
            
            EmailEntry found = null;
            // Check already added.
            EmailEntry selected = null;
            for( int j=0; j < emailEntryList.size(); j++ ) {
                EmailEntry entry = emailEntryList.get( j );
                // Relies on every listed entry having a view; the delete path removes an entry
                // from the list when it drops its row.
                EditText editText = ((EditText)entry.view.findViewById( R.id.email_data ));
                String current = editText.getText().toString();
                if( current.equals( email ) ) {
                    found = entry;
                    break;
                }
                else if( current.equalsIgnoreCase( "" ) && selected == null ) {
                    // Select top empty entry
                    selected = entry;
                }
            }
            
            if( found == null ) {
                found = selected;
            }
            
            if( found != null ) {
                ((EditText)found.view.findViewById( R.id.email_data )).setText( email );
                found.email = email;
            }
            else {
                EmailEntry entry = new EmailEntry();
                entry.email = email;
                addEditEmailView( entry, true );
            }
        }
    }
    
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        if( resultCode == Activity.RESULT_OK ) {
            switch( requestCode ) {
            // Request code 7 returns addresses under "email_string_array_list", merged the same
            // way as chooser picks.
            case 7 :
                // Receive emails
                ArrayList<String> list = data.getStringArrayListExtra( "email_string_array_list" );
                
                addEditEmailViews( list );
                break;
            }
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Snapshots each row's text first, because the parcel carries only email.
        for( int i=0; i < emailEntryList.size(); i++ ) {
            emailEntryList.get( i ).saveValue();
        }
        outState.putParcelableArrayList( "email_entries", emailEntryList );
        outState.putString( "message", msgEditText.getText().toString() );
        outState.putBoolean( "validity", isContactValid );
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        
        ArrayList<EmailEntry> arrayList = savedInstanceState.getParcelableArrayList( "email_entries" );
        // Replaces the list with the parceled entries, whose views are null, then clears the
        // layout and builds one row per entry with newEntry false.
        emailEntryList = arrayList;
        layout.removeAllViews();
        for( int i=0; i < emailEntryList.size(); i++ ) {
            EmailEntry entry = emailEntryList.get( i );
            addEditEmailView( entry, false );
        }
        String msg = savedInstanceState.getString( "message" );
        msgEditText.setText( msg );
        isContactValid = savedInstanceState.getBoolean( "validity" );
        // If the menu does not exist yet, onCreateOptionsMenu applies isContactValid when it is
        // created.
        if( shareMenu != null ) shareMenu.setEnabled( isContactValid );
    }
    
    @Override
    public void onWindowFocusChanged( boolean hasFocus ) {
        super.onWindowFocusChanged( hasFocus );
        if( hasFocus ) {
            View currentFocus = getCurrentFocus();
            if( currentFocus != null && currentFocus instanceof EditText ) {
                final EditText editText = ( EditText )currentFocus;
                if( editText != null ) {
                    // The focus request and the soft keyboard call are posted on the field with a
                    // 100 ms delay rather than run directly in this callback.
                    editText.postDelayed(new Runnable() {
                        public void run() {
                            if( editText != null ) {
                                editText.requestFocus();
                                InputMethodManager mgr = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
                                mgr.showSoftInput( editText, 0 );
                            }
                        }
                    }, 100);
                }
            }
            else {
                // Without a focused EditText, this falls back to the first view with id email_data
                // that the search finds. That is an address row, not the message field.
                final EditText edittext = ( EditText )findViewById( R.id.email_data );
                if( edittext != null ) {
                    edittext.postDelayed(new Runnable() {
                        public void run() {
                            if( edittext != null ) {
                                edittext.requestFocus();
                                InputMethodManager mgr = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
                                mgr.showSoftInput( edittext, 0 );
                            }
                        }
                    }, 100 );
                }
            }
        }
    }
}
