/*
 * Callback receiving each selected item of a derivative reply, with its key and rule table.
 */
package feature.derivatives;

import java.util.Map;

import jfix.DerivativeGroupItem;
import jmarketrules.MarketRules;

/**
 * Definition of a record handler
 */
public interface RecordHandler {
	void onRecord(String key, DerivativeGroupItem item, Map<String, MarketRules> marketRulesTab);
}
