package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.FutureContract;

/**
 * Told when the contract store files a new future under its underlying.
 */
public interface FutureListener {

	void onFutureAdded(FutureContract future);
}
