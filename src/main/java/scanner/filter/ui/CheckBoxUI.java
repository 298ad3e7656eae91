package scanner.filter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JCheckBox;

/**
 * Tri-state check box of a true/false filter field: a click moves it from not set to included
 * (checked) to excluded (crossed); its state listeners hear each change.
 */
public class CheckBoxUI extends JCheckBox {

	private final List<ItemListener> m_stateListeners = new CopyOnWriteArrayList<ItemListener>();
	private TriStateCheckBoxPanel$TriState m_state = TriStateCheckBoxPanel$TriState.NONE;

	public CheckBoxUI() {
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setState(m_state.next());
			}
		});
	}

	public TriStateCheckBoxPanel$TriState getState() {
		return m_state;
	}

	public void setState(TriStateCheckBoxPanel$TriState state) {
		if (state == null || state == m_state) {
			setSelected(m_state != TriStateCheckBoxPanel$TriState.NONE);
			return;
		}
		m_state = state;
		setSelected(state != TriStateCheckBoxPanel$TriState.NONE);
		setText(state == TriStateCheckBoxPanel$TriState.EXCLUDE ? "\u2715" : null);
		ItemEvent event = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, state, ItemEvent.SELECTED);
		for (ItemListener listener : m_stateListeners) {
			listener.itemStateChanged(event);
		}
	}

	public void addStateListener(ItemListener listener) {
		m_stateListeners.add(listener);
	}

	public void removeStateListeners() {
		m_stateListeners.clear();
	}
}
