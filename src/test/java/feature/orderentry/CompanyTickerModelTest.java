package feature.orderentry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jibtypes.OrderTypeId;

class CompanyTickerModelTest {

	private final JTextField field = new JTextField();
	private final CompanyTickerModel model = new CompanyTickerModel(field);
	private final List<String> heard = new ArrayList<String>();

	CompanyTickerModelTest() {
		model.addListener(m -> heard.add(m.getSymbol() + "/" + m.getOrderType()));
	}

	@Test
	void enterCommitsAndEscapeRevertsTheEdit() {
		field.setText(" ibm ");
		field.postActionEvent();
		assertEquals("IBM", model.getSymbol());
		assertEquals(List.of("IBM/DEFAULT"), heard);

		field.setText("msft");
		new CancelListener(model).actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, ""));
		assertEquals("IBM", field.getText());
		assertFalse(model.isEdited());
		assertEquals(1, heard.size());
	}

	@Test
	void leavingTheFieldCommitsOnlyWhatWasTyped() {
		FocusTrackingListener focus = new FocusTrackingListener(model);
		field.setText("aapl");
		focus.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
		focus.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		assertEquals("", model.getSymbol());

		focus.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
		field.setText("spy");
		focus.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		assertEquals("SPY", model.getSymbol());
	}

	@Test
	void resetAndClearGoBackToDefaults() {
		new DefaultOrderTypeListener(model).actionPerformed(null);
		assertTrue(heard.isEmpty(), "an unchanged order type tells no one");
		CompanyTickerModel.setOrderType(model, OrderTypeId.LIMIT);
		field.setText("ge");
		new ResetListener(model).actionPerformed(null);
		assertEquals(OrderTypeId.DEFAULT, model.getOrderType());
		assertEquals("", field.getText());

		field.setText("ge");
		field.postActionEvent();
		new ClearListener(model).itemStateChanged(null);
		assertEquals("", model.getSymbol());
		assertEquals("/DEFAULT", heard.get(heard.size() - 1));
	}

	@Test
	void portfolioSourcePicksTheLatestCommittedSymbol() {
		field.setText("qqq");
		field.postActionEvent();
		JButton first = new JButton();
		SymbolChoiceCombo source = new SymbolChoiceCombo(first);
		source.setLocked(true);
		first.doClick(0);
		assertEquals("QQQ", source.getSelectedItem());
	}
}
