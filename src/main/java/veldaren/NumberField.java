package veldaren;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Text field for a number within a range. The number is read as a whole number or as a decimal
 * value; change handlers hear of every edit.
 */
public class NumberField extends JTextField {

	private final int minimum;
	private final int maximum;

	public NumberField() {
		this(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public NumberField(int minimum, int maximum) {
		super(6);
		this.minimum = minimum;
		this.maximum = maximum;
		setHorizontalAlignment(RIGHT);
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

	/** The decimal value entered; Double.MAX_VALUE when the text is no number. */
	public double getValue() {
		try {
			return Double.parseDouble(getText().trim());
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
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
