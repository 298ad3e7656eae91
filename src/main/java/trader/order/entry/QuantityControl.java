package trader.order.entry;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * The quantity section of an order ticket as its helpers drive it: the mode it enters the
 * quantity in, and the confirmation of a quantity the user raised. Its action listeners are told
 * when the mode changes, unless the section is being adjusted by the program.
 */
public class QuantityControl {

	private final Component parent;
	private final List<ActionListener> listeners = new ArrayList<ActionListener>();
	private char mode;
	private boolean adjusting;

	public QuantityControl(Component parent, char mode) {
		this.parent = parent;
		this.mode = mode;
	}

	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	public void removeActionListener(ActionListener listener) {
		listeners.remove(listener);
	}

	public boolean isAdjusting() {
		return adjusting;
	}

	public void setAdjusting(boolean adjusting) {
		this.adjusting = adjusting;
	}

	public char getMode() {
		return mode;
	}

	public void setMode(char mode) {
		if (this.mode == mode) {
			return;
		}
		this.mode = mode;
		if (!adjusting) {
			ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(mode));
			for (ActionListener listener : new ArrayList<ActionListener>(listeners)) {
				listener.actionPerformed(event);
			}
		}
	}

	/**
	 * Asks the user to confirm the changed quantity, unless it is confirmed already; a refused
	 * quantity is put back by the reset.
	 *
	 * @return whether the quantity stands
	 */
	public boolean confirmChange(boolean confirmed, Runnable reset) {
		if (!confirmed) {
			confirmed = JOptionPane.showConfirmDialog(parent, Language.getString("Confirm_quantity_change"),
					Language.getString("Confirm"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
		}
		if (!confirmed) {
			reset.run();
		}
		return confirmed;
	}
}
