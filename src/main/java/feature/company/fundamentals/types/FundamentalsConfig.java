/*
 * Holds the settings of the fundamentals window and builds its child configs: the primary chart,
 * the snapshot chart, the book, and the option trader. It also keeps the financial summary
 * choices, the analyst rating source codes and a feature code list. loadSettings creates or
 * reloads each child and registers it with add. registerConfigs registers the account, buttons,
 * display, exec config and five layout sections. Nearly every method branches on
 * FundamentalsType.getState() or getMode(), and a zero value takes a different path from a nonzero
 * one. The feature code methods synchronize on this instance.
 */
package feature.company.fundamentals.types;

import feature.company.fundamentals.logic.CustomerAccount;
import feature.company.fundamentals.logic.FundamentalsHotkeyColumns;
import feature.company.fundamentals.ui.FundamentalsPanel;

import solleza.settings.ChartSettings;
import solleza.settings.TimePeriod;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;

import lannovio.BookConfig;

import jclient.ApplicationHooks;
import jclient.ClientApp;

import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.LayoutColumns;
import jcolumn.LayoutConstants;

import talrenex.ExecTableColumnCollection.WinType;

import cybezo.financials.CompanyFinancialsEntryType;
import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;
import cybezo.settings.ChartFlavor;
import cybezo.settings.ChartWindowConfig;

import pelbetec.FundamentalsHotkeyMgr;
import pelbetec.HotkeyMgr;

import belvalio.Settings;

import jutils.ArString;
import jutils.Log;

import trader.common.chart.ChartConfigProvider;
import trader.common.tag.TagType;
import trader.configuration.data.ButtonsSetup;
import trader.configuration.data.ConfigFlavor;
import trader.configuration.data.ExecTableConfig;
import trader.configuration.data.PresentationSection;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ArButton;
import trader.configuration.data.button.ButtonsMgr;
import trader.option.data.OptionTraderConfig;

import twslaunch.trader.common.ConfigElement;

/**
 * Settings required for fundamentals window
 */
public class FundamentalsConfig extends TraderConfig implements ChartConfigProvider {
	/**
	 * The primary chart config. loadSettings creates it only when the state is nonzero and the
	 * field is null. With state 0 it is reloaded directly, so it must already be set before then.
	 */
	private ChartWindowConfig m_chartConfig;
	private BookConfig m_bookConfig;
	private OptionTraderConfig m_optionTraderConfig;
	/**
	 * Seeded by loadSettings with STOCK_PRICE and EPS whenever the list is empty after loading.
	 */
	private ListOfFinancialEntryType m_financialSummaryEntryTypes; 
	/**
	 * loadSettings resets this to QUARTERS_24 when the state is 0 or nothing was loaded.
	 */
	private FinancialSummaryChartPeriod m_financialSummaryReportItemsPeriod;
	private String m_analystRatingsSummaryNewsSourceCode; 
	private String m_analystRatingsDetailsNewsSourceCode; 
	/**
	 * Guarded by synchronized(this) in the add, has and remove methods. It is created lazily by
	 * addFeatureCode, and only when the state is nonzero.
	 */
	private ArString m_featureCodes;
	
	/**
	 * Transient, so it is left out of default Java serialization. It stays null until loadSettings
	 * runs with a nonzero state.
	 */
	private transient ChartWindowConfig snapshotChartConfig;
	
	
	/** primary chart */
	@Override
	public ChartWindowConfig getChartConfig(){ return m_chartConfig; }
	
	/** chart window config used for storing charts in snapshot */
	public ChartWindowConfig getSnapshotChartConfig() { return snapshotChartConfig; }
	
	/** book */
	public BookConfig getBookConfig(){ return m_bookConfig; }
	
	/** option trading */
	public OptionTraderConfig getOptionTraderConfig(){ return m_optionTraderConfig; }
	
	@Override
	public boolean isHeaderVisible(){ return false; }
	
	@Override
	public boolean isFooterVisible(){ return false; }
	
	/**
	 * Reads through to m_chartConfig, so it relies on loadSettings having set that field.
	 */
	public boolean isChartEnabled() { return m_chartConfig.isChartEnabled(); }
	
	/**
	 * Returns the stored list itself, not a copy, so changes made by callers alter this config.
	 */
	public List<CompanyFinancialsEntryType> getFinancialSummaryEntryTypes() { return m_financialSummaryEntryTypes; }
	
	public FinancialSummaryChartPeriod getFinancialSummaryReportItemsPeriod() { return m_financialSummaryReportItemsPeriod; }
	
	public String getAnalystRatingsSummaryNewsSourceCode() { return m_analystRatingsSummaryNewsSourceCode; }
	
	public String getAnalystRatingsDetailsNewsSourceCode() { return m_analystRatingsDetailsNewsSourceCode; }
	public void setFinancialSummaryReportItemsPeriod(FinancialSummaryChartPeriod reportItemsPeriod) {
		m_financialSummaryReportItemsPeriod = reportItemsPeriod;
	}
	
	/** Constructor */
	public FundamentalsConfig(){
		super( ConfigFlavor.FUNDAMENTALS, WinType.FUNDAMENTALS);
		setShowSectors(false); // no sectors in components
		setShowExchange(false); // no exchange
		setUseIcons(true); // use icons
	}
	
	@Override
	public boolean isPrimaryPanelShown(){ return super.isPrimaryPanelVisible(); }
	
	@Override
	public boolean isSecondaryPanelShown(){ return super.isSecondaryPanelVisible(); }
	
	@Override
	protected HotkeyMgr createHotkeyMgr(){
		return new FundamentalsHotkeyMgr();
	}
	
	@Override
	public String getTagName(){ return TagType.FUNDAMENTALS.getKey(); }
	
	@Override
	public boolean isLinked(){ return false; }
	
	@Override
	public boolean isMultiCurrency(){ return false; }

	@Override
	public void loadSettings(ClientApp app, Settings p_st){
		// The state is read once, so every branch below tests the same value.
		int mode = FundamentalsType.getState();
		super.loadSettings( app, p_st);
		// Runs after super.loadSettings, so the exec config ends up with this window's win type
		// whatever the loaded settings held.
		getExecConfig().setWinType( getWinType());
		
		if( mode != 0){
			// On the first load the chart config is built with fundamentals defaults and panel
			// colors. On later loads the existing object is kept, its flavor is reset, and it is
			// reloaded from the app settings.
			if( m_chartConfig == null){
				m_chartConfig = new ChartWindowConfig( ChartFlavor.FUNDAMENTALS);
				m_chartConfig.loadSettings( app, app.getSettings());
				m_chartConfig.setToolbarVisible(false);
				m_chartConfig.setChartSettings( ChartSettings.FUNDAMENTALS);
				m_chartConfig.setTimePeriod( TimePeriod.defaultFor( app));
				m_chartConfig.setFlagsConfigEnabled( false); // no flagsconfig
				m_chartConfig.setFlagsVisible( false); // no flags
				m_chartConfig.setAnimationEnabled( false); // no animation
				m_chartConfig.setTitleRowVisible(false); // no title row
				m_chartConfig.setPriceBoxVisible(false); // no price box
				m_chartConfig.setChartEnabled( true); // chart enabled
				applyChartColors( m_chartConfig);
			}else{
				m_chartConfig.setFlavor( ChartFlavor.FUNDAMENTALS);
				m_chartConfig.loadSettings( app, app.getSettings());
			}
		}else{
			m_chartConfig.loadSettings( app, app.getSettings());
		}
		// Registers the chart config as a child element. This happens on every call, including the
		// state-0 path.
		add( (ConfigElement) m_chartConfig);
		// These three are set after loading, so any hover, auto-zoom or logarithmic-scale value
		// read from settings is overridden each time.
		m_chartConfig.setHoverEnabled( false); // no hover
		m_chartConfig.setAutoZoom( false); // no auto zoom of chart
		m_chartConfig.setLogarithmicScale( false); // no logarithmic scale
		if( mode != 0){
			if( !app.getSettings().allowsOrderEntry()){
				setOrderPanelVisible( false);
			}

			// Panel colors are re-applied after the load, so stored foreground and background
			// values do not survive.
			m_chartConfig.getColorMgr().setForeground( FundamentalsPanel.getForegroundColor());
			m_chartConfig.getColorMgr().setBackground( FundamentalsPanel.getBackgroundColor());

			// Builds and registers a new snapshot chart config on each load with a nonzero state.
			initSnapshotChart( p_st);
		}
		// With state 0, neither the book config nor the option trader config is created, so each
		// must already exist before its loadSettings call.
		if( mode != 0 && m_bookConfig == null) m_bookConfig = new BookConfig();
		m_bookConfig.loadSettings( app, p_st);
		add( m_bookConfig);
		if( mode != 0 && m_optionTraderConfig == null) m_optionTraderConfig = new OptionTraderConfig();
		m_optionTraderConfig.loadSettings( app, p_st);
		add( m_optionTraderConfig);
		
		if( mode != 0 && m_financialSummaryEntryTypes == null)
			m_financialSummaryEntryTypes = new ListOfFinancialEntryType();
		// For example, an empty loaded list becomes [STOCK_PRICE, EPS], while a loaded list of
		// [EPS] is left unchanged.
		if ( m_financialSummaryEntryTypes.isEmpty()) {
			m_financialSummaryEntryTypes.add( CompanyFinancialsEntryType.STOCK_PRICE);
			m_financialSummaryEntryTypes.add( CompanyFinancialsEntryType.EPS);
		}
		if ( mode == 0 || m_financialSummaryReportItemsPeriod == null) {
			m_financialSummaryReportItemsPeriod = FinancialSummaryChartPeriod.QUARTERS_24;
		}
	}

	/** Make sure we have access for the functions we enabled */
	@Override
    public void refreshAccessState(){
        // Example traces. With state 0, a connected account leaves the order panel alone and a
        // disconnected one hides it. With a nonzero state, a disconnected account returns early
        // without hiding anything. A connected account that lacks trading permission has the panel
        // hidden.
        super.refreshAccessState();
        int mode = FundamentalsType.getState();
        boolean allowed = getAccount().isConnected();
        if( mode != 0){
            if( !allowed){
                return;
            }
            allowed = getAccount().getPermissions().allowsTradingAction();
        }
        // trading not allowed
        if( !allowed){
            setOrderPanelVisible( false);
        }
	}
	
	public final Layout getFirstLayout(){
		// This method uses getMode, while getSecondLayout uses getState. Each adds DEFAULT_COLUMN
		// only when its layout has zero columns, and only under its own condition: mode 0 here, a
		// nonzero state there.
		int mode = FundamentalsType.getMode();
		Layout l = LayoutConstants.FUNDAMENTALS_1.getLayout();
		if( mode == 0){
			Columns columns = l.getColumns();
			if( columns.size() == 0)
				l.getColumns().addColumn(LayoutColumns.DEFAULT_COLUMN);
		}
		return l;
	}
	
	public final Layout getSecondLayout(){
		int mode = FundamentalsType.getState();
		Layout l = LayoutConstants.FUNDAMENTALS_2.getLayout();
		if( mode != 0){
			Columns columns = l.getColumns();
			if( columns.size() == 0)
				l.getColumns().addColumn(LayoutColumns.DEFAULT_COLUMN);
		}
		return l;
	}
	
	public final Layout getThirdLayout(){
		// The third, fourth and fifth layouts are returned as stored, with no default column
		// added.
		return LayoutConstants.FUNDAMENTALS_3.getLayout();
	}
	
	public final Layout getFourthLayout(){
		return LayoutConstants.FUNDAMENTALS_4.getLayout();
	}
	
	public final Layout getFifthLayout(){
		return LayoutConstants.FUNDAMENTALS_5.getLayout();
	}
	
	private void initSnapshotChart( Settings p_st){
		// The snapshot config takes this object as owner and reads the same settings, and is then
		// registered as a child.
		snapshotChartConfig = new FundamentalsConfig$SnapshotChartConfig( this, p_st);
		add( (ConfigElement) snapshotChartConfig);
	}
	
	/**
	 * Sets the grid, axis and background colors, then walks the color manager's colors, setting
	 * each one to the foreground. With state 0 the loop stops after the first color: out of three
	 * colors, only the first is changed.
	 */
	private void applyChartColors( ChartWindowConfig config){
		Color bg = FundamentalsPanel.getBackgroundColor();
		Color fg = FundamentalsPanel.getForegroundColor();
		int mode = FundamentalsType.getState();
				
		ChartColorMgr colorMgr = config.getColorMgr();
		colorMgr.getGridColor().setColor( fg);
		colorMgr.getAxisColor().setColor( fg);
		colorMgr.getBackgroundColor().setColor( bg);
		colorMgr.setForeground( fg);
		colorMgr.setBackground( bg);

		Iterator colorIter = colorMgr.colorIterator();
		while( colorIter.hasNext()){
			AdjustableChartColor color = (AdjustableChartColor)colorIter.next();
			color.setColor( fg);
			if( mode == 0){
				break;
			}
		}
	}
	
@Override
public void registerConfigs(){
		// Children are registered in this order: account, buttons, display, exec config, then the
		// layout sections in the order 1, 2, 3, 5, 4.
		add( new CustomerAccount( getConfigId(), this));
		add( new ButtonsSetup( getButtonSettings(), getColumns()));
		add( getDisplayConfig());
		add( new ExecTableConfig( getExecConfig()));
		ApplicationHooks.INSTANCE.register( this);
        // Only layouts 1 and 2 pass true as the fourth argument.
        add( new PresentationSection( getAccount(), getFirstLayout(), TagType.FUNDAMENTALS_LAYOUT_1, true));
        int mode = FundamentalsType.getMode();
        add( new PresentationSection( getAccount(), getSecondLayout(), TagType.FUNDAMENTALS_LAYOUT_2, true));
        add( new PresentationSection( getAccount(), getThirdLayout(), TagType.FUNDAMENTALS_LAYOUT_3));
        add( new PresentationSection( getAccount(), getFifthLayout(), TagType.FUNDAMENTALS_LAYOUT_5));
        add( new PresentationSection( getAccount(), getFourthLayout(), TagType.FUNDAMENTALS_LAYOUT_4));
        // Writes FundamentalsType's mode back as it was read whenever a Log instance exists, so
        // later getMode() calls see the same value.
        if( Log.getInstance() != null){
            FundamentalsType.setMode( mode);
        }
	}

	/** Columns in hotkey window */
	private transient Columns hotkeyColumns;	
	@Override
	public Columns getColumns(){
		// With a nonzero state, FundamentalsHotkeyColumns are created on first use. With state 0,
		// whatever the field holds is returned, which is null if it was never set.
		int mode = FundamentalsType.getState();
		Columns c = hotkeyColumns;
		if( mode != 0){
			if( hotkeyColumns == null) hotkeyColumns = new FundamentalsHotkeyColumns();
			c = hotkeyColumns;
		}
		return c;
	}
	
	/**
	 * This adds a feature code to the list.
	 */
	public void addFeatureCode(String featureCode) {
		int mode = FundamentalsType.getState();
		// Empty codes are ignored, and a code already on the list is not added a second time.
		if( Log.isEmpty( featureCode)) return;		
		synchronized( this) {
			if( mode != 0 && m_featureCodes == null)
				m_featureCodes = new ArString();
			if (!m_featureCodes.contains(featureCode))
				m_featureCodes.add(featureCode);
		}
	}
	/**
	 * Determine if the passed feature code is on the list.
	 * @return boolean whether the code exists on list.
	 */
	public boolean hasFeatureCode(String featureCode) {
		// Example traces. With a nonzero state, "X" returns whether "X" is on the list, and an
		// empty code returns false. With state 0 the result is whether the code is empty: an empty
		// code gives true and "X" gives false.
		int mode = FundamentalsType.getState();
		boolean empty = Log.isEmpty(featureCode);
		if (mode != 0) {
			if (!empty) {
				synchronized(this) {
					return m_featureCodes != null && m_featureCodes.contains(featureCode);
				}
			}
			empty = false; // special case: empty featureCode
		}
			
		return empty;
	}

	/**
	 * This removes a feature code from the list.
	 */
	public void removeFeatureCode(String featureCode) {
		int mode = FundamentalsType.getState();
		// Removal happens only with a nonzero state and an existing list. Otherwise the call does
		// nothing.
		if( Log.isEmpty( featureCode)) return;
		synchronized( this) {
			if( mode != 0 && m_featureCodes != null)
				m_featureCodes.remove(featureCode);
		}
	}

	
	@Override
	protected ButtonsMgr createButtonsMgr(){ return null; }
	
	/**
	 * Creates buttons to manage orders for the configured settings. 
	 */
	@Override
	protected ButtonsMgr createTradingButtons() {
		// With trading permission and mode 0, the panel gets buy, sell, transmit and cancel
		// buttons, plus options when the user type is below 1. With a nonzero mode, or without
		// permission, an empty manager is returned.
		int mode = FundamentalsType.getMode();
        ButtonsMgr buttons = new ButtonsMgr();
        
        if( getAccount().getPermissions().allowsTradingAction()) {
            if( mode != 0){
                return buttons;
            }
            ArButton panel = buttons.getButtons();
        	panel.add( createBuyButton());
            panel.add( createSellButton());
            panel.add( createTransmitButton());
            panel.add( createCancelButton());
            if( getUserType() < 1){
            	panel.add( createOptionsButton());
            }
        }
            
        return buttons;
	}
	/**
	 * With mode 0 the value is stored, and the method returns without an event when it equals the
	 * old value. With any other mode nothing is stored but a config change is still fired.
	 */
	public void setAnalystRatingsSummaryNewsSourceCode( String p_analystRatingsSummaryNewsSourceCode) {
		int mode = FundamentalsType.getMode();
		String oldSourceCode = m_analystRatingsSummaryNewsSourceCode;
		if (mode == 0) {
			m_analystRatingsSummaryNewsSourceCode = p_analystRatingsSummaryNewsSourceCode;
			if (Log.areEqual(oldSourceCode, m_analystRatingsSummaryNewsSourceCode)) {
				return;
			}
		}
		fireConfigChanged();
	}

	/**
	 * Uses the opposite test from the summary setter: the value is stored only when the state is
	 * nonzero, and with state 0 the event fires without storing anything.
	 */
	public void setAnalystRatingsDetailsNewsSourceCode( String p_analystRatingsDetailsNewsSourceCode) {
		int mode = FundamentalsType.getState();
		String oldSourceCode = m_analystRatingsDetailsNewsSourceCode;
		if (mode != 0) {
			m_analystRatingsDetailsNewsSourceCode = p_analystRatingsDetailsNewsSourceCode;
			if (Log.areEqual(oldSourceCode, m_analystRatingsDetailsNewsSourceCode)) {
				return;
			}
		}
		fireConfigChanged();
	}
	
	/**
	 * With mode 0 the chart flag is set, and a layout change fires only if the flag changed. With
	 * any other mode the flag is left as is and the event always fires.
	 */
	public void setChartEnabled( boolean chartEnabled) {
		int mode = FundamentalsType.getMode();
		boolean oldChartEnabled = m_chartConfig.isChartEnabled();
		if (mode == 0) {
			m_chartConfig.setChartEnabled(chartEnabled);
			if (oldChartEnabled == chartEnabled) {
				return;
			}
		}
		fireLayoutChanged();
	}
	
	public boolean supportsSnapshot(){ return true; }
	
	public boolean supportsExport(){ return true; }
	
	/**
	 * Lets the snapshot chart config apply this config's private color routine to its own chart
	 * config.
	 */
	static void initChartColors(FundamentalsConfig config, ChartWindowConfig chartConfig) {
		config.applyChartColors(chartConfig);
	}
}
