package scanner.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import veldaren.spinner.JtsSpinner;

import scanner.AdvancedFilter;
import scanner.filter.ui.IFilterUI.FilterView;

class SpinnerDoubleFieldTest {

	@Test
	void aTypedDecimalValueGoesIntoTheFilter() throws Exception {
		SpinnerDoubleField field = new SpinnerDoubleField("priceAbove", null, null);
		AdvancedFilter filter = new AdvancedFilter();
		SpinnerEditor editor = (SpinnerEditor) field.createUI(FilterView.STANDARD, new JPanel(), filter, source -> { });

		((JtsSpinner) editor.getComponent()).getEditor().setText("7.25");
		editor.apply(filter);
		assertEquals("7.25", filter.getValue("priceAbove"));
	}
}
