/*
 * Checks store results reaching kdStoreEndPurchase with handle 5 for gold, the one product in the
 * config. Result 1 is expected for a purchase that is not paid and 0 for a paid one, matching the
 * ordinals of ah's FAILED and SUCCEEDED.
 */
package com.g5e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import engine.Engine;

import java.util.Arrays;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private KDNativeStore m_Store;

	@Before
	public void setUp() throws JSONException {
		m_Store = new KDNativeStore(LaunchTest.launch(null).get(), 5, "{\"products\":[\"gold\"]}");
		Engine.reset();
	}

	@Test
	public void unpaidPurchaseShowsAnAlertAndReachesTheEngineAsFailed() {
		m_Store.beginPurchase("gold");

		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Unlock purchases return false, and a restore with nothing paid adds no call to the list.
		assertFalse(m_Store.beginUnlockPurchase("http://unlock/", true));
		m_Store.restorePurchases();
		assertEquals(Arrays.asList("kdStoreEndPurchase(5, gold, 1)"), Engine.calls);
	}

	@Test
	public void paidIdSucceedsForAPurchaseAndARestore() {
		((MarketPurchases) m_Store.m_Purchases).setPaid("gold");

		// Both the purchase and the restore report gold as succeeded, with no alert shown.
		m_Store.beginPurchase("gold");
		m_Store.restorePurchases();

		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Arrays.asList("kdStoreEndPurchase(5, gold, 0)", "kdStoreEndPurchase(5, gold, 0)"), Engine.calls);
	}
}
