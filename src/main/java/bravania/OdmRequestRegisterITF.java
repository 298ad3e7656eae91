package bravania;

/**
 * Takes on-demand risk requests and tells the registered observers of their answers.
 */
public interface OdmRequestRegisterITF {
	/** How a request goes to the server; the switch of the transport's normal path is kept here. */
	enum HttpRequestMethod {
		GET,
		POST;

		/** Non-zero on the normal path: queries are sent and every observer is told. */
		private static volatile int guard = 1;

		public static int guardFlag() {
			return guard;
		}

		public static void setGuardFlag(int value) {
			guard = value;
		}
	}

	/** Sends the query when the transport is ready, else queues it; returns its handle. */
	OdRiskServiceControlIf submitRequest(OnDemandQuery query);

	void addObserver(OdmTransporterObserverITF observer);

	void removeObserver(OdmTransporterObserverITF observer);
}
