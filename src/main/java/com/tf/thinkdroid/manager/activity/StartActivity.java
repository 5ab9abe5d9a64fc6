/*
 * Acts as the launch gate: it prepares shared app state, then takes the user through EULA
 * acceptance and license verification before opening the manager. onCreate loads the secondary dex
 * and the environment, optionally checks Build fields, and starts a one-time background copy of
 * bundled sample files. It then launches either the EULA screen (request 9) or the license check
 * (request 13). onActivityResult chains these steps: an accepted EULA leads to the license check,
 * and a successful check starts the manager. The activity finishes on every path except an
 * accepted EULA, which waits for the license result.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.tf.thinkdroid.common.activity.ActivationActivity;
import com.tf.thinkdroid.common.activity.EULAActivity;
import com.tf.thinkdroid.common.app.TFConfiguration;
import com.tf.thinkdroid.common.dex.MultiDexSupport;
import com.tf.thinkdroid.common.drm.ThinkdroidDRMHandler;
import com.tf.thinkdroid.common.util.DependencyInjector;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.manager.Manager;
import com.tf.thinkdroid.manager.ManagerEnvironment;
import com.tf.thinkdroid.manager.ManagerPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

public class StartActivity extends android.app.Activity {
	/**
	 * Set once the EULA activity is started, and saved in instance state, so a recreated activity
	 * waits for that result instead of launching the screen again.
	 */
	boolean openedEulaDialog = false;
	
	private void startManager() {
		    	
		Intent temp = getIntent();
		// Passes the launching intent along, so the manager receives whatever this activity was
		// started with.
		Manager.actionShowManager(StartActivity.this, temp);
	}
	
	private void verifyMarketLicense() {
		Intent intent = IntentUtils.createForLicenseVerification();
		// Request code 13 ties the verification result to the case that starts the manager.
		startActivityForResult(intent, 13);
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == Activity.RESULT_OK) {
			switch(requestCode) {
			    case 13 : 
			    	startManager();
			    	break;
			    	
			    case 9:
			    	// Accepting stores the flag and starts the license check, returning early so
			    	// the activity stays open for that result. Declining breaks to finish().
			    	boolean accepted = data.getBooleanExtra("eula_accepted", false);
			    	if (accepted) {
			    		ManagerPreferences.getInstance(StartActivity.this).setEULAAccepted(true);
			    		
			    		// For activation
			    		ActivationActivity.isLicenseFileExist(this);
			    		verifyMarketLicense();
			    		return;
			    	}
			    	break;
			    	
			    // Request 10 also opens the manager when it succeeds.
			    case 10:
			    	startManager();
			    	break;
			}
		}
		
		// Reached for non-OK results, a declined EULA, and after startManager, so this activity
		// does not stay open beneath the manager.
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// secondary dex
	    MultiDexSupport.installDex(this);
	    
	    // Initialize the manager environment
        ManagerEnvironment.init(this);
        
        // Each pair names a static field of Build, read by reflection. A value mismatch, an
        // unknown field, or a pair without '=' ends in InvalidParameterException, which is caught
        // below and finishes the activity. Example: "MODEL=X" passes only when Build.MODEL is "X".
        try {
        	// "field=value" pairs separated by ':' that Build must match
        	String restrictedDevices = "";
            if (restrictedDevices != null) {
            	boolean restrictedInstalled = restrictedDevices.length() > 0;
            	
            	if (restrictedInstalled) {
					String[] buildInstructions = restrictedDevices.split(":");
					try {
						for (String buildInstruction : buildInstructions) {
							int idx = buildInstruction.indexOf('=');
							String fieldName = buildInstruction.substring(0, idx);
							String fieldValue = buildInstruction.substring(idx + 1);
							String value = Build.class.getDeclaredField(fieldName).get(null).toString();
							
							if (!value.equals(fieldValue)) {
								throw new InvalidParameterException("Invalid OS build");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						throw new InvalidParameterException("Falid to verify hardware");
					}
            	}
            }
        } catch (InvalidParameterException e) {
        	finish();
        }
	    
		DependencyInjector.ensureInit(this);
		
		// Update configuration of the resources
        TFConfiguration.update(this);
        
        /* Copy the sample files */
        if(!ManagerPreferences.getInstance(this).isInstallSample()) {
            // Runs only while the preference says the samples are not installed, and sets that
            // flag at the end of the thread.
            new Thread( ){
                
                private void copyFile(InputStream in, OutputStream out) throws IOException{
                    
                    byte[] buffer = new byte[1024];
                    int read;
                    // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                    while((read = in.read(buffer)) != -1){
                      out.write(buffer, 0, read);
                    }
                  }
                
                @Override
                public void run(){
                    AssetManager assetManager = getResources().getAssets();
                    String [] files = null;
                    try {
                        files = assetManager.list("sample");
                    } catch (IOException e) {
                        Log.e("sample", e.getMessage());
                    }
                    
                    String dirPath = null;
                    for(String filename : files) {
                        InputStream in = null;
                        OutputStream out = null;
                      try {
                        in = assetManager.open("sample/" + filename);
                        // copy into "My Documents" of the external storage when mounted
                        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                            dirPath = Environment.getExternalStorageDirectory().getPath() + "/My Documents/";
                        }
                        else{
                            // Returning here skips setIsInstallSample, so the copy is tried again
                            // on a later launch. The finally block still closes the asset that was
                            // just opened.
                            return;
                        }
                        File dir = new File(dirPath);
                        
                        if(!dir.isDirectory()){
                            dir.mkdirs();
                        }
                        
                        out = new FileOutputStream(dirPath + filename);
                        copyFile(in, out);
                      } catch( Exception e ) {
                          // A failure on one file is logged and the loop moves on to the next, so
                          // one bad asset does not stop the rest.
                          Log.e("sample", e.getMessage());
                      } finally {
                          if (in != null) {
                              try {
                                  in.close();
                              } catch (IOException e) {
                                  Log.e("sample", e.getMessage());
                              }
                              in = null;
                          }
                          if (out != null) {
                              try {
                                  out.flush();
                                  out.close();
                              } catch (IOException e) {
                                  Log.e("sample", e.getMessage());
                              }
                              out = null;
                          }
                      }
                    }

                    // Set after the loop even if some files failed, so failed files are not
                    // retried.
                    ManagerPreferences.getInstance(StartActivity.this).setIsInstallSample(true);
                }
            }.start();
        }
        
        // Preload
        ThinkdroidDRMHandler.getInstance();
        
        // Check EULA
        boolean eulaAccepted = ManagerPreferences.getInstance(StartActivity.this).isEULAAccepted();
        
        // A restored activity counts the EULA as accepted if either the stored preference or the
        // bundle says so.
        if (savedInstanceState != null) {
        	// update eula status if the activity is restored
        	boolean accepted = savedInstanceState.getBoolean("eula_accepted");
        	
        	if (eulaAccepted || accepted) {
        		eulaAccepted = true;
        	}
        	
        	openedEulaDialog = savedInstanceState.getBoolean("openedEulaDialog");
        }
        
        // Without acceptance, the EULA screen is launched at most once per task state. Otherwise
        // the flow goes straight to the license check.
        if (!eulaAccepted) { 
        	// Explicit intent to show the EULA
        	if (!openedEulaDialog) {
        		Intent intent = new Intent(this, EULAActivity.class);
        		startActivityForResult(intent, 9);
        		
        		openedEulaDialog = true;
        	}
        } else {
        	
        	// For activation
        	ActivationActivity.isLicenseFileExist(this);
			verifyMarketLicense();
        }
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Writes the stored acceptance into the restored bundle under the key that onCreate reads.
		savedInstanceState.putBoolean("eula_accepted", ManagerPreferences.getInstance(StartActivity.this).isEULAAccepted());
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the launch flag is saved here.
		outState.putBoolean("openedEulaDialog", openedEulaDialog);
	}
	
}
