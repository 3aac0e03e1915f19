package com.bradenor.apertain.util.json;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

/** 
 * This class is an AsyncTask to fetch JSON objects.
 * Complex operations are performed in background.
 * Completion is signalled through a Handler.
 */
public class JSONAsyncFetcher extends AsyncTask<Map<String, String>, Void, JSONObject> {
	
	/** Debug tag. */
	private static final String TAG = "JSONAsyncFetcher";
	/** The return object. */
	private JSONObject returnObject = null;
	/** The response callback. */
	private Handler responseCallback = null;

	/**
	 * Constructor
	 * @param responseCallback
	 */
	public JSONAsyncFetcher(Handler responseCallback) {
		// A null handler is allowed. Completion is then not signalled at all.
		this.responseCallback = responseCallback;
	}

	/**
	 * Instantiates a new jSON async fetcher.
	 */
	public JSONAsyncFetcher(){
		
	}
	
	@Override
	protected JSONObject doInBackground(Map<String, String>... params) {
		// Only the first map is used. It must hold "requestURL", and because the whole map is
		// posted, that key is sent as a form field too.
		return loadJSON(params[0]);
	}

	/**
	 * Obtains the response from the JSON object.
	 * @return JSONObject response
	 */
	public JSONObject getResponse() {
		// Null until onPostExecute has run, and also null when the fetch failed.
		return returnObject;
	}

	/**
	 * Performs actions to load JSON data.
	 * May be redefined to perform desired actions.
	 * @param params
	 * @return JSONObject
	 */
	public JSONObject loadJSON(Map<String,String> params) {
		String requestURL = params.get("requestURL");
		JSONObject json = null;
		
		try{
			json = JSONUtil.getJSONFromURL(requestURL, params);
		} catch(Exception e) {
			Log.e(TAG, "Exception while processing JSON Object :: " + e.getMessage(), e);
		}
		return json;
	}
	
	@Override
	protected void onPostExecute(JSONObject result) {
		try {
			// Assigned before the message is sent so that the handler can read it through
			// getResponse().
			this.returnObject = result;
			if(responseCallback != null) {
				// Message code 0 carries no payload. The receiver must call getResponse().
				responseCallback.sendEmptyMessage(0);
			}
		} catch(Exception e) {
			Log.e(TAG, "Error while processing json data :: " + e.getMessage(), e);
		}
	}
	
	/**
	 * Does nothing; there are no resources to free.
	 */
	public void destroy() {
		return;
	}
}
