package scanner.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import veldaren.JtsSlider;

import scanner.AdvancedFilter;
import scanner.filter.ui.FieldEditor;
import scanner.filter.ui.FilterComponent;
import scanner.filter.ui.IFilterUI.FilterView;

class SliderFieldTest {

	@Test
	void theSliderShowsTheFilterValueAndPutsTheReleasedValueBack() {
		SliderField field = new SliderField();
		field.setCode("weight");
		AdvancedFilter filter = new AdvancedFilter();
		filter.setValue("weight", "40");
		final List<FilterComponent> changes = new ArrayList<FilterComponent>();
		ScannerSection section = new ScannerSection() {
			@Override
			public void filterChanged(FilterComponent source) {
				changes.add(source);
			}
		};

		FieldEditor editor = (FieldEditor) field.createUI(FilterView.STANDARD, new JPanel(), filter, section);
		JtsSlider slider = (JtsSlider) ((SliderEditor) editor).getComponent();
		assertEquals(40, slider.getValue());

		slider.setValueIsAdjusting(true);
		slider.setValue(70);
		assertEquals(0, changes.size());
		slider.setValueIsAdjusting(false);
		assertEquals(1, changes.size());
		assertSame(editor, changes.get(0));

		editor.apply(filter);
		assertEquals("70", filter.getValue("weight"));
	}
}
