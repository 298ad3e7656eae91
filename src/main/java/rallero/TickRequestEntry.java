package rallero;

/**
 * The tick request of one instrument on one feed, as a TickRequestMap keeps it.
 */
class TickRequestEntry
{
}
