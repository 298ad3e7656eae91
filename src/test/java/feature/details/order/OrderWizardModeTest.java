package feature.details.order;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import belvalio.OrderWizardMode;

class OrderWizardModeTest
{
	private static OrderNode node(boolean order, boolean details)
	{
		return new OrderNode() {
			@Override
			public boolean isApplicable() { return true; }

			@Override
			public boolean hasOrder() { return order; }

			@Override
			public boolean hasDetails() { return details; }
		};
	}

	@Test
	void simpleWizardShowsDetailsOnlyOfOrderNodesThatHaveThem()
	{
		assertTrue(OrderWizardMode.SIMPLE.hasDetails(node(true, true)));
		assertFalse(OrderWizardMode.SIMPLE.hasDetails(node(true, false)));
		assertFalse(OrderWizardMode.SIMPLE.hasDetails(node(false, true)));
		assertTrue(OrderWizardMode.ADVANCED.hasDetails(node(false, false)));
		assertFalse(OrderWizardMode.ADVANCED.hasDetails(null));
	}
}
