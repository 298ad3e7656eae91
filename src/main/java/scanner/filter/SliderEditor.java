package scanner.filter;

import java.awt.Component;

import veldaren.JtsSlider;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.ui.FieldEditor;

/**
 * The editor of a slider field: the slider shows the filter's value under the field's code, its
 * default while the filter holds none.
 */
class SliderEditor implements FieldEditor {

	private final SliderField m_field;
	private final JtsSlider m_slider;

	SliderEditor(SliderField field, JtsSlider slider, SliderField owner, JtsSlider ownerSlider) {
		m_field = owner;
		m_slider = ownerSlider;
	}

	public Component getComponent() {
		return m_slider;
	}

	@Override
	public void bind(AdvancedFilter filter) {
		String value = filter.getValue(m_field.getCode());
		int defaultValue = SliderField.getDefaultValue(m_field);
		if (Log.isNotEmpty(value)) {
			try {
				m_slider.setValue(Integer.parseInt(value.trim()));
				return;
			} catch (NumberFormatException e) {
				Log.err("Slider " + m_field.getCode() + " holds no number: " + value);
			}
		}
		if (defaultValue != Integer.MIN_VALUE) {
			m_slider.setValue(defaultValue);
		}
	}

	@Override
	public boolean apply(AdvancedFilter filter) {
		return filter.applyValue(m_field.getCode(), String.valueOf(m_slider.getValue()));
	}
}
