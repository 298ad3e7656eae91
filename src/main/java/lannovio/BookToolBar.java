package lannovio;

import jclient.ToolBarUtil;

import trader.common.TagToolBar;
import trader.common.tag.TagDescription;

/**
 * Market Depth tool bar
 *
 */
@SuppressWarnings("serial")
class BookToolBar extends TagToolBar
{
    final MarketDepthPanel owner;

    /** Creates the tool bar
     * @param panel panel whose components are shown in the tool bar
     * @param tag tag of the tool bar
     */
    BookToolBar(MarketDepthPanel panel, TagDescription tag)
    {
        super(tag);

        owner = panel;
    }

    @Override
    public void rebuild()
    {
        // All items are removed first, so repeated rebuilds don't duplicate the load, save and
        // trade buttons.
        removeAll();

        add(MarketDepthPanel.getLoadMenu(owner).getButton());
        add(MarketDepthPanel.getSaveMenu(owner).getButton());
        add(MarketDepthPanel.getTradeMenu(owner).getButton());

        ToolBarUtil.configure(this);

        updateUI();
    }
}
