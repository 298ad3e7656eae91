package solleza.xml;

/**
 * A result set of bars. A snapshot answers with the bar that is building now.
 */
public class ResultSetBar extends ResultSet
{
	private boolean snapshot;

	public boolean isSnapshot()
	{
		return snapshot;
	}

	/** The price now: the close of the last bar, Double.MAX_VALUE when there is none. */
	public double getPrice()
	{
		for (int i = getEvents().size() - 1; i >= 0; i--) {
			if (getEvents().get(i) instanceof Bar) {
				return ((Bar) getEvents().get(i)).getClose();
			}
		}
		return Double.MAX_VALUE;
	}

	@Override
	void read(String name, String value)
	{
		if ("snapshot".equals(name)) {
			snapshot = Boolean.parseBoolean(value);
		}
		else {
			super.read(name, value);
		}
	}
}
