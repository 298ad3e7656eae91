package feature.search.local.locator;

import feature.configure.data_holders.layout.ColumnConfigPanel;
import feature.search.SearchListener;
import feature.search.animation.HighlightAnimator;

import java.awt.Rectangle;

/**
 * Highlights the located column in its column list once the list shows it.
 */
class ColumnVisibleCallback implements Runnable
{
    final ColumnPanelLocator locator;
    final ColumnConfigPanel columnPanel;
    final SearchListener listener;

    ColumnVisibleCallback(ColumnPanelLocator locator,ColumnConfigPanel columnPanel,SearchListener listener)
    {
        this.locator = locator;
        this.columnPanel = columnPanel;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        Rectangle bounds = columnPanel.scrollToColumn(locator.column);
        if (bounds == null)
        {
            listener.onError("Column not found");
            return;
        }
        listener.onResult(1);
        HighlightAnimator.animate(columnPanel,bounds,locator.createAnimation(listener));
    }
}
