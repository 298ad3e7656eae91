package veldaren;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Text field for a number within a range. The number is read as a whole number or as a decimal
 * value (a price field's value); change handlers hear of every edit.
 */
public class NumberField extends PriceField {

	private final int minimum;
	private final int maximum;

	public NumberField() {
		this(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public NumberField(int minimum, int maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
		setColumns(6);
	}

	public int getMinimum() {
		return minimum;
	}

	public int getMaximum() {
		return maximum;
	}

	/** The whole number entered, clamped to the range; the minimum when there is none. */
	public int getNumber() {
		final double v = getValue();
		if (v == Double.MAX_VALUE) {
			return minimum;
		}
		return (int) Math.max(minimum, Math.min(maximum, Math.round(v)));
	}

	public void setNumber(int number) {
		setText(Integer.toString(Math.max(minimum, Math.min(maximum, number))));
	}

	/** The handler is told after each edit of the text. */
	public void addChangeHandler(final ChangeListener handler) {
		getDocument().addDocumentListener(new SimpleDocumentListener() {
			@Override
			public void changed() {
				handler.stateChanged(new ChangeEvent(NumberField.this));
			}
		});
	}
}
