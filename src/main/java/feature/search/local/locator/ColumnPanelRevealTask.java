package feature.search.local.locator;

import feature.search.SearchListener;

/**
 * Looks for the columns page in the configuration dialog once the page has opened.
 */
class ColumnPanelRevealTask implements Runnable
{
    final ColumnPanelLocator locator;
    final SearchListener listener;

    ColumnPanelRevealTask(ColumnPanelLocator locator,SearchListener listener)
    {
        this.locator = locator;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        locator.showConfigPanel(listener);
    }
}
