package scanner.filter;

/**
 * A filter whose one field is no scan parameter of its own: its value goes out under the field's
 * virtual parameter.
 */
public class VirtualFilter extends SimpleFilter {

	public VirtualFilter() {
	}

	public VirtualFilter(AbstractField field, String name) {
		super(field, name);
	}

	@Override
	public void accept(FilterVisitor visitor) {
		visitor.visit(this);
	}
}
