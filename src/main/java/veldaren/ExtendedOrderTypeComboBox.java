package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.PopupMenuListener;

import jclient.Position;

/**
 * Order type combo of the extended type menu: besides the plain types it lists algo types after a
 * separator. Choosing an entry runs the select action, or the algo action for an entry of the
 * algo section.
 */
public class ExtendedOrderTypeComboBox extends OrderTypeComboBox {

	private ActionListener selectAction;
	private ActionListener algoAction;
	private Position position;

	public ExtendedOrderTypeComboBox(PopupMenuListener menuListener) {
		addPopupMenuListener(menuListener);
		addActionListener(this::onChosen);
	}

	/** The row whose order the menu is for. */
	public void setPosition(Position position) {
		this.position = position;
	}

	public Position getPosition() {
		return position;
	}

	public void setSelectAction(ActionListener action) {
		selectAction = action;
	}

	public void setAlgoAction(ActionListener action) {
		algoAction = action;
	}

	private void onChosen(ActionEvent e) {
		final ActionListener action = algoAction != null && isInAlgoSection(getSelectedIndex()) ? algoAction : selectAction;
		if (action != null) {
			action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
		}
	}

	/** True for an entry that follows a separator. */
	private boolean isInAlgoSection(int index) {
		for (int i = 0; i < index; i++) {
			if (getItemAt(i) instanceof SeparatorItem) {
				return true;
			}
		}
		return false;
	}
}
