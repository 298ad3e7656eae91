package trader.option.combo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import elrelin.BatchDefinition;
import elrelin.ColumnIdEnum;
import elrelin.DefinitionList;

import jclient.Instrument2;

import jfix.OrderFormatter;
import jfix.SecurityType;

import org.junit.jupiter.api.Test;

class OptionComboModelTest {

	private static Instrument2 option(int conid) {
		return new Instrument2(conid, "IBM", SecurityType.OPT, "SMART", "USD");
	}

	/** A model whose leg definitions arrived, so that legs may be added. */
	private static OptionComboModel model() throws Exception {
		OptionComboModel model = new OptionComboModel(new OptionComboLayout("combo", false));
		BatchDefinition definition = new BatchDefinition();
		definition.setValue(ColumnIdEnum.SEC_TYPE, SecurityType.OPT);
		DefinitionList legs = new DefinitionList();
		legs.add(definition);
		model.setLegs(legs, false);
		SwingUtilities.invokeAndWait(() -> { });
		return model;
	}

	@Test
	void legsAreAddedUntilTheRowLimitAndDuplicatesAreRefused() throws Exception {
		OptionComboModel model = model();
		assertTrue(model.insertLeg(option(1), OrderFormatter.BUY, 1, false));
		assertFalse(model.insertLeg(option(1), OrderFormatter.SELL, 1, false));
		assertTrue(model.insertLeg(option(2), OrderFormatter.SELL, 2, false));
		assertTrue(model.insertLeg(option(3), OrderFormatter.BUY, 1, false));
		assertTrue(model.insertLeg(option(4), OrderFormatter.BUY, 1, false));
		// Four rows is the limit.
		assertFalse(model.canAddLeg());
		assertFalse(model.insertLeg(option(5), OrderFormatter.BUY, 1, false));
		assertSame(OrderFormatter.SELL, model.getComboType(option(2)));
		assertSame(OrderFormatter.NONE, model.getComboType(option(5)));
	}

	@Test
	void noLegsCanBeAddedBeforeDefinitionsArrive() {
		OptionComboModel model = new OptionComboModel(new OptionComboLayout("combo", false));
		assertFalse(model.canAddLeg());
		assertFalse(model.insertLeg(option(1), OrderFormatter.BUY, 1, false));
	}

	@Test
	void theComboIsBuiltFromItsLegsAndDescribed() throws Exception {
		OptionComboModel model = model();
		model.insertLeg(option(1), OrderFormatter.BUY, 2, false);
		model.insertLeg(option(2), OrderFormatter.SELL, 4, false);
		jalrorio.Flags combo = OptionComboModel.buildOrderOf(model);
		assertEquals(2, combo.size());
		// The ratios 2:4 are reduced to 1:2 and the combo keeps the ratio 2.
		assertEquals(1, combo.getLeg(0).getRatio());
		assertEquals(2, combo.getLeg(1).getRatio());
		assertEquals(2.0, combo.getRatio());
		assertFalse(model.getComboDescription().isEmpty());
		assertEquals(model.getComboDescription(), model.getComboDescriptor().getDescription());
	}

	@Test
	void aLegWithoutContractMakesNoCombo() throws Exception {
		OptionComboModel model = model();
		model.insertLeg(option(1), OrderFormatter.BUY, 1, false);
		model.insertLeg(null, OrderFormatter.SELL, 1, true);
		OptionComboModel.validateLegsOf(model);
		assertNull(OptionComboModel.buildOrderOf(model));
		assertEquals("", model.getComboDescription());
		assertNull(model.getComboDescriptor());
	}

	@Test
	void theDeltaHedgeSetsThePrimaryLegFromTheDelta() throws Exception {
		OptionComboModel model = model();
		Instrument2 stock = new Instrument2(9, "IBM", SecurityType.STK, "SMART", "USD");
		model.insertLeg(new Instrument2(1, "IBM", SecurityType.OPT, "SMART", "USD", "20270115", 100, "C", 100, stock), OrderFormatter.BUY, 1, false);
		assertEquals(Integer.MAX_VALUE, model.getDelta());
		model.makeDeltaNeutral(true);
		assertTrue(model.hasPendingAction());
		assertSame(stock, OptionComboModel.getPrimaryLeg(model).getInstrument());
		// A positive delta is offset by selling stock.
		model.setDelta(30);
		assertEquals(30, model.getDelta());
		assertEquals(30, OptionComboModel.getPrimaryLeg(model).getRatio());
		assertSame(OrderFormatter.SELL, OptionComboModel.getPrimaryLeg(model).getAction());
		model.setDelta(-20);
		assertSame(OrderFormatter.BUY, OptionComboModel.getPrimaryLeg(model).getAction());
		model.makeDeltaNeutral(false);
		assertFalse(model.hasPrimaryLeg());
		assertEquals(Integer.MAX_VALUE, model.getDelta());
	}

	@Test
	void aDeltaWithoutAHedgeIsIgnored() throws Exception {
		OptionComboModel model = model();
		model.insertLeg(option(1), OrderFormatter.BUY, 1, false);
		model.setDelta(30);
		assertEquals(Integer.MAX_VALUE, model.getDelta());
	}

	@Test
	void theTableShowsTheLegsThenThePlaceholderRow() throws Exception {
		jclient.ClientApp app = jclient.ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(feature.font.FontManager.class, new feature.font.FontManager());
		OptionComboModel model = model();
		SwingUtilities.invokeAndWait(() -> model.createTable());
		model.insertLeg(option(1), OrderFormatter.BUY, 1, false);
		model.insertLeg(option(2), OrderFormatter.SELL, 1, false);
		model.refreshView();
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(3, model.getLegTable().size());
		assertEquals(option(2).getConid(), model.getLegTable().get(1).getInstrument().getConid());
		assertTrue(model.isCurrentLeg(model.getLegTable().get(2)));
	}
}
