package veldaren.spinner;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Instrument2;

/**
 * A price spinner for a contract: its arrows step by the contract's smallest price increment, and
 * its change listeners hear of each step.
 */
public class NumericSpinner extends JtsSpinner {

	private static final long serialVersionUID = 1L;

	/** Steps by the contract's smallest increment from now on; no contract steps by 1. */
	public void setContract(Instrument2 contract) {
		setRule(new SpinnerRule(contract == null ? 1 : contract.getMarketRule().getMinTick()));
	}

	/** The text typed in the field. */
	public String getInputText() {
		return getText();
	}

	/** Shows the text as it is; null empties the field. */
	public void setDisplayValue(String text) {
		setValueText(text);
	}

	public void addChangeListener(ChangeListener listener) {
		listenerList.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listenerList.remove(ChangeListener.class, listener);
	}

	@Override
	public void step(int direction) {
		super.step(direction);
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : listenerList.getListeners(ChangeListener.class)) {
			listener.stateChanged(event);
		}
	}
}
