/*
 * Saved content of a thumbnail market cell that pairs a chart content with a watchlist content.
 * Tab index syncing and state restore are forwarded to whichever of the two has been set. The
 * content itself keeps no tab state and has no init work, and its copy settings come from the app
 * settings.
 */
package feature.lineup.thumbmkt;

import belvalio.AbstractContent;
import belvalio.ChartWindowContent;
import belvalio.ContentCopySettings;

import veldaren.wintab.OwnerContent;

import trader.qx.QuoteMatrixContent;
import trader.tab.TabEvent;
import trader.tab.Tabable;

public class ThumbnailMarketContent extends AbstractContent {
    private ChartWindowContent m_chartContent;
    private QuoteMatrixContent m_watchlistContent;

    public void setChartContent(ChartWindowContent chartContent) {
        this.m_chartContent = chartContent;
    }

    public void setWatchlistContent(QuoteMatrixContent watchlistContent) {
        this.m_watchlistContent = watchlistContent;
    }

    public ChartWindowContent getChartContent() {
        return this.m_chartContent;
    }

    public QuoteMatrixContent getWatchlistContent() {
        return this.m_watchlistContent;
    }

    @Override
    public void syncTabIndex() {
        String[] result = ThumbnailMarketModel.controlKeys();
        super.syncTabIndex();
        // A null sub-content is skipped, so a content that holds only one of the two still syncs.
        if (result == null) {
            if (this.m_chartContent != null) {
                this.m_chartContent.syncTabIndex();
            }
        }
        if (result == null) {
            if (this.m_watchlistContent == null) {
                return;
            }
        }
        this.m_watchlistContent.syncTabIndex();
    }

    @Override
    public void restoreTabState(int tabIndex, TabEvent settings) {
    }

    @Override
    public void initContent() {
    }

    @Override
    public boolean isCustomizable() {
        return false;
    }

    @Override
    public ContentCopySettings getCopySettings() {
        return ContentCopySettings.of(getAppSettings());
    }

    @Override
    public void restoreState(Tabable t) {
        // t must be a ThumbnailMarketModel, because it is cast without a check. The chart is
        // restored only when the model's chart view is itself a trader Tabable; the watchlist is
        // restored from the model's quote pane.
        String[] result = ThumbnailMarketModel.controlKeys();
        if (result == null) {
            if (this.m_chartContent != null) {
                OwnerContent tsData = ((ThumbnailMarketModel) t).getChartView();
                if (tsData instanceof Tabable) {
                    this.m_chartContent.restoreState((Tabable) tsData);
                }
            }
        }
        if (result == null) {
            if (this.m_watchlistContent == null) {
                return;
            }
        }
        this.m_watchlistContent.restoreState(((ThumbnailMarketModel) t).getQuotePane());
    }
}
