/*
 * Replaces every link navigation in the WebView with a load of one fixed page.
 */
package com.bradenor.games.vocabul.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LoadWebView extends WebViewClient 
{
  @Override
  public boolean shouldOverrideUrlLoading( WebView view, String url ) 
  {
    view.loadUrl( "http://www.google.in" );
    return true;
  }
  
}
