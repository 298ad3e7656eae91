package jfix;

/**
 * The kind of a structured product (security type IOPT), as its contract details name it.
 */
public enum StructuredProductsType
{
	NONE,
	CERTIFICATE,
	WARRANT;

	/** The type of the name; NONE for a blank or unknown name. */
	public static StructuredProductsType fromName( String name)
	{
		for (StructuredProductsType type : values())
		{
			if (type.name().equalsIgnoreCase( name == null ? "" : name.trim()))
			{
				return type;
			}
		}

		return NONE;
	}
}
