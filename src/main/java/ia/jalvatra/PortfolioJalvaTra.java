package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.PricingData;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One portfolio of the risk client, by its key ("" for the default portfolio): the latest prices
 * of its contracts.
 */
public class PortfolioJalvaTra {
	private final JalvaTra jalvaTra;
	private final String key;
	private final Map<ContractID, PricingData> pricing = new ConcurrentHashMap<>();

	PortfolioJalvaTra(JalvaTra jalvaTra, String key) {
		this.jalvaTra = jalvaTra;
		this.key = key;
	}

	public JalvaTra getJalvaTra() {
		return jalvaTra;
	}

	public String getKey() {
		return key;
	}

	/** Takes the prices that arrived since the last update. */
	public void updatePricing(HashMap<ContractID, PricingData> prices) {
		pricing.putAll(prices);
	}

	/** The latest prices of the contract, or null. */
	public PricingData getPricing(ContractID contractId) {
		return pricing.get(contractId);
	}
}
