/*
 * Posts a map of strings as a URL-encoded form and parses the response body as a JSON object. A
 * failure while sending or reading returns null, and a body that is not a JSON object is logged
 * and also ends as null. Once a client has been created, its connection manager is shut down on
 * every path.
 */
package com.bradenor.games.util.json;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

	private static final String TAG = "JSONUtil";
	public static JSONObject getJSONFromURL(String urlString,Map<String, String> data){

		InputStream is = null;
		JSONObject jObject = null;
		String json = null;
		HttpClient httpclient = null;
		try {
			httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(urlString);
			// The capacity of 1 is only a starting size; the list grows to hold every entry of
			// data.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			
			//Adding all the parameters
			Set<Entry<String, String>> entrySet = data.entrySet();
			for (Entry<String, String> entry : entrySet) {
				nameValuePairs.add(new BasicNameValuePair(entry.getKey(),entry.getValue()));
			}
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// execute blocks until the server answers, so callers run this on a background thread,
			// as JSONAsyncFetcher does.
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		} catch (Exception e) {
			Log.e("JSONUtil", "Error in http connection " + e.toString(),e);
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}
		
		try {
			// The body is decoded as UTF-8, line by line. Each line gets a trailing newline,
			// which JSON parsing ignores.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			// The 8-character buffer only sets the read chunk size; readLine still returns whole
			// lines of any length.
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			json = sb.toString();
			Log.e("JSONUtil", "JSON Result" + json);
		} catch (Exception e) {
			Log.e("JSONUtil get data string ", "Error converting result " + e.toString(),e);
			return null;
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				Log.w(TAG, "Error closing stream " + e.toString());
			}
			// The finally block also runs after the early return in the catch above, so the client
			// is shut down before null is returned.
			httpclient.getConnectionManager().shutdown();
		}
		
		Log.i(TAG, "Response from Configuration :: " + json);

		try {
			// A JSONException leaves jObject null, so callers get null both for a transport
			// failure and for a body that is not an object, such as "[1,2]".
			jObject = new JSONObject(json);
		} catch (JSONException e) {
			Log.e("JSONUtil Create Object ", "Error parsing data " + e.toString(),e);
		}

		return jObject;

		
	}

}
