package scanner.filter;

/**
 * A field for a decimal number.
 */
public class DoubleField extends AbstractNumberField {

	public DoubleField() {
	}

	public DoubleField(String code, String unit) {
		super(code, unit);
	}

	@Override
	public String toString() {
		return "DoubleField: " + super.toString();
	}
}
