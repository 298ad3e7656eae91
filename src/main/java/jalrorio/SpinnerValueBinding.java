/*
 * Binds a ValueSpinner's text editor to a strategy parameter. TextFieldBinding handles committing
 * the typed text, parseValue turns it into a Double, and as an observer onValueChanged copies the
 * parameter map's value back into the spinner.
 */
package jalrorio;

import java.text.ParseException;

import javax.swing.text.JTextComponent;

import veldaren.spinner.ValueSpinner;

import jutils.Log;
import jutils.Observer2;

final class SpinnerValueBinding extends TextFieldBinding implements Observer2<String> {

	/**
	 * True for the duration of commitInternal, so that change notifications raised by this
	 * binding's own commit are not written back into the spinner.
	 */
	private boolean suppressUpdates;
	private final ValueSpinner spinner;
	final StrategyParamsPanel owner;

	private SpinnerValueBinding(StrategyParamsPanel strategyParamsPane,
			String fieldName, ValueSpinner spinner) {
		super(strategyParamsPane, fieldName, (JTextComponent) spinner.getEditor());
		owner = strategyParamsPane;
		this.spinner = spinner;
	}

	@Override
	public Object parseValue(JTextComponent entry) {
		// Unparseable text yields 1.0 rather than an error, so a commit always stores a number.
		double parsedValue = 1.0d;
		try {
			parsedValue = Log.parseNumber(entry.getText());
		} catch (ParseException e) {
			parsedValue = 1.0d;
		}
		return new Double(parsedValue);
	}

	@Override
	protected void commitInternal() {
		suppressUpdates = true;
		try {
			super.commitInternal();
		} finally {
			suppressUpdates = false;
		}
	}

	@Override
	public void onValueChanged(String value) {
		boolean verbosityFlag = Flags.current() != null;
		Object updatedValue = this;
		if (!verbosityFlag) {
			if (suppressUpdates) {
				return;
			}
			updatedValue = StrategyParamsPanel.getParamMap(
					owner).get(getKey());
		}
		// Only notifications whose value equals this binding's key are acted on, and the spinner
		// is set only when its current value differs from the map's, which avoids redundant
		// setValue calls.
		boolean unchanged = getKey().equals(value);
		if (!verbosityFlag) {
			if (!unchanged) {
				return;
			}
			unchanged = spinner.getValue().equals(updatedValue);
		}
		if (unchanged) {
			return;
		}
		spinner.setValue(updatedValue);
	}

	SpinnerValueBinding(StrategyParamsPanel strategyParamsPane, String fieldName,
			ValueSpinner spinner, StrategyParamsAccess valueAccessor) {
		this(strategyParamsPane, fieldName, spinner);
	}
}
