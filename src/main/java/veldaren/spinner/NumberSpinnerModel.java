package veldaren.spinner;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractSpinnerModel;
import javax.swing.JComponent;

import jclient.Instrument2;

/**
 * A spinner model of numbers for one instrument. The values offered around a value (its options)
 * give the next and previous values; each value set is normalized first. Subclasses give the
 * options, the normalization and the display text; by default the options are the whole numbers
 * next to the value.
 */
public class NumberSpinnerModel extends AbstractSpinnerModel {

	private static final long serialVersionUID = 1L;

	private final Instrument2 instrument;
	private final JComponent owner;
	private Number value = Integer.valueOf(0);

	public NumberSpinnerModel(Instrument2 instrument, JComponent owner) {
		this.instrument = instrument;
		this.owner = owner;
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	public JComponent getOwner() {
		return owner;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object newValue) {
		if (!(newValue instanceof Number)) {
			throw new IllegalArgumentException("not a number: " + newValue);
		}
		Number n = normalize((Number) newValue);
		if (!n.equals(value)) {
			value = n;
			fireStateChanged();
		}
	}

	@Override
	public Object getNextValue() {
		return neighbour(true);
	}

	@Override
	public Object getPreviousValue() {
		return neighbour(false);
	}

	/** The option nearest to the value above (up) or below it, or null when there is none. */
	private Number neighbour(boolean up) {
		double current = value.doubleValue();
		Double best = null;
		for (String option : getOptions(value)) {
			double d;
			try {
				d = Double.parseDouble(option.trim().replace(",", ""));
			} catch (NumberFormatException e) {
				continue;
			}
			if (up ? d > current && (best == null || d < best) : d < current && (best == null || d > best)) {
				best = d;
			}
		}
		return best == null ? null : normalize(best);
	}

	/** The values offered around the old value, as display texts. */
	public List<String> getOptions(Number oldValue) {
		List<String> options = new ArrayList<String>();
		long base = oldValue.longValue();
		for (long v = base - 1; v <= base + 1; v++) {
			options.add(format(v));
		}
		return options;
	}

	public Number normalize(Number c) {
		return c;
	}

	public String format(Number v) {
		return v == null ? "" : v.toString();
	}

	/** True while the owner component takes input. */
	public boolean isEditable() {
		return owner == null || owner.isEnabled();
	}
}
