package feature.crossentry;

/**
 * What a cross entry contract editor asks of its ticket header: whether the trader enters the
 * contract by its ticker alone.
 */
interface TickerEntrySource
{
	boolean isTickerEntry();
}
