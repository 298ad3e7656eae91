package feature.description;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;

import jalrorio.Combo;
import jalrorio.ComboLeg;

import jfix.SecurityType;

class ComboDescriptionTest {

	private static Combo spread() {
		Combo combo = new Combo(null, null);
		combo.addLeg(new ComboLeg(1, '1', new Instrument2(1, "IBM", SecurityType.STOCK, "SMART", "USD")));
		combo.addLeg(new ComboLeg(2, '2', new Instrument2(2, "MSFT", SecurityType.STOCK, "SMART", "USD")));
		return combo;
	}

	@Test
	void describeListsEachLegWithItsSignedRatioUnlessRatiosAreExcluded() {
		Description d = spread().describe(null, new DescriptionFactory(), false);
		assertEquals(2, d.getItems().size());
		assertEquals("+1 IBM", d.getItems().get(0).getText());
		assertEquals("-2 MSFT", d.getItems().get(1).getText());

		Description bare = spread().describe(null, new DescriptionFactory(), true);
		assertEquals("MSFT", bare.getItems().get(1).getText());
	}

	@Test
	void describeWithQuantityShowsTheLegsAsTheOrderTradesThemOrTheOverride() {
		Combo combo = spread();
		Description sell = combo.describeWithQuantity(null, '2', 3, new DescriptionFactory(), null, false);
		assertEquals("1: SELL 3 IBM", sell.getItems().get(0).getText());
		assertEquals("2: BUY 6 MSFT", sell.getItems().get(1).getText());

		Description override = new Description("legs");
		override.add(new DescriptionText("custom"));
		Description d = combo.describeWithQuantity(null, '1', 1, new DescriptionFactory(), override, false);
		assertEquals("legs\ncustom", d.toString());

		Description.EMPTY.add(new DescriptionText("ignored"));
		assertTrue(Description.EMPTY.getItems().isEmpty());
	}
}
