/*
 * Builds wintabs by name. registerFactories fills a name-to-factory map from the application
 * factory's main, side and extra factories, the feature factories held here and this factory
 * itself, and createWintab hands each request to the matching factory. As a factory itself it
 * builds empty grid panels, and createThumbnailWintab builds the thumbnail wrapper from a label
 * panel and a fixed view model.
 */
package veldaren.wintab.grid;

import feature.calendars.DoubleCalendarFactory;
import feature.calendars.unified.UnifiedCalendarFactory;
import feature.rss.newswire.NewswireFactory;
import feature.rss.research.ResearchFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.lineup.thumbmkt.ThumbnailMarketFactory;

import jclient.ClientApp;

import belvalio.IWintabConfigurationMap;

import veldaren.wintab.Wintab;

import jutils.ArString;
import jutils.Log;

import trader.common.factory.AppFactory;
import trader.common.factory.ContentFactory;

public class WintabFactory implements ContentFactory
{
    private final ThumbnailMarketFactory thumbnailMarket = new ThumbnailMarketFactory();
    private final NewswireFactory newswire = new NewswireFactory();
    private final ResearchFactory research = new ResearchFactory();
    private final DoubleCalendarFactory calendars = new DoubleCalendarFactory();
    private final UnifiedCalendarFactory unifiedCalendars = new UnifiedCalendarFactory();

    /**
     * Keyed by each factory's getName; a later put under the same name replaces the earlier entry,
     * so registration order decides which factory wins.
     */
    final Map<String, ContentFactory> factories = new HashMap<String, ContentFactory>();


    @Override
    public String getName()
    {
        return "Wintab";
    }

    private AppFactory getFactory()
    {
        return ClientApp.getInstance().getAppFactory();
    }

    public void registerFactories()
    {
        getFactory().addFactoryListener(new WintabFactoryListener(this));
        factories.put(getFactory().getMainContentFactory().getName(), getFactory().getMainContentFactory());
        factories.put(getFactory().getSideContentFactory().getName(), getFactory().getSideContentFactory());
        factories.put(getFactory().getExtraContentFactory().getName(), getFactory().getExtraContentFactory());
        factories.put(newswire.getName(), newswire);
        factories.put(thumbnailMarket.getName(), thumbnailMarket);
        factories.put(research.getName(), research);
        factories.put(getName(), this);
        factories.put(calendars.getName(), calendars);
        factories.put(unifiedCalendars.getName(), unifiedCalendars);
    }

    public Wintab createWintab(ArString wintabArgs, String name,
      String newsSource, IWintabConfigurationMap configurationMap)
    {
        Wintab wintab = null;
        // A null name is not looked up; it and any unregistered name are logged and give null.
        ContentFactory factory = name == null? null : factories.get(name);
        if(factory == null)
        {
            Log.warning("Unexpected wintab name:" + name);
        }else{
            // The matched factory receives the news source in the second argument of create.
            wintab = factory.create(wintabArgs, newsSource, configurationMap);
        }
        return wintab;
    }

    @Override
    public Wintab create(ArString arString, String name, IWintabConfigurationMap configurationMap)
    {
        // setContent(null) is what creates the grid model and view, so getGrid is usable only
        // after it; until then getGrid is null.
        WintabGridPanel wintab = new WintabGridPanel(name);
        wintab.setContent(null);
        wintab.getGrid().setConfigurationMap(configurationMap);
        return wintab;
    }

    public static Wintab createThumbnailWintab(String symbol,
      IWintabConfigurationMap configurationMap)
    {
        // The wrapper keeps this list itself, and the panel goes in at index 0 as the tabable and
        // the model at index 1, matching ThumbnailWintab's getters.
        List wintabs = new ArrayList(2);
        final ThumbnailWintab wintab = new ThumbnailWintab(wintabs);
        final JPanel labelTab = new JPanel();
        labelTab.setOpaque(false);
        labelTab.add(new JLabel("Thumbnail Market [CHART] [WATCHLIST] - " + symbol));
        PanelGridView panel = new PanelGridView(wintab, labelTab);
        FixedViewModel grid = new FixedViewModel();
        wintabs.add(panel);
        wintabs.add(grid);
        return wintab;
    }

}
