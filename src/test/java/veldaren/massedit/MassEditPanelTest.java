package veldaren.massedit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.PriceType;

import jfix.OffsetUnitsType;

import norrivio.StringAttribute;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceOffset;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceType;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import trader.order.MultipleOrdersPresets;

class MassEditPanelTest {

	@BeforeAll
	static void app() {
		ClientApp.create();
	}

	private static MultipleOrdersPresets buyAtBidPlus(double offset) {
		MultipleOrdersPresets presets = new MultipleOrdersPresets();
		presets.getBuyAttributes().put(ConfigureOrdersLmtPriceType.class, PriceType.BID.name());
		presets.getBuyAttributes().find(ConfigureOrdersLmtPriceOffset.class).setValue(offset);
		presets.getBuyAttributes().put(ConfigureOrdersLmtPriceUnit.class, OffsetUnitsType.AMOUNT.name());
		return presets;
	}

	@Test
	void theSellSideMirrorsTheBuySidesLimitPriceAndIsSavedSo() throws Exception {
		MultipleOrdersPresets presets = buyAtBidPlus(0.05);
		MultipleOrdersPresets saved = new MultipleOrdersPresets();
		SwingUtilities.invokeAndWait(() -> {
			MassEditPanel panel = new MassEditPanel(null, presets, null, false, false, false);
			panel.savePresets(saved);
		});
		assertEquals(PriceType.BID.name(), ((StringAttribute) saved.getBuyAttributes().get(ConfigureOrdersLmtPriceType.class)).getValue());
		assertEquals(PriceType.ASK.name(), ((StringAttribute) saved.getSellAttributes().get(ConfigureOrdersLmtPriceType.class)).getValue());
		assertEquals(-0.05, saved.getSellAttributes().get(ConfigureOrdersLmtPriceOffset.class).getValue(), 1e-9);
	}

	@Test
	void noPriceTypeKeepsNoPriceSettings() throws Exception {
		MultipleOrdersPresets saved = new MultipleOrdersPresets();
		SwingUtilities.invokeAndWait(() -> new MassEditPanel(null, new MultipleOrdersPresets(), null, false, false, false).savePresets(saved));
		assertNull(saved.getBuyAttributes().get(ConfigureOrdersLmtPriceType.class));
		assertNull(saved.getSellAttributes().get(ConfigureOrdersLmtPriceOffset.class));
	}
}
