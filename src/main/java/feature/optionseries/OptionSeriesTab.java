package feature.optionseries;

import belvalio.AbstractContent;

import trader.option.gui.OptionView;
import trader.tab.Tabable;

/**
 * The tab of an option series. It keeps its option view outside the component tree of its
 * window, so hotkeys look for their target there as well.
 */
public abstract class OptionSeriesTab extends Tabable
{
    protected OptionSeriesTab(AbstractContent content) {
        super(content);
    }

    /** The option view the tab shows. */
    public abstract OptionView getOptionView();
}
