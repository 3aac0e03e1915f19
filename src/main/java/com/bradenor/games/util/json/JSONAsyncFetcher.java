/*
 * Fetches a JSON object off the UI thread. doInBackground posts the map through JSONUtil, and
 * onPostExecute stores the result and sends empty message 0 to the Handler, whose receiver then
 * reads it through getResponse. The processingAsyncRequest flag is raised while work runs and
 * lowered after the callback, and destroy polls that flag.
 */
package com.bradenor.games.util.json;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

public class JSONAsyncFetcher extends AsyncTask<Map<String, String>, Void, JSONObject> {

	private static final String TAG = "JSONAsyncFetcher";
	private JSONObject returnObject = null;
	private Handler responseCallback = null;
	private boolean processingAsyncRequest = false;
	public JSONAsyncFetcher() {
	}

	public JSONAsyncFetcher(Handler callback) {
		responseCallback = callback;
	}

    protected JSONObject doInBackground(Map<String, String>... data) {
    	
    	Log.e(TAG, "Inside Async doInBackground");
    	processingAsyncRequest = true;
        // Only the first map is used. It must hold the target under "requestURL", and every entry,
        // that key included, is sent as a form field.
        return loadJSON(data[0]);
        
    }
    
    public void destroy() {
    	
    	// Waits in 10 ms steps until the flag drops, giving up after 101 sleeps, so roughly one
    	// second at most.
    	int counter = 0;
    	while(processingAsyncRequest){
    		counter ++;
    		try {
    			Thread.sleep(10);
    		}
    		catch(Exception e){
    			Log.e(TAG, "Exception at thread sleep :: "+e.getMessage(),e);
    		}
    		
    		if(counter > 100){
    			break;
    		}
    	}
    	
    }
    
    public JSONObject getResponse(){
    	return returnObject;
    }
    
    public JSONObject loadJSON(Map<String, String> data) {

		String urlString = data.get("requestURL");
		Log.d(TAG, "URL to be called :: " + urlString);

		return JSONUtil.getJSONFromURL(urlString, data);

	}
    
    protected void onPostExecute(JSONObject result) {
    	
    	try {
    		// The result is stored before the message goes out, so the handler can read it through
    		// getResponse; it is null when the fetch failed. With the no-argument constructor
    		// there is no Handler, and the resulting exception is caught and logged.
    		returnObject = result; 			
    		responseCallback.sendEmptyMessage(0);
    	}
    	catch(Exception e){
			Log.e(TAG, "Error while processing json data :: "+e.getMessage(),e);
		}
    	
    	// Cleared even when the callback throws, so destroy stops waiting.
    	processingAsyncRequest = false;
    }

}
