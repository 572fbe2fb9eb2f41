/*
 * Records each purchase result, always returning true.
 */
package engine;

import com.g5e.KDNativeStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine stand-in's side of the store.
 */
@Implements(KDNativeStore.class)
public class ShadowKDNativeStore {
	@Implementation
	protected static boolean kdStoreEndPurchase(int nativeHandle, String id, int result) {
		Engine.record("kdStoreEndPurchase", nativeHandle, id, result);
		return true;
	}
}
