package jfix;

/**
 * The formats a data feed's payload can be given in.
 */
public enum FixFormat
{
	FIX,
	XML
}
