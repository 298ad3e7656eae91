package trader.option.combo;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import elrelin.BatchDefinition;
import elrelin.ColumnIdEnum;
import elrelin.DefinitionList;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.OrderFormatter;
import jfix.SecurityType;

import jtable.row.RowTree;

import org.junit.jupiter.api.Test;

class ComboOrderPanelTest {

	@Test
	void theBuildHintShowsWhileNoLegIsThereAndResetClearsTheLegs() throws Exception {
		ClientApp.create();
		OptionComboModel model = new OptionComboModel(new OptionComboLayout("combo", false));
		BatchDefinition definition = new BatchDefinition();
		definition.setValue(ColumnIdEnum.SEC_TYPE, SecurityType.OPT);
		DefinitionList legs = new DefinitionList();
		legs.add(definition);
		model.setLegs(legs, false);
		ComboOrderPanel[] panel = new ComboOrderPanel[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = new ComboOrderPanel(model, new RowTree()));
		ComboHintPane hint = (ComboHintPane) panel[0].getComponent(0);
		assertTrue(hint.hintLabel.isVisible());
		SwingUtilities.invokeAndWait(() -> model.addLegChecked(new Instrument2(1, "IBM", SecurityType.OPT, "SMART", "USD"), OrderFormatter.BUY, 1, false));
		settle(() -> !hint.hintLabel.isVisible());
		assertTrue(model.hasLegs());
		assertFalse(hint.hintLabel.isVisible());
		SwingUtilities.invokeAndWait(() -> {
			ComboOrderPanel.getPanel(panel[0]).setEditable(false);
			((JButton) ((JPanel) panel[0].getComponent(1)).getComponent(1)).doClick();
		});
		settle(() -> hint.hintLabel.isVisible());
		assertFalse(model.hasLegs());
		assertTrue(hint.hintLabel.isVisible());
		assertTrue(ComboOrderPanel.getPanel(panel[0]).getComponent(0).isEnabled());
	}

	/** Waits for the model's paced refresh to reach the table's listeners. */
	private static void settle(java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			SwingUtilities.invokeAndWait(() -> { });
		}
	}
}
