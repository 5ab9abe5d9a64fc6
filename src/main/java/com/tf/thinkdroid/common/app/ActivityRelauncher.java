/*
 * Trampoline activity that starts a stored intent once the process that built the relauncher has
 * exited. createRelauncher packs the target intent with the current process id. onCreate hands
 * over at once when the pid is missing or not positive. Otherwise it polls the running-process
 * list, first after 300 ms and then every 500 ms, until the pid is no longer listed.
 */
package com.tf.thinkdroid.common.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public class ActivityRelauncher extends Activity {
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		if( intent != null ) {
			final Intent launch = intent.getParcelableExtra("intent");
			// A missing pid reads as 0, which takes the immediate hand-over path.
			final int pid = intent.getIntExtra("pid", 0);
			
			if( launch != null ) {
				if( pid <= 0 ) {
					handOver(launch);
				} else {
					
					final Handler handler = new Handler();
					
					// Wait until the old process is gone, then start the intent
					handler.postDelayed(new Runnable() {
						
						private int waitCount = 0;
						
						@Override
						public void run() {
							
							// After 40 re-polls, about 20 seconds, the old process is killed. The
							// check repeats on every later poll while the pid is still listed.
							if( waitCount >= 40 ) { 
								android.os.Process.killProcess(pid);
							}
							
							ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
							List<RunningAppProcessInfo> procs = am.getRunningAppProcesses();
							for( RunningAppProcessInfo proc : procs ) {
								// Finding the pid counts one more wait and schedules another poll
								// 500 ms later; only its absence reaches handOver.
								if( proc.pid != pid ) continue;
								waitCount++;
								handler.postDelayed(this, 500);
								return;
							}
							handOver(launch);
						}
						
					}, 300);
				}
			}
		}
	}
	
	/**
	 * finish removes the relauncher from the back stack once the target is started.
	 */
	final void handOver(Intent launch) {
		startActivity(launch);
		finish();
	}
	
	public static Intent createRelauncher(Activity a, Intent intentToLaunch) {
		Context appContext = a.getApplicationContext();
		Intent relauncher = new Intent(appContext, ActivityRelauncher.class);
		relauncher.putExtra("intent", intentToLaunch);
		relauncher.putExtra("pid", android.os.Process.myPid());
		return relauncher;
	}

}
