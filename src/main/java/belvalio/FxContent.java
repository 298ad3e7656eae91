/*
 * Saves and rebuilds the contents of an FX trader tab as an ordered list of cell loaders held in
 * an ArCellLoader. Contents come from a watchlist named by a layout library scan code, from the
 * contract loader's FXTRADER definitions, or, if that request fails, from a fixed set of defaults.
 * Each loading path fills a FxContent and hands it to an IFXContentProcessor through
 * Log.invokeLater once the asynchronous result arrives. restoreState takes the loader from a live
 * tab, and restoreTabState builds a new FxTraderPanel from this content.
 */
package belvalio;

import feature.fx.ArCellLoader;
import feature.fx.CellLoader;
import feature.fx.FxConfig;
import feature.fx.FxTraderPanel;
import feature.fx.gui.FxTab;
import feature.predefinedwatchlists.WatchlistListener;
import feature.predefinedwatchlists.WatchlistManager;

import java.awt.Window;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;
import elrelin.LabelledDefinition;

import jutils.Log;
import jutils.StringUtils;

import trader.tab.TabEvent;
import trader.tab.TabWindowHost;
import trader.tab.Tabable;

public class FxContent extends AbstractContent
{
    private static final String QUERY_KEY = "FXTRADER";
    private ArCellLoader m_arCellLoader;
    /**
     * Set from the layout library and used once: loadContracts clears it before loading.
     */
    private String m_scanCodeFromLayoutLibrary;
    
    public ArCellLoader getArCellLoader() {
        return this.m_arCellLoader;
    }
    
    public void setScanCodeFromLayoutLibrary(final String scanCodeFromLayoutLibrary) {
        this.m_scanCodeFromLayoutLibrary = scanCodeFromLayoutLibrary;
    }
    
    /**
     * Stored content is processed at once; without it, contracts are requested and the callback
     * runs only after the reply.
     */
    public static void processConfig(final FxConfig fxConfig, final IFXContentProcessor ifxContentProcessor) {
        if (fxConfig.getContent() == null) {
            requestContracts(ifxContentProcessor);
            return;
        }
        ifxContentProcessor.process(fxConfig.getContent());
    }
    
    public static void requestContracts(final IFXContentProcessor callback) {
        getClient().contractLoader().request(new LabelledDefinition() {
            @Override
            public void onError(final String str) {
                // On failure nine cells are built: the seven default loaders followed by two empty
                // ones.
                Log.error(StringUtils.concat(new String[] { "Failed to retreive FX contracts from CCP reverting to using defaults: ", str }));
                final FxContent content = new FxContent();
                cellLoaderOf(content).add(CellLoader.firstDefault());
                cellLoaderOf(content).add(CellLoader.secondDefault());
                cellLoaderOf(content).add(CellLoader.thirdDefault());
                cellLoaderOf(content).add(CellLoader.fourthDefault());
                cellLoaderOf(content).add(CellLoader.fifthDefault());
                cellLoaderOf(content).add(CellLoader.sixthDefault());
                cellLoaderOf(content).add(CellLoader.seventhDefault());
                cellLoaderOf(content).add(CellLoader.EMPTY);
                cellLoaderOf(content).add(CellLoader.EMPTY);
                Log.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        callback.process(content);
                    }
                });
            }
            
            @Override
            public String getLabel() {
                return "FXTRADER";
            }
            
            @Override
            public void process(final CachedValue cachedValue) {
                final FxContent content = new FxContent();
                // A null definition becomes an empty cell, keeping every later cell in its
                // position.
                for (final BatchDefinition bd : cachedValue.getDefinitions()) {
                    cellLoaderOf(content).add(bd != null ? new CellLoader(bd) : CellLoader.EMPTY);
                }
                Log.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        callback.process(content);
                    }
                });
            }
        });
    }
    
    private void loadContracts(final IFXContentProcessor callback, final FxContent content) {
        // Cleared before the load starts, so a later restore of this content builds the panel
        // directly instead of loading again.
        final String scanCode = this.m_scanCodeFromLayoutLibrary;
        this.m_scanCodeFromLayoutLibrary = null;
        WatchlistManager.instance().load(scanCode, new WatchlistListener() {
            @Override
            public void onLoaded(final DefinitionList list) {
                // Cells are appended to the given content's loader after any it already holds;
                // restoreTabState passes this object itself.
                for (final BatchDefinition elreLin : list) {
                    cellLoaderOf(content).add(elreLin != null ? new CellLoader(elreLin) : CellLoader.EMPTY);
                }
                Log.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        callback.process(content);
                    }
                });
            }
        });
    }
    
    @Override
    public void restoreTabState(final int n, final TabEvent tabEvent) {
        // With a scan code the panel is built only after the watchlist loads; otherwise it is
        // built from the cells already stored.
        if (Log.isNotEmpty(this.m_scanCodeFromLayoutLibrary)) {
            this.loadContracts(new IFXContentProcessor() {
                @Override
                public void process(final FxContent content) {
                    new FxTraderPanel(null, tabEvent, content);
                }
            }, this);
            return;
        }
        new FxTraderPanel(null, tabEvent, this);
    }
    
    @Override
    public void restoreState(final Tabable tabable) {
        // Throws ClassCastException unless the tab is an FxTab.
        this.m_arCellLoader = ((FxTab)tabable).panel().grid().cellLoader();
    }
    
    @Override
    public void initContent() {
        this.m_arCellLoader.clear();
    }
    
    @Override
    public boolean isCustomizable() {
        // Customizable while there is no loader or it holds no cells.
        if (this.m_arCellLoader == null) {
            return true;
        }
        return this.m_arCellLoader.size() == 0;
    }
    
    @Override
    public String toString() {
        return "FxContent: m_arCellLoader [" + this.m_arCellLoader + "] " + super.toString();
    }
    
    @Override
    public ContentCopySettings getCopySettings() {
        // Copy settings depend on whether any FxTab window hosting content is open.
        final Window window = this.getAppSettings().findWindow(FxTab.class, TabWindowHost.content);
        return ContentCopySettings.of(this.getAppSettings(), window == null);
    }
    
    /**
     * Static accessor the anonymous listeners use to reach a new content's private loader.
     */
    static ArCellLoader cellLoaderOf(final FxContent fxContent) {
        return fxContent.m_arCellLoader;
    }
    
    public FxContent() {
        this.m_arCellLoader = new ArCellLoader();
        this.m_scanCodeFromLayoutLibrary = null;
    }
}
