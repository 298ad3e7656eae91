package jclient;

/**
 * Tooltip texts of the price columns of a ticket.
 */
public final class TooltipTexts
{
	private TooltipTexts() {
	}

	/**
	 * The tooltip of a column's cell: the given text, else the cell's value as text; null when
	 * there is neither.
	 */
	public static String forColumn(String text, Object column, Object value) {
		if (text != null) {
			return text;
		}
		return value == null ? null : String.valueOf(value);
	}

	/**
	 * The text with the state of frozen data appended: delayed or frozen.
	 */
	public static String withStatus(String text, boolean delayed) {
		String status = delayed ? "Delayed frozen data" : "Frozen data";
		return text == null ? status : text + " (" + status + ")";
	}

	/**
	 * The tooltip of the tick dot: a red dot marks a down tick, a green one an up tick.
	 */
	public static String tickDotText(boolean red) {
		return red ? "Last trade was a down tick" : "Last trade was an up tick";
	}
}
