package solleza.data;

/**
 * A filter the user can put on the price history tape: jump to a date and time, or show only
 * trades of at least a block size.
 */
public enum TapeFilterActionType
{
	JUMP_TO_SPECIFIC_DATE_TIME,
	SET_BLOCK_SIZE,
	/** Hide the block trades from the tape. */
	HIDE_BLOCKS
}
