/*
 * Holds one order book entry and fills it in from coded updates. applyStringUpdate and
 * applyPriceUpdate store the market maker, price, size or limit, and the first update that names a
 * side fixes it. update overwrites the type, ID, size and price, and resolveSide lets a delete
 * operation decide the side over the stored one.
 */
package app.bits;

import jccp.IndivBookDataSide;
import jutils.Log;

public class BookEntry
{
	public static final int			TYPE_INSERT		= 0;
	public static final int			TYPE_MODIFY		= 1;
	public static final int			TYPE_DELETE_BID	= 2;
	public static final int			TYPE_DELETE_ASK	= 3;
	private int						orderId;
	private int						operationType;
	private IndivBookDataSide		side;
	/**
	 * Kept apart from side; only the setters change bidSet and askSet, and no other method here
	 * reads them.
	 */
	private boolean					bidSet;
	private boolean					askSet;
	private CodedBookValue		price;
	private CodedBookValue		size;
	private CodedBookValue		limit;
	private String					marketMaker;
	/**
	 * Set only by applyStringUpdate for a known code, and nothing here clears it.
	 */
	private boolean					touched;

	/** Order ID of this entry. */
	public int getOrderId()
	{
		return this.orderId;
	}

	/**
	 * Operation Type for this market entry, is an enumeration of
	 * MODIFY/INSERT/DELETE_BID/DELETE_ASK.
	 */
	public int getOperationType()
	{
		return this.operationType;
	}

	/**
	 * Identifies the type of {@link IndivBookDataSide} this entry falls into,
	 * such as BID, ASK or NONE.
	 */
	public IndivBookDataSide getSide()
	{
		return this.side;
	}

	/**
	 * Obtains the {@link CodedBookValue} instance representing the price.
	 */
	public CodedBookValue getPrice()
	{
		return this.price;
	}

	/**
	 * Obtains the {@link CodedBookValue} instance representing the size.
	 */
	public CodedBookValue getSize()
	{
		return this.size;
	}

	/**
	 * Obtains the {@link CodedBookValue} instance representing the limit
	 * price.
	 */
	public CodedBookValue getLimit()
	{
		return this.limit;
	}

	/** Obtains the market maker, which may be null. */
	public String getMarketMaker()
	{
		return this.marketMaker;
	}

	/** Returns true if this is a bid. */
	public boolean isBidSet()
	{
		return this.bidSet;
	}

	/** Returns true if this has been touched. */
	public boolean isTouched()
	{
		return this.touched;
	}

	/** Returns true if this is a ask. */
	public boolean isAskSet()
	{
		return this.askSet;
	}

	public void setBidSet(boolean bidSet)
	{
		this.bidSet = bidSet;
	}

	public void setAskSet(boolean askSet)
	{
		this.askSet = askSet;
	}

	public void setOrderId(int orderId)
	{
		this.orderId = orderId;
	}

	/**
	 * Side starts as NONE so the first update that names a side sets it; price, size and limit
	 * stay null until updated.
	 */
	public BookEntry(int orderId, int operationType, String marketMaker)
	{
		this.orderId = orderId;
		this.operationType = operationType;
		this.side = IndivBookDataSide.NONE;
		this.marketMaker = marketMaker;
	}

	/**
	 * Same start as the market-maker constructor, but with the limit set and the market maker left
	 * null.
	 */
	public BookEntry(int orderId, int operationType, CodedBookValue limit)
	{
		this.orderId = orderId;
		this.operationType = operationType;
		this.side = IndivBookDataSide.NONE;
		this.limit = limit;
	}

	/**
	 * Code 24 marks an ask and 23 a bid, but the side only changes while still NONE, so an entry
	 * already set to BID keeps BID after a code 24. Any other code is logged and changes nothing,
	 * not even touched.
	 */
	public void applyStringUpdate(int updateType, String value)
	{
		switch (updateType)
		{
		case 24:
			this.marketMaker = value;
			if (this.side == IndivBookDataSide.NONE)
			{
				this.side = IndivBookDataSide.ASK;
			}
			this.touched = true;
			break;
		case 23:
			this.marketMaker = value;
			if (this.side == IndivBookDataSide.NONE)
			{
				this.side = IndivBookDataSide.BID;
			}
			this.touched = true;
			break;
		default:
			Log.error("Invalid updatedType: " + updateType);
			break;
		}
	}

	/**
	 * Codes 0 and 1 set the price, 4 and 5 the size, 25 and 26 the limit. Codes 0, 4 and 25 point
	 * to BID and 1, 5 and 26 to ASK, but only while the side is NONE. For example, code 1 then
	 * code 4 leaves the side ASK with both price and size stored. Unknown codes are logged and
	 * ignored.
	 */
	public void applyPriceUpdate(int updateType, CodedBookValue value)
	{
		switch (updateType)
		{
		case 0:
			this.price = value;
			if (this.side != IndivBookDataSide.NONE)
			{
				break;
			}
			this.side = IndivBookDataSide.BID;
			break;
		case 1:
			this.price = value;
			if (this.side != IndivBookDataSide.NONE)
			{
				break;
			}
			this.side = IndivBookDataSide.ASK;
			break;
		case 4:
			if (this.side == IndivBookDataSide.NONE)
			{
				this.side = IndivBookDataSide.BID;
			}
			this.size = value;
			break;
		case 5:
			this.size = value;
			if (this.side != IndivBookDataSide.NONE)
			{
				break;
			}
			this.side = IndivBookDataSide.ASK;
			break;
		case 25:
			this.limit = value;
			if (this.side != IndivBookDataSide.NONE)
			{
				break;
			}
			this.side = IndivBookDataSide.BID;
			break;
		case 26:
			this.limit = value;
			if (this.side != IndivBookDataSide.NONE)
			{
				break;
			}
			this.side = IndivBookDataSide.ASK;
			break;
		default:
			Log.error("Invalid updatedType: " + updateType);
			break;
		}
	}

	/**
	 * A delete operation type fixes the side as BID or ASK regardless of the stored side; insert,
	 * modify or any other type returns the stored side, which can still be NONE.
	 */
	public IndivBookDataSide resolveSide()
	{
		IndivBookDataSide resolved = null;
		int type = getOperationType();
		if (type != TYPE_DELETE_BID)
		{
			if (type == TYPE_DELETE_ASK)
			{
				resolved = IndivBookDataSide.ASK;
			}
			else
			{
				resolved = getSide();
			}
		}
		else
		{
			resolved = IndivBookDataSide.BID;
		}
		return resolved;
	}

	/**
	 * Replaces type, ID, size and price together but leaves side, limit, market maker and the
	 * touched flag as they were.
	 */
	public void update(int operationType, int orderId, int sizeId, double priceInteger, double priceDecimal)
	{
		this.operationType = operationType;
		this.orderId = orderId;
		this.size = CodedBookValue.fromInt(sizeId);
		this.price = CodedBookValue.fromDoubles(priceInteger, priceDecimal);
	}

	/**
	 * The limit is never printed, and price, size or market maker are left out while null.
	 */
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("\r\n(Order Entry ID:) ").append(this.orderId).append("  (Operation Type:) ").append(
				describeOperation(this.operationType)).append(" (Side:) ");
		if (this.side == IndivBookDataSide.BID)
		{
			sb.append("Bid");
		}
		else if (this.side == IndivBookDataSide.ASK)
		{
			sb.append("Ask");
		}
		else
		{
			sb.append("NOT DEFINED");
		}
		if (this.price != null)
		{
			sb.append("  (Price:) ").append(this.price.toString());
		}
		if (this.size != null)
		{
			sb.append("  (Size:) ").append(this.size.toString());
		}
		if (this.marketMaker != null)
		{
			sb.append(" Market Maker: " + this.marketMaker);
		}
		sb.append("\r\n");
		return sb.toString();
	}

	private static String describeOperation(int operationType)
	{
		// Integer.MAX_VALUE reads as not defined; any value other than it and the four type
		// constants falls through to Unknown.
		if (operationType == Integer.MAX_VALUE)
		{
			return "NOT DEFINED";
		}
		if (operationType == TYPE_MODIFY)
		{
			return "Modify";
		}
		if (operationType == TYPE_DELETE_BID)
		{
			return "Delete Bid";
		}
		if (operationType == TYPE_DELETE_ASK)
		{
			return "Delete Ask";
		}
		if (operationType == TYPE_INSERT)
		{
			return "Insert";
		}
		return "Unknown";
	}
}
