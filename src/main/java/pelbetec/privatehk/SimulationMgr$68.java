/*
 * Opens a three-window mosaic: a chart frame, plus a simplified embedded chart and a favorites
 * watchlist that are both children of the frame. Each window gets a status id from its own
 * factory, a position and size, and the shared default mosaic group. All three are then passed to
 * openWindows in one settings object.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import feature.desktop.DesktopLayout;
import feature.desktop.DesktopWindows;

import solleza.settings.ChartSettings;
import solleza.settings.ChartStyle;

import jclient.ClientApp;
import jclient.Instrument2;

import belvalio.ChartWindowContent;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import belvalio.WindowsSettings;
import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.Log;

import trader.common.StatusInfo;
import trader.common.factory.AppFactory;
import trader.common.tag.TagType;
import trader.qx.QuoteMatrixContent;

class SimulationMgr$68 extends PrivateHotkeyAction
{
	/**
	 * Title passed to the watchlist factory.
	 */
	private final String FAVORITES_LAYOUT_NAME = "Favorites Watchlist";
	final SimulationMgr m_mgr;

	SimulationMgr$68(SimulationMgr mgr, String desc)
	{
		super(desc);
		m_mgr = mgr;
	}		
	
    /**
     * Only reorders the arguments for the QuoteMatrixFactory constructor, which takes the filter
     * and title before the model, content and rows.
     */
    private trader.common.factory.WindowFactory createWatchlistWindow(final WindowConfiguration windowConfiguration, 
    		trader.qx.QuoteMatrixModel overrideTableModel, QuoteMatrixContent overrideContent, trader.qx.MatrixRow[] initialRows, String extraFilter, String title) 
	{
        return new trader.qx.QuoteMatrixFactory(windowConfiguration, extraFilter, title, overrideTableModel, overrideContent, initialRows);  
    }	
	
	/**
	 * Builds three empty rows and fills only the first with three fields; the other two stay
	 * empty. The flags are set to 1 twice, once after each of the first two fields.
	 */
	private trader.qx.MatrixRow[] buildFavoriteRows() 
	{
        trader.qx.MatrixRow[] rows = new trader.qx.MatrixRow[3];
        for (int i = 0; i < rows.length; i++) 
        {
            rows[i] = new trader.qx.MatrixRow();
        }        
        rows[0].addField("FDSIB", 1);
        rows[0].setFlags(1);
        rows[0].addField("FDSLL", 4, 1);
        rows[0].setFlags(1);
        rows[0].addField("FDSLR", 4);
        return rows;
    }
	
	@Override
	public void perform(ClientApp frame, Component c)
	{
		try
		{
			AppFactory appFactory = frame.getAppFactory();
	
	        final StatusInfo chartStatusInfo = appFactory.getChartFactory().getStatusSupport().createStatusInfo();
	        // The chart frame's status id becomes the parent id of the other two windows, so the
	        // frame has to be created first.
	        final WindowConfiguration chartFrameWindowConfiguration = new WindowConfiguration(DesktopWindows.CHART_FRAME, chartStatusInfo.getId()); 
	        DesktopLayout.setFrameWindow(chartFrameWindowConfiguration, true);
	        chartFrameWindowConfiguration.setTitle("Fake Title");
	        chartFrameWindowConfiguration.setX(0);
	        chartFrameWindowConfiguration.setY(0);
	        // The frame is 800 by 600 at the origin; the child windows below set their own
	        // coordinates.
	        chartFrameWindowConfiguration.setWidth(800);
	        chartFrameWindowConfiguration.setHeight(600);
	        chartFrameWindowConfiguration.setVisible(true);
	        chartFrameWindowConfiguration.setGroup(WindowGroup.DEFAULT_MOSAIC_GROUP);
	
	        //Second window is simple content.
	        StatusInfo simpleStatusInfo = appFactory.getContentFactory().getStatusSupport().createStatusInfo();
	        WindowConfiguration simpleWindowConfiguration = new WindowConfiguration("Simple Content Window", simpleStatusInfo.getId()); 
	        simpleWindowConfiguration.setX(0);
	        simpleWindowConfiguration.setY(0);
	        simpleWindowConfiguration.setWidth(394);
	        simpleWindowConfiguration.setHeight(500);
	        simpleWindowConfiguration.setVisible(true);
	        // Makes this window a child of the chart frame.
	        simpleWindowConfiguration.setParentId(chartStatusInfo.getId());
	
	        //Build a chart setting for our simple content.
	        TwsChartSettings settings = ChartSettingsFactory.create(ClientApp.getInstance().getSettings().getChartSettings().getDefaults());
	        settings.setSimplified(true);
	        settings.setStyle(ChartStyle.SIMPLE);
	        settings.setEmbedded(true);	        
	        // The window shows content only, holding the embedded, simplified chart.
	        simpleWindowConfiguration.setContentOnly(true);
	        simpleWindowConfiguration.setGroup(WindowGroup.DEFAULT_MOSAIC_GROUP);
	
	        ChartWindowContent content = new ChartWindowContent();
	        content.setSimple(true);
	
	        ChartWindowSetting cws = new ChartWindowSetting();
	        cws.setChartSettings(settings);
	
	        List<TwsGraphSettings> graphs = new ArrayList<TwsGraphSettings>();
	        TwsGraphSettings graph = new TwsGraphSettings(true);
	        graph.setMain(true);
	        // A single main graph with the null instrument, so no instrument is set on the chart.
	        graph.setInstrument(Instrument2.NULL_INSTRUMENT);    
	        graph.setBarType(ChartSettings.DEFAULT_BAR);
	        graph.setVisible(true);	        
	        graphs.add(graph);
	        settings.setGraphs(graphs);
	        content.setSetting(cws);
	
	        simpleWindowConfiguration.setContent(content);
	
	        //Build quote matrix window
	        StatusInfo watchlistStatusInfo = appFactory.getQuoteMatrixFactory().getStatusSupport().createStatusInfo();
	        WindowConfiguration watchlistWindowConfiguration = new WindowConfiguration("Quote Matrix Window", watchlistStatusInfo.getId()); 
	        watchlistWindowConfiguration.setVisible(true);
	        watchlistWindowConfiguration.setParentId(chartStatusInfo.getId());
	        // The watchlist sits at x 395, just to the right of the 394-wide chart content that
	        // starts at x 0, and uses the same 394 by 500 size.
	        watchlistWindowConfiguration.setX(395);
	        watchlistWindowConfiguration.setY(0);
	        watchlistWindowConfiguration.setWidth(394);
	        watchlistWindowConfiguration.setHeight(500);
	        watchlistWindowConfiguration.setGroup(WindowGroup.DEFAULT_MOSAIC_GROUP);
	
	        watchlistWindowConfiguration.setListener(new FavoritesWindowListener(this));
	        trader.qx.MatrixRow[] favoritesRows = buildFavoriteRows();
	        // Uses the default model, no override content, the favorites rows, and the favorites
	        // tag name as the extra filter.
	        watchlistWindowConfiguration.setWindowFactory(createWatchlistWindow(watchlistWindowConfiguration, 
	                                   trader.qx.QuoteMatrixFactory.DEFAULT_MODEL, null, favoritesRows, TagType.FAVORITES.getName(), FAVORITES_LAYOUT_NAME));
	
	        WindowsSettings windowsSettings = new WindowsSettings();
	        // The frame is added first, then the two child windows.
	        windowsSettings.addWindow(chartFrameWindowConfiguration);
	        windowsSettings.addWindow(simpleWindowConfiguration);
	        windowsSettings.addWindow(watchlistWindowConfiguration);
	
	        appFactory.openWindows(windowsSettings);
		}		
		catch (Exception x)
		{
			// Any failure while building or opening the windows is only logged.
			Log.err(x);
		}
	}
}
