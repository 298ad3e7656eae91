package jclient;

import jfix.ComboKey;

/**
 * Builds a delta neutral order: the instrument, the route, and the hedge that offsets the
 * position's delta, with the position's quantity and market value that size the hedge.
 */
public class DeltaNeutralOrderCreator
{
	private final Instrument2 instrument;
	private final String route;
	private volatile elrelin.BatchDefinition hedgeSecurity;
	/** Who asked for the order: told together with the combo when the hedge legs are added. */
	private volatile Object owner;
	private volatile double positionQuantity;
	private volatile double marketValue;
	private volatile boolean validated;
	private volatile ComboKey comboKey;
	private volatile double delta;
	private volatile double underlyingPrice;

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

	public elrelin.BatchDefinition getHedgeSecurity() {
		return hedgeSecurity;
	}

	public void setHedgeSecurity(elrelin.BatchDefinition hedgeSecurity) {
		this.hedgeSecurity = hedgeSecurity;
	}

	public Object getOwner() {
		return owner;
	}

	public void setOwner(Object owner) {
		this.owner = owner;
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
	 * Takes the server's validation of the combination: its key, the delta and the underlying's
	 * price; the creator is validated from then on.
	 */
	public void setDelta(ComboKey comboKey, double delta, double underlyingPrice) {
		this.comboKey = comboKey;
		this.delta = delta;
		this.underlyingPrice = underlyingPrice;
		validated = true;
	}

	public ComboKey getComboKey() {
		return comboKey;
	}

	public double getDelta() {
		return delta;
	}

	public double getUnderlyingPrice() {
		return underlyingPrice;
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
