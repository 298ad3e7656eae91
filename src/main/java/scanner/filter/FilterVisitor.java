package scanner.filter;

/**
 * Visits the filters of a scanner's filter list, each by its kind (AbstractFilter.accept).
 */
public interface FilterVisitor {

	void visit(SimpleFilter filter);

	void visit(TripleComboFilter filter);
}
