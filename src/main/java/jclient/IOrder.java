package jclient;

/**
 * An order as a selection holds it: the order line of a page, which a contract chosen for it
 * goes into.
 */
public interface IOrder
{
	/** Puts the contract in the order line. */
	void setInstrument(Instrument2 instrument);
}
