package jfix;

/**
 * Extra data that a portfolio row carries beside its position, such as its exercise data.
 */
public interface ExtraInfo
{
	/** The contract id the data is for. */
	int getConid();
}
