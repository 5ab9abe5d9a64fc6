/*
 * Entry activity that runs a license check and, once it returns RESULT_OK, forwards its own intent
 * to RenderScreen. The static block sets policy system properties when the class loads. onCreate
 * starts the check with startActivityForResult, and onActivityResult opens the viewer for known
 * request codes and finishes in every case. Because requireCheckingActivation returns false, the
 * activation branch is not taken.
 */
package com.tf.thinkdroid.pdf.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tf.thinkdroid.common.drm.ThinkdroidDRMHandler;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.pdf.app.RenderScreen;

public class HdTfpStartActivity extends Activity {
    private static final int REQUEST_DRM_AGENT_CHECK = 3;

    private static final int REQUEST_LICENSE_CHECK = 2;

    private static final int REQUEST_ACTIVITY_ACTIVATION = 1;

    private static final String LICENSE_FILE = "license";

    static {
        // Policy values are stored as strings; the print policy becomes "0".
        System.setProperty("com.thinkfree.printpolicy", 0 + "");
        System.setProperty("com.thinkfree.aboutpolicy", "enabled");
        System.setProperty("com.thinkfree.editingpolicy", "enabled");
        System.setProperty("com.thinkfree.savepolicy", "enabled");
        System.setProperty("com.thinkfree.sendpolicy", "enabled");
        System.setProperty("com.thinkfree.sandboxpolicy", "disabled");
    }

    /**
     * True when a file named license exists in the app's private file area.
     */
    public static boolean isLicenseFileExist(Context context) {
        return context.getFileStreamPath(LICENSE_FILE).exists();
    }

    private boolean requireCheckingActivation()
    {
        return false;
    }

    /**
     * If a DRM agent is installed and not logged-in yet, run the agent for logging-in.
     * @return true if the agent was started
     */
    private boolean runDRMAgent(){

        boolean started = false;
        ThinkdroidDRMHandler drmHandler = ThinkdroidDRMHandler.getInstance();
        // The agent is started only when it is installed and not logged in; its result comes back
        // with REQUEST_DRM_AGENT_CHECK.
        if(drmHandler != null && drmHandler.isAgentInstalled(this)) {
            if(!drmHandler.isLoggedIn()) {
                Log.d("PDFViewer", "DRM Agent started !");
                drmHandler.runAgent(this, REQUEST_DRM_AGENT_CHECK);
                started = true;
            }
        }
        return started;
    }

    private void startActivationActivity(){
        // Bring up the activation activity.
        final Intent activation = new Intent("com.tf.intent.action.ACTIVATE");
        startActivityForResult(activation, REQUEST_ACTIVITY_ACTIVATION);
    }

    private void startPdf(){
        Intent intent = getIntent();
        // A copy of the launching intent keeps its data and extras; only the target class changes.
        Intent it = new Intent(intent);
        it.setClass(this, RenderScreen.class);
        startActivity(it);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
        Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, or an unknown request code, closes this activity
        // without opening the document.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case REQUEST_ACTIVITY_ACTIVATION:
                if (resultCode == Activity.RESULT_OK) {
                    startPdf();
                }
                break;
            case REQUEST_LICENSE_CHECK:
            case REQUEST_DRM_AGENT_CHECK:
                startPdf();
                break;
            }
        }
        finish();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(requireCheckingActivation()){
            startActivationActivity();
        }else{
            // The license result returns to onActivityResult with REQUEST_LICENSE_CHECK.
            startActivityForResult(IntentUtils.createForLicenseVerification(), REQUEST_LICENSE_CHECK);
        }
    }
}
