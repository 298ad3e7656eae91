package scanner.filter;

/**
 * A filter whose one field holds the contracts a scan is limited to.
 */
public class ContractsFilter extends SimpleFilter {

	public ContractsFilter() {
	}

	public ContractsFilter(AbstractField field, String name) {
		super(field, name);
	}

	@Override
	public void accept(FilterVisitor visitor) {
		visitor.visit(this);
	}
}
