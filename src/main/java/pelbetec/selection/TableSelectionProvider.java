package pelbetec.selection;

/**
 * The selection of a table that hands it to the table's instrument popup menu
 * (jclient.InstrumentPopupMenu), which keeps it beside the items it is filled with.
 */
public class TableSelectionProvider
{
}
