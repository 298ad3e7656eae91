package scanner.filter;

import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import veldaren.ExtComboBox;

import jutils.StringUtils;

import trader.common.tag.TagType;

/**
 * The three linked combos of a triple-combo field: the first lists the top keys of its values,
 * and each lower combo the keys below the selection above it. Index 0 of each combo is the
 * "nothing selected" item; a lower combo is enabled only under a selection.
 */
public class TripleComboBoxes {

	private final TripleValues m_values;
	private final String m_noneText;
	private final ExtComboBox<String> m_first = new ExtComboBox<String>(new DefaultComboBoxModel<String>());
	private final ExtComboBox<String> m_second = new ExtComboBox<String>(new DefaultComboBoxModel<String>());
	private final ExtComboBox<String> m_third = new ExtComboBox<String>(new DefaultComboBoxModel<String>());

	public TripleComboBoxes(TripleValues values, ItemListener changeHandler, String noneText) {
		m_values = values != null ? values : new TripleValues();
		m_noneText = noneText != null ? noneText : TagType.ALL.getText();
		fill(m_first, m_values.getKeys());
		fill(m_second, null);
		fill(m_third, null);
		if (changeHandler != null) {
			m_first.addItemListener(changeHandler);
			m_second.addItemListener(changeHandler);
		}
	}

	public ExtComboBox<String> getFirstCombo() {
		return m_first;
	}

	public ExtComboBox<String> getSecondCombo() {
		return m_second;
	}

	public ExtComboBox<String> getThirdCombo() {
		return m_third;
	}

	/** Refills the combos below the one whose selection changed. */
	public void levelChanged(Object source) {
		if (source == m_first) {
			fill(m_second, m_first.getSelectedIndex() > 0 ? m_values.getKeys((String) m_first.getSelectedItem()) : null);
			fill(m_third, null);
		} else if (source == m_second) {
			fill(m_third, m_second.getSelectedIndex() > 0
					? m_values.getKeys((String) m_first.getSelectedItem(), (String) m_second.getSelectedItem()) : null);
		}
	}

	/** Selects the levels of a value joined by TripleComboField.DEFAULT_SEPARATOR. */
	public void selectValue(String value) {
		List<String> keys = StringUtils.split(value, TripleComboField.DEFAULT_SEPARATOR);
		JComboBox<?>[] combos = { m_first, m_second, m_third };
		for (int i = 0; i < combos.length && i < keys.size(); i++) {
			combos[i].setSelectedItem(keys.get(i));
			levelChanged(combos[i]);
		}
	}

	private void fill(ExtComboBox<String> combo, List<String> keys) {
		DefaultComboBoxModel<String> model = (DefaultComboBoxModel<String>) combo.getModel();
		model.removeAllElements();
		model.addElement(m_noneText);
		if (keys != null) {
			for (String key : keys) {
				model.addElement(key);
			}
		}
		combo.setSelectedIndex(0);
		combo.setEnabled(keys != null && !keys.isEmpty());
	}
}
