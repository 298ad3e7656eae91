package jccp;

import java.util.HashMap;
import java.util.Map;

/**
 * One row of a depth book update: its id, the operation (0 insert, 1 update, 2 delete bid,
 * 3 delete ask), a tag (market maker or exchange) and values by slot: 0 bid price, 1 ask price,
 * 4 bid size, 5 ask size, 23 to 26 alternate prices (even slots on the bid side).
 */
public class BookEntry
{
	public static final int BID_PRICE = 0;
	public static final int ASK_PRICE = 1;
	public static final int BID_SIZE = 4;
	public static final int ASK_SIZE = 5;
	public static final int FIRST_ALT = 23;
	public static final int LAST_ALT = 26;

	private final int id;
	private final int level;
	private final String tag;
	private final BookPrice initialPrice;
	private final Map<Integer, BookPrice> prices = new HashMap<Integer, BookPrice>();
	private final Map<Integer, String> priceStrings = new HashMap<Integer, String>();
	private boolean extended;
	private boolean netDeep;

	public BookEntry( int id, int level, String tag)
	{
		this.id = id;
		this.level = level;
		this.tag = tag;
		this.initialPrice = null;
	}

	/** An entry whose price comes with it (net depth), on no side yet. */
	public BookEntry( int id, int level, BookPrice price)
	{
		this.id = id;
		this.level = level;
		this.tag = null;
		this.initialPrice = price;
	}

	public int getId() { return id; }

	/** The operation. */
	public int getLevel() { return level; }

	public String getTag() { return tag; }

	public void setPrice( int slot, BookPrice price)
	{
		if (price == null)
		{
			prices.remove( slot);
		}
		else
		{
			prices.put( slot, price);
		}
	}

	public void setPriceString( int slot, String text)
	{
		priceStrings.put( slot, text);
	}

	public String getPriceString( int slot) { return priceStrings.get( slot); }

	/** The bid or ask price, else the price the entry came with. */
	public BookPrice getPrice()
	{
		BookPrice price = prices.get( BID_PRICE);

		if (price == null)
		{
			price = prices.get( ASK_PRICE);
		}

		return price != null ? price : initialPrice;
	}

	/** BID or ASK by the price slot set; NONE when neither is. */
	public IndivBookDataSide getSide()
	{
		return prices.containsKey( BID_PRICE) ? IndivBookDataSide.BID : prices.containsKey( ASK_PRICE) ? IndivBookDataSide.ASK : IndivBookDataSide.NONE;
	}

	/** The bid or ask size. */
	public BookPrice getSizeField()
	{
		BookPrice size = prices.get( BID_SIZE);

		return size != null ? size : prices.get( ASK_SIZE);
	}

	private int altSlot()
	{
		for (int slot = FIRST_ALT; slot <= LAST_ALT; slot++)
		{
			if (prices.containsKey( slot))
			{
				return slot;
			}
		}

		return -1;
	}

	/** The first alternate price set, or null. */
	public BookPrice getAltPrice()
	{
		int slot = altSlot();

		return slot < 0 ? null : prices.get( slot);
	}

	/** The side of the alternate price; the entry's side when it has none. */
	public IndivBookDataSide getAltSide()
	{
		int slot = altSlot();

		return slot < 0 ? getSide() : slot % 2 == 0 ? IndivBookDataSide.BID : IndivBookDataSide.ASK;
	}

	public boolean isExtended() { return extended; }

	public void setExtended( boolean extended) { this.extended = extended; }

	public boolean isNetDeep() { return netDeep; }

	public void setNetDeep( boolean netDeep) { this.netDeep = netDeep; }

	@Override
	public String toString() { return getSide() + "/" + level + "/" + id + "/" + getPrice(); }
}
