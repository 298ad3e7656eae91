/*
 * Record handler used by DerivativesLoader.loadInto that builds entries from each item straight
 * into a caller-supplied set, using the factory, status and request captured at construction.
 */
package feature.derivatives;

import java.util.Map;
import java.util.SortedSet;

import jfix.DerivativeGroupItem;
import jfix.SecurityType;
import jmarketrules.MarketRules;

final class SetRecordHandler implements RecordHandler {
	final DefinitionSource factory;
	final SortedSet instruments;
	final SecurityType status;
	final DerivativeRequest request;

	SetRecordHandler(DefinitionSource factory, final SortedSet into, SecurityType status, final DerivativeRequest request) {
		this.factory = factory;
		this.instruments = into;
		this.status = status;
		this.request = request;
	}

	@Override
	public void onRecord(String key, DerivativeGroupItem item, Map<String, MarketRules> marketRulesTab) {
		// The request key is ignored; no pending tracking happens here.
		DerivativesLoader.forwardBuild(item, marketRulesTab, factory, instruments, status, request);
	}
}
