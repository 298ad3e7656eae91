package jfix;

/**
 * A coded kind with a label and the tag text it is shown under.
 */
abstract class Spacer
{
	public abstract String getCode();

	public abstract String getLabel();

	public abstract String getTag();
}
