package jclient;

/**
 * The market summary of an instrument in one market data view: a value (such as an index level),
 * its change and the time that it was reported at.
 */
public class MarketSummary
{
	private final double value;
	private final double change;
	private final String time;

	/**
	 * @param value the value; NaN when there is none
	 * @param change the change of the value since the close; NaN when there is none
	 * @param time the time the value was reported at, as the server sent it; null when unknown
	 */
	public MarketSummary(double value, double change, String time) {
		this.value = value;
		this.change = change;
		this.time = time;
	}

	public double getValue() {
		return value;
	}

	public double getChange() {
		return change;
	}

	public String getTime() {
		return time;
	}

	/**
	 * Whether the summary holds neither a value nor a change.
	 */
	public boolean isEmpty() {
		return !OptionQuote.isValid(value) && !OptionQuote.isValid(change);
	}

	/**
	 * The value in the given format.
	 */
	public String formatValue(ValueFormat format) {
		return format.format(value);
	}

	/**
	 * The change with its sign, such as +1.25 or -0.40.
	 */
	public String formatChange() {
		String text = ValueFormat.DEFAULT.format(change);
		return change > 0 ? "+" + text : text;
	}
}
