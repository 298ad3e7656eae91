package feature.xmlalgo;

/**
 * The destinations that algo orders are routed through.
 */
public final class AlgoDestinationMgr {
	/** The auxiliary destination of an algo order: the default algo destination, or none. */
	public enum AuxDestinations {
		DEFAULT("IBALGO"),
		NONE("");

		private final String m_destination;

		AuxDestinations(String destination) {
			m_destination = destination;
		}

		/** The destination an order takes; "" for none. */
		public String algoDestination() {
			return m_destination;
		}
	}

	private AlgoDestinationMgr() {
	}
}
