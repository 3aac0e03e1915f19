/*
 * Checks that a player with no coin record reads 1000 starting coins, that a second read still
 * gives 1000, and that writing 1000 − 25 reads back as 975.
 */
package com.bradenor.games.vocabul.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptDatabaseTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void aPlayerWithoutCoinRecordGetsTheStartingCoinsKept() {
		EncryptDatabase db = new EncryptDatabase(context, "Store");
		assertEquals(1000, db.getCoinEarned(5));
		// The repeated read gives 1000 again, so reading a missing record does not change the
		// balance.
		assertEquals(1000, db.getCoinEarned(5));
		db.setCoinEarned(5, db.getCoinEarned(5) - 25);
		assertEquals(975, db.getCoinEarned(5));
		db.close();
	}
}
