package jclient;

import java.util.ArrayList;

/**
 * The ticker entries of a page, in row order; an entry may be null for an empty row.
 */
public class ArTickerEntry extends ArrayList<TickerEntry>
{
}
