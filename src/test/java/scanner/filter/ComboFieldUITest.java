package scanner.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import scanner.AdvancedFilter;
import scanner.filter.ui.CheckBoxUI;
import scanner.filter.ui.ComboFilterUI;
import scanner.filter.ui.FilterComponent;
import scanner.filter.ui.IFilterUI.FilterView;
import scanner.filter.ui.TriStateCheckBoxPanel$TriState;

class ComboFieldUITest {

	private static ComboField yesNoField() {
		ComboValues values = new ComboValues();
		values.add(new ComboValue("", "All", true));
		values.add(new ComboValue("true", "Yes", false));
		values.add(new ComboValue("false", "No", false));
		return new ComboField(values, "shortable", "Shortable", null);
	}

	@Test
	void dropDownShowsTheFiltersValueAndReportsTheUsersChoice() {
		ComboField field = yesNoField();
		AdvancedFilter filter = new AdvancedFilter();
		filter.setValue("shortable", "true");
		List<FilterComponent> heard = new ArrayList<FilterComponent>();

		FilterComponent view = field.createUI(FilterView.STANDARD, new JPanel(), filter, heard::add);

		ComboFilterUI combo = (ComboFilterUI) view;
		assertTrue(field.getComponent() instanceof FilterComboBox);
		assertEquals("true", combo.getValue());
		((FilterComboBox) field.getComponent()).setSelectedItem(field.getValues().findByCode("false"));
		assertEquals(1, heard.size());
		assertSame(view, heard.get(0));
		assertEquals("false", combo.getValue());
	}

	@Test
	void customViewOfAYesNoFieldIsATriStateCheckBox() {
		ComboField field = yesNoField();
		AdvancedFilter filter = new AdvancedFilter();
		filter.setValue("shortable", "false");
		List<FilterComponent> heard = new ArrayList<FilterComponent>();

		FilterComponent view = field.createUI(FilterView.CUSTOM, new JPanel(), filter, heard::add);

		CheckBoxUI box = (CheckBoxUI) field.getComponent();
		assertEquals(TriStateCheckBoxPanel$TriState.EXCLUDE, box.getState());
		assertEquals("false", ((CheckBoxFieldView) view).getValue());
		box.doClick();
		assertEquals(TriStateCheckBoxPanel$TriState.NONE, box.getState());
		assertEquals("", ((CheckBoxFieldView) view).getValue());
		assertEquals(1, heard.size());
	}

	@Test
	void aRebuiltDropDownReportsAChoiceOnceToItsNewListenerOnly() {
		ComboField field = yesNoField();
		AdvancedFilter filter = new AdvancedFilter();
		List<FilterComponent> before = new ArrayList<FilterComponent>();
		List<FilterComponent> heard = new ArrayList<FilterComponent>();
		field.createUI(FilterView.STANDARD, new JPanel(), filter, before::add);

		FilterComponent view = field.createUI(FilterView.STANDARD, new JPanel(), filter, heard::add);

		((FilterComboBox) field.getComponent()).setSelectedItem(field.getValues().findByCode("false"));
		assertEquals(0, before.size());
		assertEquals(1, heard.size());
		assertSame(view, heard.get(0));
	}
}
