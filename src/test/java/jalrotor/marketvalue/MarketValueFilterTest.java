package jalrotor.marketvalue;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.selector.FeatureKey;
import feature.selector.FeatureManager;
import jalrotor.AccountValueKeys;
import jclient.ClientApp;

class MarketValueFilterTest {

	@Test
	void switchedOffColumnsAreRefusedExceptInsuredDepositWhileItsOptionIsOff() {
		FeatureManager manager = ClientApp.create().getFeatureManager();
		manager.registry().getFeature(new FeatureKey("mvColumn12", 12, "column 12", true)).setEnabled(false);
		manager.registry().getFeature(new FeatureKey("mvColumn33", 33, "column 33", true)).setEnabled(false);
		MarketValueFilter filter = new MarketValueFilter();

		assertFalse(filter.isAllowed(manager, 12));
		assertTrue(filter.isAllowed(manager, 33));
		assertTrue(filter.isAllowed(manager, 40));

		manager.registry().getFeature(new FeatureKey(AccountValueKeys.KEY, 90, "insured deposit", true)).setEnabled(true);
		assertFalse(filter.isAllowed(manager, 33));
	}
}
