/*
 * Fetches a URL with a body-less HTTP POST, reads the whole response as text and parses it as one
 * JSON object. The three steps run in order in one static method, each in its own try block. A
 * failure in one step is logged, and the next step runs with whatever is left: no stream, or an
 * empty string. Callers get null instead of an exception whenever any step fails.
 */
package com.bradenor.games.vocabul.jumble.wjod;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
	
	private static String TAG = "JSONParser";
	
	 public static JSONObject getJSONFromUrl(String url) {
		 
	        InputStream is = null;
	        JSONObject jObj = null;
	        // Stays empty if reading fails, so the parse below throws and the method returns null.
	        String json = "";
	        HttpClient httpClient = null;

	        try {
	        	
	            // A new client is made on each call; its connection manager is shut down only in
	            // the finally block, after the body has been read from the stream.
	            httpClient = new DefaultHttpClient();
	            HttpPost httpPost = new HttpPost(url);
	 
	            HttpResponse httpResponse = httpClient.execute(httpPost);
	            
	            // If execute throws, is stays null; the reader below then fails, that error is
	            // caught, and json stays empty.
	            if(httpResponse != null)
	            	is = httpResponse.getEntity().getContent();
	            
	        } catch (UnsupportedEncodingException e) {
	            Log.e(TAG, "Unsupported Encoding Exception " + e.getMessage(), e);
	        } catch (ClientProtocolException e) {
	        	Log.e(TAG, "Client Protocol Exception " + e.getMessage(), e);
	        } catch (IOException e) {
	        	Log.e(TAG, "IO Exception :: " + e.getMessage(), e);
	        } catch (Exception e) {
	        	Log.e(TAG, "Exception :: " + e.getMessage(), e);
	        }
	        
	        try {
	            // The body is decoded as UTF-8 and read line by line. Each line gets "\n"
	            // re-appended, so CRLF line endings come back as plain LF.
	            BufferedReader reader = new BufferedReader(new InputStreamReader(
	                    is, "UTF-8"), 8);
	            StringBuilder sb = new StringBuilder();
	            String line = null;
	            
	            while ((line = reader.readLine()) != null) {
	                sb.append(line + "\n");
	            }
	            json = sb.toString();
	            Log.d(TAG, "JSON result from request :: " + json);
	        } catch (Exception e) {
	        	Log.e(TAG, "Exception in converting result " + e.getMessage() + e);
	        } finally {
	        	if (is != null) {
	        		try {
	        			is.close();
	        		} catch (IOException e) {
	        			Log.e(TAG, "IO Exception :: " + e.getMessage(), e);
	        		}
	        	}
	        	if (httpClient != null) {
	        		httpClient.getConnectionManager().shutdown();
	        	}
	        }
	 
	        try {
	            // An empty body or a non-object body, such as a JSON array, throws JSONException,
	            // leaving jObj null.
	            jObj = new JSONObject(json);
	        } catch (JSONException e) {
	        	Log.e(TAG, "Error in parsing data " + e.getMessage() + e);
	        }
	 
	        return jObj;
	    
     }
 
}
