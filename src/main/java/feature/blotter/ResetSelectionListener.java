package feature.blotter;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on the filter items' panel resets the blotter's filters.
 */
class ResetSelectionListener extends MouseAdapter
{
    final FilterModel owner;

    ResetSelectionListener(FilterModel owner)
    {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        if (e.getClickCount() == 2)
        {
            owner.resetFilter();
        }
    }
}
