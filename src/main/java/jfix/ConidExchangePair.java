package jfix;

import java.io.Serializable;

import jclient.Instrument2;

/**
 * A contract id with the exchange it is quoted or routed on; the key of market data and contract
 * detail requests, and an element of the saved tab settings.
 */
public class ConidExchangePair implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** Any exchange. */
	public static final String ANY_EXCHANGE = "ANYEXCH";

	/** No contract. */
	public static final ConidExchangePair NONE = new ConidExchangePair( 0, "");

	/** The pair of a tab that names no single contract. */
	public static final ConidExchangePair EMPTY = new ConidExchangePair( 0, null);

	private final int conid;
	private String exchange;
	private final boolean optionAttribute;

	public ConidExchangePair( int conid, String exchange)
	{
		this( conid, exchange, false);
	}

	/** For the settings reader, which then fills the fields. */
	private ConidExchangePair()
	{
		this( 0, null);
	}

	private ConidExchangePair( int conid, String exchange, boolean optionAttribute)
	{
		this.conid = conid;
		this.exchange = exchange;
		this.optionAttribute = optionAttribute;
	}

	/** A pair with the contract, exchange and option attribute of the other. */
	public ConidExchangePair( ConidExchangePair other)
	{
		this( other.conid, other.exchange, other.optionAttribute);
	}

	/** The contract and exchange of an instrument; options carry the option attribute. */
	public ConidExchangePair( Instrument2 instrument)
	{
		this( instrument.getConid(), instrument.getExchange(), instrument.getSecType() != null  &&  instrument.getSecType().isOption());
	}

	/** The contract on any exchange. */
	public static ConidExchangePair of( int conid)
	{
		return new ConidExchangePair( conid, ANY_EXCHANGE);
	}

	public static ConidExchangePair fromConid( int conid)
	{
		return of( conid);
	}

	public int getConid() { return conid; }

	public int conid() { return conid; }

	public String getExchange() { return exchange; }

	/** Restricts the pair to an exchange; not for a pair that is already a map key. */
	public void setExchange( String exchange) { this.exchange = exchange; }

	/** True for a pair of an option contract; requests then carry tag 6706. */
	public boolean hasOptionAttribute() { return optionAttribute; }

	/** True while the exchange is not known, so the pair still needs resolving before it is saved. */
	public boolean isDirty() { return exchange == null  &&  conid != 0; }

	/** conid@exchange, unique per pair. */
	public String getKey()
	{
		return conid + "@" + (exchange == null ? "" : exchange);
	}

	@Override
	public boolean equals( Object obj)
	{
		if (!(obj instanceof ConidExchangePair))
		{
			return false;
		}

		ConidExchangePair other = (ConidExchangePair)obj;

		return conid == other.conid  &&  (exchange == null ? other.exchange == null : exchange.equals( other.exchange));
	}

	@Override
	public int hashCode()
	{
		return 31 * conid + (exchange == null ? 0 : exchange.hashCode());
	}

	@Override
	public String toString() { return getKey(); }
}
