package jclient;

import java.text.NumberFormat;

import jclient.record.RecordSnapshot;

/**
 * Text of a contract's quote for the log: the symbol, bid, ask, last and close (from the
 * record's snapshot), each in the row's number format; a price not there shows as "-".
 */
public final class RecordFormatter
{
	private RecordFormatter() {
	}

	public static String format(Instrument2 contract, RecordSnapshot snapshot, OptionQuote quote, NumberFormat format) {
		StringBuilder b = new StringBuilder();
		b.append(contract == null ? "" : contract.getSymbol());
		b.append(" bid/ask ").append(price(quote.getBid(), format)).append('/').append(price(quote.getAsk(), format));
		if (snapshot != null) {
			b.append(" last/close ").append(price(snapshot.getLast(), format)).append('/').append(price(snapshot.getClose(), format));
		}
		return b.toString();
	}

	private static String price(double value, NumberFormat format) {
		if (!OptionQuote.isValid(value)) {
			return "-";
		}
		return format == null ? String.valueOf(value) : format.format(value);
	}
}
