package norrivio.attribs.blotter;

/**
 * The highlight of a blotter ticket: none, or cleared once the ticket was cancelled.
 */
public enum OmsTicketHighlight
{
    NONE,
    CLEARED
}
