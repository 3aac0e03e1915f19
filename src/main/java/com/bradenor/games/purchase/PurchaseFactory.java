/*
 * Builds the purchase flow for a store by loading its class by name and creating it through its
 * public no-argument constructor. Loading by name lets the code reference store classes without
 * linking to them. Unknown type codes fall back to the Google Play flow. A load failure is logged,
 * an instantiation failure is dropped silently, and both return null, so callers must check the
 * result.
 */
package com.bradenor.games.purchase;

import android.util.Log;

public class PurchaseFactory {

	/**
	 * Store codes accepted by getPurchaseInterface.
	 */
	public static final int GOOGLE = 1;
	public static final int SAMSUNG = 2;
	public static final int AMAZON = 3;
	
	public static PurchaseInterface getPurchaseInterface(int type)
	{
		PurchaseInterface data = null;
		Class<?> dyClass = null;
		try
		{
			switch(type)
			{
				case GOOGLE:
					dyClass = Class.forName("com.bradenor.games.purchase.google.GooglePlayPurchaseFlow");					
					break;
				case SAMSUNG:
					dyClass = Class.forName("com.bradenor.games.purchase.samsung.SamsungPurchaseFlow");
					break;
				case AMAZON:
					dyClass = Class.forName("com.bradenor.games.purchase.amazon.AmazonPurchaseFlow");
					Log.v("PurchaseFactory", "Calling AmazonPurchaseFlow");
					break;
				default:
					dyClass = Class.forName("com.bradenor.games.purchase.google.GooglePlayPurchaseFlow");
					break;
			}
		}
		catch(Exception ex)
		{
			Log.e("PurchaseFactory", "Error while initializing Purchase Interface Class", ex);
		}
		
		if(dyClass != null)
		{
			try
			{
				data = (PurchaseInterface)dyClass.newInstance();
			}
			catch(Exception ie)
			{}
		}
		
		return data;
	}
}
