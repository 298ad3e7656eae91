package feature.crossentry;

import java.util.Objects;

import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * The model of a cross entry ticket: the contract it is for and the order it builds. The header
 * pushes the contract to its combo; the clearing settings read the order.
 */
class NewswireCopyrightFormatter
{
	private Instrument2	contract;
	private OpenOrder	order;
	private boolean		setValue;

	NewswireCopyrightFormatter( final Instrument2 contract, final OpenOrder order )
	{
		this.contract = contract;
		this.order = order;
	}

	Instrument2 getContract()
	{
		return contract;
	}

	/** Sets the ticket's contract; the header is to push it to its combo on the next update. */
	void setContract( final Instrument2 contract )
	{
		this.contract = contract;
		this.setValue = true;
	}

	OpenOrder getOrder()
	{
		return order;
	}

	void setOrder( final OpenOrder order )
	{
		this.order = order;
	}

	/** Whether a value waits to be pushed to the header; reading it clears it. */
	boolean shouldSetValue()
	{
		final boolean pending = setValue;
		setValue = false;
		return pending;
	}

	/** Whether the order is already for the given contract. */
	boolean matches( final Instrument2 other )
	{
		return order != null && Objects.equals( order.getInstrument(), other );
	}
}
