package jibtypes;

/**
 * The section of the order attributes an attribute is listed in.
 */
public enum AttributeGroup
{
	GENERAL
}
