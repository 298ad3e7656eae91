package veldaren.filechooser;

import javax.swing.RowSorter;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;

/**
 * Records the details view's sort order, as the user changes it, into the chooser's working
 * settings.
 */
class SortKeyListener implements RowSorterListener
{
    final SettingsFileChooser chooser;
    final RowSorter<?> rowSorter;

    SortKeyListener(SettingsFileChooser chooser, RowSorter<?> rowSorter)
    {
        this.chooser = chooser;
        this.rowSorter = rowSorter;
    }

    @Override
    public void sorterChanged(RowSorterEvent e)
    {
        if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED)
        {
            SettingsFileChooser.getDefaultSettings(chooser).setSortKey(SettingsFileChooser.sortKeyFrom(rowSorter.getSortKeys()));
        }
    }
}
