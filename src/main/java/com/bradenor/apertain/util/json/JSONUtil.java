/*
 * Posts requests to the server with Apache HttpClient and turns the replies into JSONObjects. Both
 * methods send the same User-Agent, built by joining fixed strings with hyphens. getJSONFromURL
 * sends a map as a URL-encoded form, reads the whole body as UTF-8 and returns the parsed object,
 * or null when the post, the read or the parse fails. getJSONForChatConversationURL sends a media
 * file and conversation fields as a multipart form, parses the one-line reply, records the
 * server's media details in the local database and returns the reply. Each call creates its own
 * client and shuts down its connection manager before returning.
 */
package com.bradenor.apertain.util.json;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.ui.conversation.ConversationInfo;
import com.bradenor.apertain.util.ApertainUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class JSONUtil.
 */
public class JSONUtil {
	
	/** The Constant TAG. */
	private static final String TAG = "JSONUtil";
	
	/**
	 * Uploads a chat conversation media file and stores the server's reply.
	 *
	 * @param context the context
	 * @param url the url
	 * @param retreivalMap the retreival map
	 * @param imageFileName the media file to upload
	 * @param info the conversation information
	 * @return the JSON for chat conversation url
	 */
	public static JSONObject getJSONForChatConversationURL(Context context,String url, Map<String, String> retreivalMap,File imageFileName,ConversationInfo info) {
		// Stays null unless the reply parses and holds every key read below.
		JSONObject jsonObjectreturn = null;
		HttpClient httpClient = null;
        try{
            
        	// A new client is made for each call, and the finally block shuts it down on every
        	// path.
        	httpClient = new DefaultHttpClient();
	        HttpPost httpPost = new HttpPost(url);
	        
	        // Removing whitespace has no effect on this literal, so the header is the same one
	        // getJSONFromURL sends.
	        String appSignature = "APertain-SDK".replaceAll("\\s+","").concat("-").concat("2017112101").concat("-").concat("2.4.4");
	        
	        if(ApertainUtil.isDebug()) {
	        	Log.d(TAG, "User Agent :: " + appSignature);
	        }
	        
	        httpPost.setHeader("User-Agent", appSignature);
	        
	        ByteArrayOutputStream chatMediaImageByteArrayOutputStream = new ByteArrayOutputStream();
             
	        Base64.encodeToString(chatMediaImageByteArrayOutputStream.toByteArray(), 0);
	     		
	        MultipartEntityBuilder builder = MultipartEntityBuilder.create();

	        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
	        
	        // The file is sent under the part name "attachMediaFile", next to the text fields
	        // below.
	        builder.addPart("attachMediaFile", new FileBody(new File(imageFileName.toString())));
	        
	        int conversationGroupID = info.getConvGroupId();
		 				
	        int appId = info.getAppId();
		 				
	        int userId = info.getUserID();
	        
	        int localConversationID = info.getConversationID();
		 				
	        long localTicketID = info.getAppTicketId();
	        
	        int localAppEntryId = info.getAppEntryId();
	        
	        String localMediaTypeExtension = info.getMediaTypeExtension();
	        
	   		long localMediaFileSize = info.getMediaSize();
	   		
	   		String localImageFileCheckSum = info.getImageFileCheckSum();
		 				
	        Log.d(TAG, "conversation Group id while send  image to sever "+conversationGroupID);
		 				
	        Log.d(TAG, "app id while send  image to sever "+appId);
		 				
	        Log.d(TAG, "localTicketID while send  image to sever "+localTicketID);
		 				
	        // Uses the same getter as localTicketID. This copy, not the ticket ID the server
	        // returns, is what the database update below uses.
	        long localAppTicketID = info.getAppTicketId();
		 				
	        info.getConversationID();
		 			
	   		String mediaTypeExtension = localMediaTypeExtension;
	   		long mediaFileSize = localMediaFileSize;
	 	    		
			// Every field is sent as text, with numbers passed through String.valueOf, so a media
			// size of 2048 goes out as "2048".
			builder.addTextBody("conversationID", String.valueOf(localConversationID));
			builder.addTextBody("ticketID", String.valueOf(localTicketID));
			builder.addTextBody("conversationGroupID", String.valueOf(conversationGroupID));
			builder.addTextBody("appID", String.valueOf(appId));
			builder.addTextBody("appEntryID", String.valueOf(localAppEntryId));
			builder.addTextBody("mediaFileSize", String.valueOf(mediaFileSize));
			builder.addTextBody("mediaTypeExtension", mediaTypeExtension);
			// Always the constant 1 on every upload.
			builder.addTextBody("appMediaRequestStatus", String.valueOf(1));
			builder.addTextBody("publisherID", String.valueOf(userId));
			builder.addTextBody("mediaFileHash", localImageFileCheckSum);	        
	 	
	        httpPost.setEntity(builder.build());	
	        
	        HttpResponse response = httpClient.execute(httpPost,new BasicHttpContext());

	        HttpEntity entity = response.getEntity();
	        // Decoded as UTF-8, as in getJSONFromURL.
	        BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent(), "UTF-8"));
	        String line;
	        try {
	        	// Only the first line of the body is read, so the reply must be JSON on a single
	        	// line. The reader is closed even if the read fails.
	        	line = reader.readLine();
	        } finally {
	        	reader.close();
	        }
	        
	        Log.d(TAG, "  response from server "+line);
	        
	        // A parse failure here, or a missing key below, jumps to the catch and leaves the
	        // return value null.
	        JSONObject jsonObject = new JSONObject(line);
	         
	        // The response carries the server generated request attributes
	        int errorCode = jsonObject.getInt("errorCode");
	        int conversationGroupIDValue = jsonObject.getInt("conversationGroupID");
	        long ticketIDValue = jsonObject.getLong("ticketID");
	        int conversationIDValue = jsonObject.getInt("conversationID");
	        String checkSum=  jsonObject.getString("mediaFileHash");
	        int mediaFileSizeValue = jsonObject.getInt("mediaFileSize");
	        String mediaTypeExtensionValue = jsonObject.getString("mediaTypeExtension");
	        int mediaTypeID = jsonObject.getInt("mediaTypeID");
	        
	        // The parsed reply is returned even if storing it below fails
	   		jsonObjectreturn = jsonObject;
	         
	        Log.d(TAG, " errorCode from Server Recived while image upload"+errorCode);
	        Log.d(TAG, " conversationGroupID  from Server Recived while image upload"+conversationGroupIDValue);
	        Log.d(TAG, " ticketIDValue  from Server Recived while image upload"+ticketIDValue);
	        Log.d(TAG, " conversationIDValue  from Server Recived while image upload"+conversationIDValue);
	        Log.d(TAG, " checkSum  from Server Recived while image upload"+checkSum);
	        Log.d(TAG, " mediaFileSizeValue  from Server Recived while image upload"+mediaFileSizeValue);
	        Log.d(TAG, " mediaTypeExtension  from Server Recived while image upload"+mediaTypeExtensionValue);
	        Log.d(TAG, " mediaTypeID  from Server Recived while image upload"+mediaTypeID);
	        
	        // For example, hash "ab12", size 2048 and type 3 give VIEW_CONVERSATION_MEDIA_URL +
	        // "?checkSum=ab12&fileContentLength=2048&fileType=3". The values are joined without
	        // URL encoding.
	        String urlString = ApertainUtil.VIEW_CONVERSATION_MEDIA_URL+"?"+"checkSum="+checkSum+"&"+"fileContentLength="+mediaFileSizeValue+"&"+
	   				 "fileType="+mediaTypeID;
	        
	        // The local clock time at which the details are stored, not a time from the server.
	        long timeStampInMillis = (Calendar.getInstance()).getTimeInMillis();
	        
	        ApertainDB db = new ApertainDB(context);
	   		// mediaTypeID is passed in two argument positions, and the two trailing integer
	   		// arguments are fixed at 1.
	   		db.updateConversationMediaInformation(conversationGroupIDValue, localAppTicketID, conversationIDValue, mediaTypeID, urlString, timeStampInMillis, mediaTypeID, mediaTypeExtensionValue, mediaFileSizeValue, 1, 1,checkSum);
	   		db.close();
	         
	    } catch (Exception e) {
	    	  // writing exception to log
	        Log.e(TAG, "Error in http connection "+e.toString(), e);
	    } finally {
	    	// Runs after success and failure alike and releases the client's connections.
	    	if (httpClient != null) {
	    		httpClient.getConnectionManager().shutdown();
	    	}
	    }
		return jsonObjectreturn;
	}
	
	/**
	 * get JSON data from url
	 * @param url -  JSON will be obtained from this url
	 * @param retreivalMap - map object holding parameters for the post request
	 * @return JSONObject
	 */
	public static JSONObject getJSONFromURL(String url, Map<String, String> retreivalMap) {
	    
		// Initialize
		 InputStream is = null;
	    
	    // Returned unchanged, so it stays null when the body does not parse.
	    JSONObject jObj = null;
	    String result = "";
	    DefaultHttpClient httpClient = null;
	    
	    // http post
		try{
	        // If anything in this block throws, the catch below shuts the client down and returns
	        // null.
	        httpClient = new DefaultHttpClient();
	        HttpPost httpPost = new HttpPost(url);
	        
	        String appSignature = "APertain-SDK".replaceAll("\\s+","").concat("-").concat("2017112101").concat("-").concat("2.4.4");
	        
	        if(ApertainUtil.isDebug()) {
	        	Log.d(TAG, "User Agent :: " + appSignature);
	        }
	        
	        httpPost.setHeader("User-Agent", appSignature);
	        
	        // The initial capacity of 1 is only a size hint, and the list grows to hold every map
	        // entry. A null map throws while looping, and the method then returns null.
	        List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>(1);
			
			for(Map.Entry<String, String> entry : retreivalMap.entrySet()) {
				nameValuePairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			
	        // Sent as an application/x-www-form-urlencoded body.
	        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        HttpResponse response = null;
	        
	        // A failed execute is only logged, and both response and is stay null.
	        try {
	        	response = httpClient.execute(httpPost); 
	        } catch (Exception e) {
	        	Log.e(TAG, "Exception while Executing HTTP Post :: " + e.getMessage(), e);
	        }
	        
	        // With no response, is stays null, and the InputStreamReader below throws on it, so
	        // the read step returns null.
	        if(response != null)
	        	is = response.getEntity().getContent(); 

	    } catch (Exception e) {
	    	  // writing exception to log
	        Log.e(TAG, "Error in http connection "+e.toString(), e);
	        // This path never reaches the read step's finally block, so the client has to be shut
	        // down here.
	        if (httpClient != null) {
	        	httpClient.getConnectionManager().shutdown();
	        }
	        return null;
	    }
		
	    // convert response to string
		try{
	            // The body is decoded as UTF-8 with an 8-char buffer. Each line gets "\n"
	            // appended, including the last, which JSON parsing ignores as whitespace.
	            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
	            StringBuilder sb = new StringBuilder();
	            String line = null;
	            while ((line = reader.readLine()) != null) {
	                sb.append(line + "\n");
	            }
	            result=sb.toString();
	            
	            if(ApertainUtil.isDebug()) {
	            	Log.d(TAG, "JSON Result from request :: " + result);
	            }
	        } catch(Exception e){
	            Log.e(TAG, " get data string  :: Error converting result "+e.getMessage(), e);
	            result = null;
	            Log.d(TAG, "JSON Result not sent succesfully :: " + result);
	            return null;
	        } finally {
	            if (is != null) {
	                try {
	                    is.close();
	                } catch (Exception ignored) {
	                }
	            }
	            // httpClient is non-null here, because a failed construction would already have
	            // returned from the first catch.
	            httpClient.getConnectionManager().shutdown();
	        }
	  
	     if(ApertainUtil.isDebug()) {
	    	 Log.d(TAG, "Response from Configuration :: " + result);
	     }
	     
	    // try parse the string to a JSON object
		try{
        	// A malformed or empty body is logged and null is returned. Any body that is valid
        	// JSON is returned, whatever the HTTP status.
        	jObj = new JSONObject(result);
	    } catch(JSONException e){
	    	Log.e(TAG, " Create Object :: Error parsing data "+e.getMessage(), e);
	    }
	
		if(ApertainUtil.isDebug()) {
			Log.d(TAG, "Believe JSON Result sent succesfully :: " + jObj);
		}
		
		return jObj;

	}
}
