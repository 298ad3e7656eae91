package feature.derivatives;

import java.util.Map;

import jfix.DerivativeGroupItem;
import jmarketrules.MarketRules;

/**
 * Loader record handler
 */
class LoaderRecordHandler implements RecordHandler {

	final DerivativesLoader loader;

	LoaderRecordHandler(DerivativesLoader loader) {
		this.loader = loader;
	}

	/**
	 * Every passing record, even one with a null item, goes to the loader, which reports only once
	 * no key is pending.
	 */
	@Override
	public void onRecord(String key, DerivativeGroupItem item, Map<String, MarketRules> marketRulesTab) {
		// Notify this completed record. Completed or not
		// stand by in case another is arriving
		DerivativesLoader.forwardComplete(loader, key, item, marketRulesTab);
	}
}
