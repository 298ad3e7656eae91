package scanner.filter;

/**
 * Visits the filters of a scanner's filter list, each by its kind (AbstractFilter.accept). A
 * visitor overrides the kinds it handles; the filters of the other kinds are passed over.
 */
public abstract class FilterVisitor {

	public void visit(SimpleFilter filter) {
	}

	public void visit(TripleComboFilter filter) {
	}

	public void visit(RangeFilter filter) {
	}

	public void visit(ListFilter filter) {
	}

	public void visit(SwitchFilter filter) {
	}

	public void visit(TreeFilter filter) {
	}

	public void visit(ContractsFilter filter) {
	}

	public void visit(VirtualFilter filter) {
	}

	public void visit(InvestmentRuleSortingFilter filter) {
	}
}
