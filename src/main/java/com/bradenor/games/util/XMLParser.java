/*
 * Fetches XML text over HTTP, parses it into a DOM and reads text values from its elements.
 * getXmlFromUrl runs ExternalHttpRequest, a POST on an AsyncTask, and waits for the body it
 * returns. loadXmlFromString turns that string into a Document, and getValue and getElementValue
 * then pull the first text of a named element. Failures at each step yield an empty string or null
 * rather than an exception.
 */
package com.bradenor.games.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.util.concurrent.ExecutionException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLParser {
    
	// constructor
    public XMLParser() {
         
    }
 
    /**
     * Returns the value of the first direct child that is a text node. A null node, a node without
     * children, or one whose children are only elements or CDATA sections gives an empty string.
     * Example: for <a><b/>x</a> the result is x.
     */
    public final String getElementValue(Node elem) {
    	 
		Node child;
		if (elem != null) {
			if (elem.hasChildNodes()) {
				for (child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
					if (child.getNodeType() == Node.TEXT_NODE) {
						return child.getNodeValue();
					}
				}
			}
		}
		return "";
    }
    
    /**
     * getElementsByTagName searches all descendants, not only direct children; item(0) is null
     * when nothing matches, and getElementValue turns that into an empty string.
     */
    public String getValue(Element item, String str) {      
        NodeList n = item.getElementsByTagName(str);    
        return this.getElementValue(n.item(0));
    }
 
    /**
     * Any failure is printed and leaves the empty string as the result, including an interrupted
     * wait or an exception thrown inside the task.
     */
    public String getXmlFromUrl(String url) {
    	
    	Log.d("Defalult Ad", "Entering getXmlFromUrl");
		
		String	result 	= 	"";
		
		try	{
			ExternalHttpRequest request	= 	new ExternalHttpRequest();    	
	        
	        // Blocks until the background request has finished
			try{
				result	= request.execute(url).get();
			} catch(InterruptedException e) {
				e.printStackTrace();
			}
			catch(ExecutionException e) {
				e.printStackTrace();
			} 
		} catch(ExceptionInInitializerError e ) {
			e.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return result;
	}
      
    /**
     * Getting XML DOM element
     * @param result XML string
     * */
    public Document loadXmlFromString(String result) {
    	
    	Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Any exception is swallowed, so text that is not well-formed XML, or a builder that
        // cannot be created, yields null.
        try {
            // Do not resolve external entities
            try {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // parser does not support these features
            }
  
            DocumentBuilder db = dbf.newDocumentBuilder();
             
            InputSource is = new InputSource(new StringReader(result));
            is.setCharacterStream(new StringReader(result));
            doc = db.parse(is);
             
        } catch (Exception e) {
        }
        // return DOM
        return doc;
    }
	
	/**
	 * Sends a POST with no body to the first URL argument and returns the response body as a
	 * string, or an empty string on any failure.
	 */
	private class ExternalHttpRequest extends AsyncTask<String, Void, String> {
	
		@Override
		protected String doInBackground(String... urls) {
			
			String adUrl = urls[0];
			String contentString = "";
			HttpClient client = null;
			
			try {
				Log.d("Defalult Ad", "Executing Async Task");
				client 		= new DefaultHttpClient();
				HttpPost post 			= new HttpPost(adUrl);		
				HttpResponse resp 		= client.execute(post);
		
				contentString 			= EntityUtils.toString(resp.getEntity());
				
				return contentString;
			} catch(ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch(Exception e) {
				e.printStackTrace();
			} finally {
				// Each call creates its own client, so its connection manager is shut down here on
				// both success and failure.
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}
			return "";
		}
	}
}
