package jclient;

import java.util.ArrayList;

/**
 * An ordered list of table rows, as the row sorters build it.
 */
public class PositionList extends ArrayList<Position>
{
}
