package scanner.filter;

/**
 * A filter whose one field switches between a few values.
 */
public class SwitchFilter extends SimpleFilter {

	public SwitchFilter() {
	}

	public SwitchFilter(AbstractField field, String name) {
		super(field, name);
	}

	@Override
	public void accept(FilterVisitor visitor) {
		visitor.visit(this);
	}
}
