package veldaren.switchcomponent;

import java.awt.event.ItemEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JToggleButton;

/**
 * The toggle button of one switch item. Clicks go to the selection group, which updates the model;
 * switch listeners hear each change of the button's state.
 */
public class SwitchButton extends JToggleButton {

	private static final long serialVersionUID = 1L;

	private final SwitchItem item;
	private final List<SwitchListener> switchListeners = new CopyOnWriteArrayList<SwitchListener>();

	public SwitchButton(SwitchItem item, SwitchModel.SelectionGroup group) {
		super(item.getText());
		this.item = item;
		setToolTipText(item.getToolTip());
		setFocusable(false);
		if (group != null) {
			group.add(this);
			addActionListener(e -> group.switched(this));
		}
		addItemListener(e -> {
			for (SwitchListener l : switchListeners) {
				l.switched(this, e.getStateChange() == ItemEvent.SELECTED);
			}
		});
	}

	public SwitchItem getItem() {
		return item;
	}

	public void addSwitchListener(SwitchListener l) {
		switchListeners.add(l);
	}

	public void removeSwitchListener(SwitchListener l) {
		switchListeners.remove(l);
	}
}
