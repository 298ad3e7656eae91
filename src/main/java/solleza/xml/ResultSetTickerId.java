package solleza.xml;

/**
 * The answer that names the ticker id a real time query's updates will carry.
 */
public class ResultSetTickerId extends ResultSet
{
	private String tickerId;

	public String getTickerId()
	{
		return tickerId;
	}

	@Override
	void read(String name, String value)
	{
		if ("tickerId".equals(name)) {
			tickerId = value;
		}
		else {
			super.read(name, value);
		}
	}
}
