package feature.details.order.composite;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.details.common.OrderRequest;

import jclient.ClientApp;
import jclient.TradingPermissions;

class CompositeRulesTest
{
	private static OrderRequest request(boolean readOnly, boolean primary, boolean secondary)
	{
		ClientApp app = ClientApp.create();
		app.setFlag(ClientApp.Flag.READ_ONLY_MODE, readOnly);
		OrderRequest request = new OrderRequest(new TradingPermissions(app));
		request.setPrimaryAllowed(primary);
		request.setSecondaryAllowed(secondary);
		return request;
	}

	@Test
	void orRuleNeedsATradingSessionThatAllowsThePrimaryOrder()
	{
		assertTrue(new OrRule().isSatisfied(request(false, true, false)));
		assertFalse(new OrRule().isSatisfied(request(false, false, true)));
		assertFalse(new OrRule().isSatisfied(request(true, true, true)));
	}

	@Test
	void andRuleAsksForTheSecondaryOrderOnlyWhenReadOnly()
	{
		assertTrue(new AndRule().isSatisfied(request(false, false, false)));
		assertTrue(new AndRule().isSatisfied(request(true, false, true)));
		assertFalse(new AndRule().isSatisfied(request(true, true, false)));
	}

	@Test
	void andThenRuleAsksForBothOrdersWhenReadOnly()
	{
		assertTrue(new AndThenRule().isSatisfied(request(false, false, false)));
		assertTrue(new AndThenRule().isSatisfied(request(true, true, true)));
		assertFalse(new AndThenRule().isSatisfied(request(true, false, true)));
		assertFalse(new AndThenRule().isSatisfied(request(true, true, false)));
	}
}
