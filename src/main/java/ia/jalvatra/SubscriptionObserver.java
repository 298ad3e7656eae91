package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.PricingData;
import com.ib.nia.service.PricingSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives the prices of the subscribed contracts: each contract's listeners get its prices at
 * once, and every portfolio group keeps them until the next update hands them on.
 */
class SubscriptionObserver extends PricingSubscriber {
	final ContractSubscriptionManager owner;

	SubscriptionObserver(ContractSubscriptionManager owner) {
		this.owner = owner;
		setEnabled(true);
	}

	@Override
	public void onPricingResults(Map<ContractID, PricingData> prices) {
		super.onPricingResults(prices);
		Map<ContractID, PricingData> taken = takeResults();
		synchronized (owner) {
			for (Object group : ContractSubscriptionManager.getGroupsByKey(owner).values()) {
				((SubscriptionDataCache) group).addAll(taken);
			}
		}
		for (Map.Entry<ContractID, PricingData> e : taken.entrySet()) {
			List<ContractListener> listeners;
			synchronized (owner) {
				List<ContractListener> l = (List<ContractListener>) ContractSubscriptionManager.getContractSubscribers(owner).get(e.getKey());
				listeners = l == null ? null : new ArrayList<>(l);
			}
			if (listeners != null) {
				for (ContractListener listener : listeners) {
					if (ContractSubscriptionManager.isPaused(owner, listener)) {
						continue;
					}
					listener.onContractUpdate(e.getKey(), e.getValue());
				}
			}
		}
		ContractSubscriptionManager.getJalvaTra(owner).scheduleUpdate();
	}
}
