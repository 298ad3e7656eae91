package jclient;

/**
 * The queries that resolve instruments which have no contract id yet.
 */
public final class ContractQueries
{
	private ContractQueries() {
	}

	/**
	 * The query that resolves the instrument: its resolve key, empty when there is none.
	 */
	public static String pendingQuery(Instrument2 instrument) {
		return ContractKeys.resolveKey(instrument);
	}
}
