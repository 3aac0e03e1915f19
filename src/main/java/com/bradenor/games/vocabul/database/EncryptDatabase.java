/*
 * Keeps a per-user coin total and in-app purchase records in a SQLCipher database. The constructor
 * opens the file once with a hook that runs cipher_migrate, closes it, then reopens it for use.
 * Coin methods read and write VOC_JUMBLE_COIN_DETAIL by USER_ID, and purchase methods insert rows
 * into VOC_JUMBLE_IPD and read them back by PRODUCT_ID into a ProductInfo. Callers release the
 * handle with close.
 */
package com.bradenor.games.vocabul.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.bradenor.games.util.AndroidUtil;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

import java.io.File;

/**
 * Wraps the SQLCipher file in the context's database folder. The constructor opens it and creates
 * both tables if they are absent, so every other method expects myDatabase to be open.
 */
public class EncryptDatabase {
	/**
	 * Static, so each constructor call resets it from that call's context; it ends with a
	 * separator so the file name can be appended.
	 */
	private static String DB_PATH;
	private static String DB_NAME = "VOC_ENC_IAP.db";
	private SQLiteDatabase myDatabase;
	private final Context myContext;
	private String mySource = "";

	private static final String TAG = "";

	public EncryptDatabase(Context context, String database) {
		this.mySource = database;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + File.separator;
		// The native SQLCipher libraries must be loaded before any open below.
		SQLiteDatabase.loadLibs(context);
		// A one-element array lets the anonymous hook write the flag, since a captured local must
		// be effectively final.
		final boolean[] migrate_status = {true};

		SQLiteDatabaseHook hook = new SQLiteDatabaseHook() {
			@Override
			public void preKey(SQLiteDatabase database) {

			}
			@Override
			public void postKey(SQLiteDatabase database) {
				String result = AndroidUtil.singleValueFromQuery(database, "PRAGMA cipher_migrate");
				int returnValue = Integer.valueOf(result);
				if(returnValue != 0) {
					migrate_status[0] = false;
				}
			}
        };
		 
        //open database in encrypt mode first time
		try {
	        // Passing the hook here runs cipher_migrate on the file. The handle is closed straight
	        // away, and any failure is only logged, so construction goes on to the second open.
	        myDatabase = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, "YOUR_DB_PASSPHRASE", null, hook);
	        if(myDatabase != null)
	        	myDatabase.close();
	    } catch (Exception e){
	        Log.i(TAG, "error", e);
	    }
		
		 //open database in encrypt mode second time
		try {
	        // This second open, made without the hook, gives the handle that every later method
	        // uses.
	        myDatabase = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, "YOUR_DB_PASSPHRASE", null);
	        
	    } catch (Exception e){
	        Log.e("EncryptDatabase","Error while Opening/Creating Database",e);
	    }
		
		// Both statements use "if not exists", so building the object again on an existing file
		// keeps stored coins and purchases.
		this.myDatabase.rawExecSQL("create table if not exists VOC_JUMBLE_COIN_DETAIL(USER_ID INTEGER NOT NULL, TOTAL_COIN_AVAILABLE INTEGER NOT NULL)");
		this.myDatabase.rawExecSQL("create table if not exists VOC_JUMBLE_IPD(PRODUCT_ID VARCHAR(250), " +
									"ORDER_ID INTEGER, DEVELOPER_SIGNATURE VARCHAR(1500), EMAIL_ID VARCHAR(250),PURCHASE_DATE DATE) ");
		Log.i("encryptDetail", " " +this.myDatabase);
		this.myContext = context;



	}

	/**
	 * Skips the close when no handle was ever assigned.
	 */
	public void close() {
		if (myDatabase != null) {
			myDatabase.close();
		}

	}

	/**
	 * With no row yet, this stores the user with 1000 coins and returns them. Later calls find
	 * that row and return the stored total.
	 */
	public int getCoinEarned(int userID) {
		String query = "select TOTAL_COIN_AVAILABLE from VOC_JUMBLE_COIN_DETAIL where USER_ID = "
				+ userID;
		Cursor result = this.myDatabase.rawQuery(query, null);
		ContentValues values = new ContentValues();
		int totalCoin = 0;
		if (result != null) {
			int count = result.getCount();

			if (count == 0) {
				// Closed here because this branch returns before the close at the end of the
				// method.
				result.close();
				int coinAvailable = 1000;
				values.put("USER_ID", userID);
				values.put("TOTAL_COIN_AVAILABLE", coinAvailable);

				try {
					myDatabase.insertOrThrow("VOC_JUMBLE_COIN_DETAIL", null, values);
				} catch (Exception e) {
					Log.e("Encrypt Database", "Exception while inserting Default Coin Purchase Detail",e);
				}
				// The 1000 is returned even if the insert failed and was only logged, so the next
				// call tries the insert again.
				return coinAvailable;

			} else {
				// Only the first row is read; further rows with the same USER_ID are ignored.
				if (result.moveToFirst()) {

					totalCoin = result.getInt(0);

				}
			}
		}
		result.close();
		return totalCoin;
	}
	
	
	/**
	 * Every pass of the loop overwrites the same object, so the result reflects the last matching
	 * row the cursor returns. With no match, the object keeps its defaults: null strings and a
	 * purchase date of 0.
	 */
	public ProductInfo getProductDetail(String productId){
		String orderId = null;
		String developerSignature = null;
		Long purchaseDate = 0L;
		String emailId = null;
		ProductInfo product = new ProductInfo();
		String query = "select * from VOC_JUMBLE_IPD where PRODUCT_ID = ?";
		// String.valueOf turns a null productId into the text "null", which is then searched for
		// literally.
		Cursor result = myDatabase.rawQuery(query, new String[] { String.valueOf(productId) });
		int count = 0;
		if(result != null)
			count = result.getCount();
		
		if (count > 0) {
			
			if (result.moveToFirst()) {
				do {
					
					product.setProductId(productId);
					// Columns are read by position in the order the table was created: PRODUCT_ID,
					// ORDER_ID, DEVELOPER_SIGNATURE, EMAIL_ID, PURCHASE_DATE.
					orderId = result.getString(1);
					product.setOrderId(orderId);
					developerSignature = result.getString(2);
					product.setDeveloperSignature(developerSignature);
					emailId = result.getString(3);
					product.setEmailId(emailId);
					// Holds the long that updateDetail stored from ProductInfo.getPurchaseDate.
					purchaseDate =result.getLong(4);
					product.setPurchaseDate(purchaseDate);

				} while (result.moveToNext());
			}
		}
		
		result.close();
		return product;
		
	}

	/**
	 * Sets earned as the user's new total, replacing rather than adding to it; e.g. a stored 1000
	 * and earned 250 leave 250. A user with no row gets one inserted.
	 */
	public void setCoinEarned(int userID, int earned) {
		String query = "select * from VOC_JUMBLE_COIN_DETAIL where USER_ID="
				+ userID;
		Cursor result = this.myDatabase.rawQuery(query, null);
		int count = 0;
		if (result != null)
			count = result.getCount();
		ContentValues values = new ContentValues();
		if (count == 0) {
			values.put("USER_ID", userID);
			values.put("TOTAL_COIN_AVAILABLE", earned);
			
			try {
				myDatabase.insertOrThrow("VOC_JUMBLE_COIN_DETAIL", null, values);
			} catch (Exception e) {
				Log.e("Encrypt Database", "Exception while inserting coin detail",e);
			}
			
		} else {
			values.put("TOTAL_COIN_AVAILABLE", earned);
			String table = "VOC_JUMBLE_COIN_DETAIL";
			String whereClause = "USER_ID=" + userID;
			// The where clause matches every row with this USER_ID, so duplicates are all set to
			// the same total.
			myDatabase.update(table, values, whereClause, null);
		}
		result.close();
	}
	
	
	
	/**
	 * Each call inserts a new row and never updates one, so saving a product twice leaves two
	 * rows. An insert failure is logged, not thrown.
	 */
	public void updateDetail(ProductInfo product){
		
		String orderId = product.getOrderId();
		String productId = product.getProductId();
		String developerSignature = product.getDeveloperSignature();
		Long purchaseDate = product.getPurchaseDate();
		String emailId = product.getEmailId();
		
		ContentValues values = new ContentValues();
		values.put("PRODUCT_ID", productId);
		// ORDER_ID is declared INTEGER, and SQLite's type affinity stores this string as an
		// integer when it reads as one, and as text otherwise.
		values.put("ORDER_ID", orderId);
		values.put("DEVELOPER_SIGNATURE", developerSignature);
		values.put("EMAIL_ID", emailId);
		values.put("PURCHASE_DATE", purchaseDate);
		Log.i("encryptDetail", " " +myDatabase + "::"+ values);
		try {
			myDatabase.insertOrThrow("VOC_JUMBLE_IPD", null, values);
		} catch (Exception e) {
			Log.e("Encrypt Database", "Exception while inserting In-App Purchase Detail",e);
		}
		return;
	}
	 

}
