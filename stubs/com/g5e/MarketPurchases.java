package com.g5e;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the billing service's purchases, which is not rebuilt here. It answers unpaid:
 * a purchase shows the host's alert and ends FAILED, an unlock is refused and a restore finds
 * nothing. Only a test's own call to setPaid marks an id as paid.
 */
class MarketPurchases implements StorePurchases {
	final StoreHost host;
	private final Set<String> m_PaidIds = new HashSet<String>();

	MarketPurchases(StoreHost host) {
		this.host = host;
	}

	void setPaid(String id) {
		m_PaidIds.add(id);
	}

	@Override
	public void beginPurchase(String id) {
		if (m_PaidIds.contains(id)) {
			host.endPurchase(id, ah.SUCCEEDED);
		} else {
			host.getAlertDialog("Purchase of " + id + " was not paid.").show();
			host.endPurchase(id, ah.FAILED);
		}
	}

	@Override
	public boolean beginUnlockPurchase(String url, boolean animated) {
		return false;
	}

	@Override
	public void destroy() {
		// Nothing is held open between purchases.
	}

	@Override
	public void restorePurchases() {
		for (String id : m_PaidIds)
			host.endPurchase(id, ah.SUCCEEDED);
	}
}
