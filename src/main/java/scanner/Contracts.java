package scanner;

import java.util.ArrayList;

/**
 * The contracts of a scan's results, in rank order.
 */
public class Contracts extends ArrayList<Contract>
{
	/** No results: nothing can be added. */
	public static final Contracts NONE = new Contracts() {
		@Override
		public boolean add(Contract contract) {
			throw new UnsupportedOperationException("NONE");
		}
	};

	/** True when a contract of the id is among the results. */
	public boolean contains(int conid) {
		for (Contract contract : this) {
			if (contract.conid() == conid) {
				return true;
			}
		}
		return false;
	}
}
