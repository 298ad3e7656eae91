package scanner.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jtoolbar.ToolbarButton;

import scanner.AdvancedFilter;
import scanner.filter.ui.DecoratedTitle;
import scanner.filter.ui.DecorationPanel;
import scanner.filter.ui.IFilterUI.FilterView;
import scanner.permission.PermissionChange;
import scanner.permission.PermissionSet;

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

	@Test
	void restrictedFilterIsMarkedUntilAPermissionChangeGrantsIt() {
		StringField field = new StringField("Dividend", null, null);
		field.setCode("dividendAbove");
		SimpleFilter filter = new SimpleFilter(field, "Dividend");
		filter.setPermissions(PermissionSet.create("restricted", true, null));
		FilterPanel panel = new FilterPanel(new AdvancedFilter(), FilterView.STANDARD, false, false);
		FilterRow row = new FilterRow(panel, filter, field.createTextField());

		DecoratedTitle title = null;
		DecorationPanel decoration = null;
		for (Component c : panel.getComponents()) {
			if (c instanceof DecoratedTitle) {
				title = (DecoratedTitle) c;
			} else if (c instanceof DecorationPanel) {
				decoration = (DecorationPanel) c;
			}
		}
		assertTrue(title.isMarked());
		assertTrue(decoration.isMarked());

		row.applyPermission(PermissionChange.create(set -> false));
		assertTrue(decoration.isMarked());
		row.applyPermission(PermissionChange.create(set -> true));
		assertFalse(title.isMarked());
		assertFalse(decoration.isMarked());
	}
}
