package feature.cttscan;

import jclient.OptionQuote;
import jclient.record.BondBook;
import jclient.record.Record;

import jutils.Log;

/**
 * The side of a CTT quote. A buy quote is filled from the offers of the bond book, a sell quote
 * from its bids; NONE (no book) has no prices or sizes and accepts any answer price.
 */
public enum CTTOrderSide {
	NONE,
	BUY,
	SELL;

	/** The side of the record's book that fills a quote of this side; null for NONE or without a book. */
	private BondBook.Side bookSide(Record marketData) {
		BondBook book = marketData == null ? null : marketData.getBook();
		if (book == null || this == NONE) {
			return null;
		}
		return this == BUY ? book.getAsk() : book.getBid();
	}

	public boolean hasMATSPrice(Record marketData) {
		return Log.isValid(mATSPrice(marketData));
	}

	public boolean hasIBCOPrice(Record marketData) {
		return Log.isValid(ibcoPrice(marketData));
	}

	public double mATSPrice(Record marketData) {
		BondBook.Side side = bookSide(marketData);
		return side == null ? OptionQuote.UNSET : side.getMatsPrice();
	}

	public double ibcoPrice(Record marketData) {
		BondBook.Side side = bookSide(marketData);
		return side == null ? OptionQuote.UNSET : side.getIbcoPrice();
	}

	public double dealerPrice(Record marketData) {
		BondBook.Side side = bookSide(marketData);
		return side == null ? OptionQuote.UNSET : side.getDealerPrice();
	}

	public int mATSSize(Record marketData) {
		BondBook.Side side = bookSide(marketData);
		return side == null ? Integer.MAX_VALUE : side.getMatsSize();
	}

	public int ibcoSize(Record marketData) {
		BondBook.Side side = bookSide(marketData);
		return side == null ? Integer.MAX_VALUE : side.getIbcoSize();
	}

	public int dealerSize(Record marketData) {
		BondBook.Side side = bookSide(marketData);
		return side == null ? Integer.MAX_VALUE : side.getDealerSize();
	}

	/**
	 * @param limit the quote's limit price
	 * @return true if an answer at the price fills the quote within its limit: a buy at or below
	 * it, a sell at or above it
	 */
	public boolean isValidPrice(double limit, double price) {
		switch (this) {
			case BUY:
				return price <= limit;
			case SELL:
				return price >= limit;
			default:
				return true;
		}
	}
}
