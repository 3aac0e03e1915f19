package com.bradenor.apertain.fcm;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application: it holds the one Volley request queue and image loader that the chat
 * images and the game's word of the day are fetched with.
 */
public class ApertainApplication extends Application {

	private static ApertainApplication instance = null;

	private RequestQueue requestQueue = null;
	private ImageLoader imageLoader = null;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static synchronized ApertainApplication getInstance() {
		return instance;
	}

	public ImageLoader getImageLoader() {
		if (imageLoader == null) {
			requestQueue = Volley.newRequestQueue(this);
			imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
				private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return imageLoader;
	}
}
