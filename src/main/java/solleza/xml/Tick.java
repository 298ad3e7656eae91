package solleza.xml;

/**
 * A tick of a tick result set: a trade print, or the value of one market data field (its field
 * id; 0 for a trade).
 */
public class Tick extends TimeSalesPrint
{
	private int fieldId;

	public int getFieldId()
	{
		return fieldId;
	}

	void setFieldId(int fieldId)
	{
		this.fieldId = fieldId;
	}

	/** The tick's value: the price. */
	public double getValue()
	{
		return getPrice();
	}

	public long getTickTime()
	{
		return getTime();
	}
}
