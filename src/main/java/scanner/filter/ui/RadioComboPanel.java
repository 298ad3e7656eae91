package scanner.filter.ui;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import scanner.filter.ComboValue;
import scanner.filter.ComboValues;
import scanner.filter.FilterComboBox;

/**
 * The values of a combo field as a row of radio buttons, one of which is selected.
 */
public class RadioComboPanel extends JPanel implements FilterComboBox {

	private final Map<ComboValue, JRadioButton> m_buttons = new LinkedHashMap<ComboValue, JRadioButton>();

	public RadioComboPanel(ComboValues values) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		setOpaque(false);
		ButtonGroup group = new ButtonGroup();
		if (values != null) {
			for (ComboValue value : values) {
				JRadioButton button = new JRadioButton(value.getDisplayName());
				button.setToolTipText(value.getTooltip());
				button.setOpaque(false);
				group.add(button);
				m_buttons.put(value, button);
				add(button);
			}
		}
	}

	@Override
	public void addItemListener(ItemListener listener) {
		for (JRadioButton button : m_buttons.values()) {
			button.addItemListener(listener);
		}
	}

	@Override
	public void addActionListener(ActionListener listener) {
		for (JRadioButton button : m_buttons.values()) {
			button.addActionListener(listener);
		}
	}

	/** Removes the action listeners added to the buttons. */
	public void removeActionListeners() {
		for (JRadioButton button : m_buttons.values()) {
			for (ActionListener listener : button.getActionListeners()) {
				button.removeActionListener(listener);
			}
		}
	}

	@Override
	public void setSelectedItem(Object value) {
		JRadioButton button = m_buttons.get(value);
		if (button != null) {
			button.setSelected(true);
		}
	}

	@Override
	public Object getSelectedItem() {
		for (Map.Entry<ComboValue, JRadioButton> entry : m_buttons.entrySet()) {
			if (entry.getValue().isSelected()) {
				return entry.getKey();
			}
		}
		return null;
	}
}
