package jccp;

/**
 * The side of the depth book an entry is on.
 */
public enum IndivBookDataSide
{
	NONE,
	BID,
	ASK
}
