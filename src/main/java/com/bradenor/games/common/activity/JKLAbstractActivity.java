package com.bradenor.games.common.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.util.ExceptionHandlerForErrorReporting;

/*----------------------------------------------------------------------------------------------------------------------------------------------
 Abstract base class for the game's Activities.
 Objective: This class servers as an abstract layer for services like Apertain.
 ---------------------------------------------------------------------------------------------------------------------------------------------*/

public abstract class JKLAbstractActivity extends FragmentActivity{
	private static final String TAG = "JKLAbstractActivity";

	/*-------------
	 Methods
	 -------------*/
	//callFinish				Method which actually implements what to be done to end the current running application.
	public void callFinish()
	{
		Log.i(TAG,"I was called over heree for Calling Finish in UI thread  :: "+ this);
		// May be called from any thread; finishing and killing the process are posted to the UI
		// thread, where Activity lifecycle calls belong.
		runOnUiThread(new FinishRunnable());
		Log.i(TAG,"I was called over heree for Calling Finish in UI thread started FinishRunnable on UI Thread :: "+ this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An uncaught exception on any thread is reported and ends the app through callFinish;
		// the handler works for one activity, the one created last.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandlerForErrorReporting(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each activity releases the Apertain instance held for it after the superclass teardown.
		ApertainFactory.destroyApertainInstance(this); 
	}
	
	
		// Finishes the activity, waits, then kills the process.
		private class FinishRunnable implements Runnable{

			@SuppressLint("ShowToast")
			@Override
			public void run() {
				Toast.makeText(JKLAbstractActivity.this, "Application Needs Restart", Toast.LENGTH_SHORT).show();
				
				Log.i(TAG,"I was called over heree what elese to do :: ");
				JKLAbstractActivity.this.finish();
				Log.i(TAG,"I was called over heree what elese to do FINISHED");
				try{
					// Runs on the UI thread, so nothing else is handled for 5000 ms before the
					// kill. An interrupt or any other exception only ends the wait early.
					Thread.sleep(5000);
				}
				catch(Exception e)
				{
				}
				 
				System.gc();
				Log.i(TAG,"I was called over heree what elese to do GC'ed");
				Log.i(TAG,"I was called over heree what elese to do GOING TO KILL THE PROCESS");
				// Ends the whole app process, so every activity in it goes, not just this one.
				android.os.Process.killProcess(android.os.Process.myPid());
				Log.i(TAG,"I was called over heree what elese to do KILLED THE PROCESS");
			}
			
		}

}
