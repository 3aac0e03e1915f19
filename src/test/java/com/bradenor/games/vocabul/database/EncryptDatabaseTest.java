package com.bradenor.games.vocabul.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptDatabaseTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void coinsAreCreditedDebitedAndKeptPerPlayer() {
		EncryptDatabase db = new EncryptDatabase(context, "AddPlayer");
		// Each new player starts with 250 coins.
		db.setCoinEarned(1, 250);
		db.setCoinEarned(2, 250);
		// A coin pack is credited, then an unlock is paid for, as the purchase flow does.
		db.setCoinEarned(1, db.getCoinEarned(1) + 1000);
		db.setCoinEarned(1, db.getCoinEarned(1) - 500);
		db.close();

		assertTrue(context.getDatabasePath("VOC_ENC_IAP.db").exists());
		db = new EncryptDatabase(context, "Store");
		assertEquals(750, db.getCoinEarned(1));
		assertEquals(250, db.getCoinEarned(2));
		db.close();
	}

	@Test
	public void aPlayerWithoutCoinRecordGetsTheStartingCoinsKept() {
		EncryptDatabase db = new EncryptDatabase(context, "Store");
		assertEquals(1000, db.getCoinEarned(5));
		assertEquals(1000, db.getCoinEarned(5));
		db.setCoinEarned(5, db.getCoinEarned(5) - 25);
		assertEquals(975, db.getCoinEarned(5));
		db.close();
	}
}
