package jclient;

/**
 * Builds a delta neutral order: the instrument, the route, and the hedge that offsets the
 * position's delta, with the position's quantity and market value that size the hedge.
 */
public class DeltaNeutralOrderCreator
{
	private final Instrument2 instrument;
	private final String route;
	private volatile Instrument2 hedgeSecurity;
	private volatile double positionQuantity;
	private volatile double marketValue;
	private volatile boolean validated;

	public DeltaNeutralOrderCreator(Instrument2 instrument, String route) {
		this.instrument = instrument;
		this.route = route;
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	public String getRoute() {
		return route;
	}

	public Instrument2 getHedgeSecurity() {
		return hedgeSecurity;
	}

	public void setHedgeSecurity(Instrument2 hedgeSecurity) {
		this.hedgeSecurity = hedgeSecurity;
	}

	public boolean hasHedge() {
		return hedgeSecurity != null;
	}

	public double getPositionQuantity() {
		return positionQuantity;
	}

	public double getMarketValue() {
		return marketValue;
	}

	/**
	 * Takes the position that the hedge offsets.
	 */
	public void setPosition(double quantity, double marketValue) {
		this.positionQuantity = quantity;
		this.marketValue = marketValue;
	}

	/**
	 * Whether the server has validated the order; its later validation messages are ignored.
	 */
	public boolean isValidated() {
		return validated;
	}

	public void setValidated(boolean validated) {
		this.validated = validated;
	}
}
