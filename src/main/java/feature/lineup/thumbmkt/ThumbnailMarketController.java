/*
 * Presents a thumbnail market cell to the window-tab framework as a Wintab over one
 * ThumbnailMarketContent. The constructor builds a ThumbnailSources and a ThumbnailMarketModel and
 * gives each this controller. Wintab queries are answered from the model or the content, or with
 * null, NONE or fixed values: the cell reports no config, hotkeys, selection, title, table,
 * transfer handler or extension of its own. destroy removes the model's current pane.
 */
package feature.lineup.thumbmkt;

import java.awt.Component;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtil;

import belvalio.AbstractContent;
import belvalio.ChartWindowContent;

import veldaren.wintab.WintabSources;
import veldaren.wintab.TableWrapper;
import veldaren.wintab.Tabable;
import veldaren.wintab.OwnerContent;
import veldaren.wintab.Wintab;
import veldaren.wintab.WintabExtension;

import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;
import trader.qx.QuoteMatrixContent;

import twslaunch.trader.common.AccountSearchListener;

public class ThumbnailMarketController implements Wintab, AccountSearchListener {
    private final ThumbnailMarketContent content;
    private final ThumbnailMarketModel model;
    private final ThumbnailSources sources;

    public ThumbnailMarketModel getModel() {
        return this.model;
    }

    public ThumbnailMarketController(ThumbnailMarketContent content) {
        this.content = content;
        // Both objects receive this controller before construction ends; model is assigned last,
        // so getModel returns null until the constructor finishes.
        this.sources = new ThumbnailSources(this);
        this.model = new ThumbnailMarketModel(this);
    }

    public QuoteMatrixContent getWatchlist() {
        return this.content.getWatchlistContent();
    }

    public ChartWindowContent getChart() {
        return this.content.getChartContent();
    }

    @Override
    public WintabSources getSources() {
        return this.sources;
    }

    @Override
    public OwnerContent getWintabContent() {
        return getModel();
    }

    @Override
    public TraderConfig getTraderConfig() {
        return null;
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return null;
    }

    @Override
    public AbstractContent getOrMakeContent() {
        return this.content;
    }

    @Override
    public void onInit() {
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        return SelectionProvider.NONE;
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return HotkeyHandler.NONE;
    }

    @Override
    public Context getContext() {
        return Context.UNKNOWN;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onSelectionChanged(SelectionUtil selectionUtil) {
    }

    @Override
    public ApplicationMode getApplicationMode() {
        return ApplicationMode.FINANCIAL_DATA;
    }

    @Override
    public TableWrapper getTable() {
        return null;
    }

    @Override
    public TransferHandler getTransferHandler() {
        return null;
    }

    /** The cell shows the watchlist's view: the table of its rows. */
    @Override
    public Tabable getTabable() {
        return new Tabable() {
            @Override
            public Component getComponent() {
                // The component is looked up on every getComponent call, so it follows the view's
                // current first extra component; the view must have at least one, or List.get
                // throws.
                return model.getView().getExtraComponents().get(0);
            }
        };
    }

    @Override
    public HotkeyMgr getWintabHotkeyMgr() {
        // getHotkeyMgr returns null, so this does too.
        return getHotkeyMgr();
    }

    @Override
    public void applySelection(SelectionUtil selection) {
        // Forwards to onSelectionChanged, which is empty, so a selection applied to the cell has
        // no effect.
        onSelectionChanged(selection);
    }

    /** The thumbnail has no action of its own. */
    @Override
    public void performAction() {
    }

    @Override
    public WintabExtension getExtension() {
        return null;
    }

    @Override // twslaunch.trader.common.AccountSearchListener
    public void destroy() {
        // Removes whichever pane the model reports as current at the moment destroy is called.
        this.model.removePane(this.model.currentPane());
    }
}
