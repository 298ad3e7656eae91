package feature.mutualfundcomparison;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The outcome of comparing mutual funds: the funds in the order of the comparison.
 */
public class ComparisonResult {
	private final List<Object> m_funds = new ArrayList<Object>();

	public void add(Object fund) {
		m_funds.add(fund);
	}

	public List<Object> getFunds() {
		return Collections.unmodifiableList(m_funds);
	}
}
