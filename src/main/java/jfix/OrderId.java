package jfix;

/**
 * An execution or trade id as the server gives it: "day.number", the day part identifying the
 * trading day the id belongs to.
 */
public final class OrderId
{
	private final String value;
	private final long dayId;
	private final String id;
	private final long number;

	public OrderId( String value)
	{
		this.value = value == null ? "" : value.trim();

		int dot = this.value.indexOf( '.');
		long day = 0;

		if (dot > 0)
		{
			try
			{
				day = Long.parseLong( this.value.substring( 0, dot), 16);
			}
			catch (NumberFormatException e)
			{
				day = 0;
			}
		}

		this.dayId = day;
		this.id = dot > 0 ? this.value.substring( dot + 1) : this.value;

		long parsed;

		try
		{
			parsed = Long.parseLong( this.id);
		}
		catch (NumberFormatException e)
		{
			parsed = 0;
		}

		this.number = parsed;
	}

	/** The id as a number (the part after the day); 0 when it is not a number. */
	public long getValue() { return number; }

	/** The trading day part (hexadecimal before the dot); 0 when there is none. */
	public long getDayId() { return dayId; }

	/** The part after the day. */
	public String getId() { return id; }

	public boolean isSet() { return value.length() > 0; }

	@Override
	public boolean equals( Object obj) { return obj instanceof OrderId  &&  value.equals( ((OrderId)obj).value); }

	@Override
	public int hashCode() { return value.hashCode(); }

	@Override
	public String toString() { return value; }
}
