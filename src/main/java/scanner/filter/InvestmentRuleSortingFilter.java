package scanner.filter;

/**
 * A filter whose one field lists the rules an investment's contracts may be sorted by. The chosen
 * rule goes out under the sort field id; the criteria key looks up the text that describes it.
 */
public class InvestmentRuleSortingFilter extends SimpleFilter {
	private String m_sortFieldId;
	private String m_criteriaKey;

	public InvestmentRuleSortingFilter() {
	}

	public InvestmentRuleSortingFilter(AbstractField field, String name, String sortFieldId, String criteriaKey) {
		super(field, name);
		m_sortFieldId = sortFieldId;
		m_criteriaKey = criteriaKey;
	}

	public String getSortFieldId() {
		return m_sortFieldId;
	}

	public String getCriteriaKey() {
		return m_criteriaKey;
	}

	@Override
	public void accept(FilterVisitor visitor) {
		visitor.visit(this);
	}
}
