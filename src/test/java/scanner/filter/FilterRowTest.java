package scanner.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jtoolbar.ToolbarButton;

import scanner.AdvancedFilter;
import scanner.filter.ui.IFilterUI.FilterView;

class FilterRowTest {

	private static List<ToolbarButton> buttons(FilterPanel panel) {
		List<ToolbarButton> buttons = new ArrayList<>();
		for (Component c : panel.getComponents()) {
			if (c instanceof ToolbarButton) {
				buttons.add((ToolbarButton) c);
			}
		}
		return buttons;
	}

	@Test
	void clearButtonTakesTheFilterOutOfTheScanAndCompactRowsHaveNone() {
		AdvancedFilter filterSet = new AdvancedFilter();
		filterSet.setValue("symbolLike", "IBM");
		StringField field = new StringField("Symbol", null, null);
		field.setCode("symbolLike");
		JTextField text = field.createTextField();
		text.setText("IBM");
		SimpleFilter filter = new SimpleFilter(field, "Symbol");

		FilterPanel panel = new FilterPanel(filterSet, FilterView.STANDARD, false, false);
		new FilterRow(panel, filter, text);
		assertEquals(1, panel.getCurrentRow());
		List<ToolbarButton> buttons = buttons(panel);
		assertEquals(1, buttons.size());

		buttons.get(0).getButton().doClick();
		assertNull(filterSet.getValue("symbolLike"));
		assertEquals("", text.getText());

		FilterPanel compact = new FilterPanel(filterSet, FilterView.STANDARD, true, false);
		new FilterRow(compact, filter, new JTextField());
		assertEquals(0, buttons(compact).size());
	}
}
