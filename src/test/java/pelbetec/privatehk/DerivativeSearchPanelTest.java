package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jclient.ContractLookup;
import jclient.InstrumentConverter;

import jfix.SecurityType;

import elrelin.BatchDefinition;
import elrelin.ColumnIdEnum;

/**
 * The derivative search finds the known options of the underlying between the expiries and
 * strikes of its form; the rows shown narrow to the value chosen in a column.
 */
class DerivativeSearchPanelTest
{
	private static BatchDefinition option(int conid, String expiry, double strike) {
		BatchDefinition definition = new BatchDefinition();
		definition.setConid(conid);
		definition.setSymbol("IBM");
		definition.setSecurityType(SecurityType.OPT);
		definition.setExpiry(expiry);
		definition.setStrike(strike);
		return definition;
	}

	@Test
	void theSearchFindsTheOptionsInTheRangesAndTheChosenValueNarrowsThem()
	{
		ContractLookup lookup = new ContractLookup(new InstrumentConverter());
		lookup.fromDefinition(option(1, "20270115", 100));
		lookup.fromDefinition(option(2, "20270115", 150));
		lookup.fromDefinition(option(3, "20280121", 100));
		DerivativeSearchPanel panel = new DerivativeSearchPanel(lookup);
		JComboBox<SecurityType> type = new JComboBox<SecurityType>(new SecurityType[] { SecurityType.OPT });
		SearchAction search = new SearchAction(panel, type, new JTextField("20270101"), new JTextField("20271231"),
				new JTextField("90"), new JTextField("200"));
		((JTextField) ((javax.swing.JPanel) panel.getComponent(0)).getComponent(1)).setText("IBM");

		search.actionPerformed(null);

		DerivativeSearchPanel.ResultModel results = DerivativeSearchPanel.getResultModel(panel);
		assertEquals(2, results.getRowCount());
		SelectionValidator validator = new SelectionValidator(panel);
		DerivativeSearchPanel.getColumnChooser(panel).setSelectedItem(ColumnIdEnum.STRIKE);
		DerivativeSearchPanel.getValueChooser(panel).setSelectedItem(Double.valueOf(150));
		int accepted = 0;
		for (int row = 0; row < results.getRowCount(); row++) {
			if (validator.accept(results.getRow(row))) {
				accepted++;
				assertEquals(150.0, results.getRow(row).getStrike());
			}
		}
		assertEquals(1, accepted);
	}
}
