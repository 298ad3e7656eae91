package com.ib.nia.omed.model.basket;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Told by the {@link BasketManager} when baskets come or change, and when a basket's price arrives.
 */
public interface BasketListener {

	void onBasketChanged(BasketEntry... baskets);

	void onItemUpdated(BasketEntry be);

	void onPriceReceived(ContractID conid, Double price);
}
