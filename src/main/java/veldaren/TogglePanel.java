package veldaren;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Header with a toggle button above a component: the button's label and state come from the
 * subclass, and refresh() brings them and the header's visibility up to date.
 */
public abstract class TogglePanel extends JPanel {

	private final JToggleButton toggle = new JToggleButton();

	protected TogglePanel(Component south) {
		super(new BorderLayout());
		setOpaque(false);
		toggle.setFocusPainted(false);
		add(toggle, BorderLayout.NORTH);
		if (south != null) {
			add(south, BorderLayout.SOUTH);
		}
	}

	protected abstract String getToggleLabel();

	protected abstract boolean isSelectedState();

	protected abstract boolean isVisibleNow();

	public JToggleButton getToggle() {
		return toggle;
	}

	public void refresh() {
		toggle.setText(getToggleLabel());
		toggle.setSelected(isSelectedState());
		setVisible(isVisibleNow());
	}

	@Override
	public void addNotify() {
		super.addNotify();
		refresh();
	}
}
