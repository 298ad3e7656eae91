/*
 * Builds a fullscreen chart window from one tab XML element. Profile chart settings are adjusted
 * by attributes for period, hot button status, volumes, style, candles, regular trading hours and
 * mode. A main graph is followed by one graph per Indicator and IndexComparison child, and those
 * graphs are derived from the main graph, so its style and flags are set first. When TabSupport
 * reports testing, most attribute parsing is skipped and the raw child element lists are returned
 * unparsed.
 */
package feature.tabs;

import solleza.data.PeriodUnit;
import solleza.settings.ChartColor;
import solleza.settings.ChartSettings;
import solleza.settings.ChartStyle;
import solleza.settings.TimePeriod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.ClientApp;
import jclient.Instrument2;

import cybezo.settings.ChartFlavor;
import cybezo.settings.ChartWindowConfig;
import cybezo.settings.HotButtonStatus;

import belvalio.AbstractContent;
import belvalio.ChartWindowContent;
import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsIndicatorSettings;

import jutils.Log;
import jutils.StringUtils;

import mivalia.parser.XmlElement;

import trader.configuration.data.QuoteElement;

import twslaunch.jutils.CollectionHelper;

class ChartTab extends TabContentFactory
{
	final TabSupport factory;
	ChartTab( TabSupport f ) { super( null ); this.factory = f; }
	
	@Override
	public ContentHolder<AbstractContent> createContent( XmlElement el, ContentRequest conf )
	{
		boolean forTesting = TabSupport.isTesting();
		
		ChartWindowConfig chartConfig = ClientApp.getInstance().getSettings().getProfiles().getChartWindowConfig();
		TwsChartSettings settings = ChartSettingsFactory.create( chartConfig );

		String rawPeriod = el.getAttribute( "timePeriod" );
		
		if( !forTesting && StringUtils.isEmpty( rawPeriod ) )
		{
			settings.setDefaultPeriod( true );
			settings.setTimePeriod( TimePeriod.DEFAULT );
		}
		else if( !forTesting ) 
		{
			// timePeriod holds a count and a unit separated by one space, e.g. "30 min" gives
			// count 30 and unit text "min" for PeriodUnit.parse; a value without a space throws
			// ArrayIndexOutOfBoundsException and a non-numeric count throws NumberFormatException.
			String[] parts = rawPeriod.split( " " );
			PeriodUnit type = PeriodUnit.parse( parts[1] );
			settings.setTimePeriod( TimePeriod.of( Integer.parseInt( parts[0] ), type, true ) );
			settings.setDefaultPeriod( false );
			if( forTesting )
			{
				settings.setDefaultPeriod( true );
				settings.setTimePeriod( TimePeriod.DEFAULT );
			}
		}
		settings.setEnabled(true);
		
		ChartWindowContent content = new ChartWindowContent();
		content.setFullscreen( true );
		
		// Defaults to visible with toolbar hot buttons; a non-empty hotButtonStatus attribute
		// replaces the status outside testing.
		ChartWindowSetting s = new ChartWindowSetting();
		s.setVisible(true);
		s.setStatus( HotButtonStatus.TOOLBAR );
		
		String rawHotButtonStatus = el.getAttribute( "hotButtonStatus" );
		if( !forTesting && !StringUtils.isEmpty( rawHotButtonStatus ) )
			s.setStatus( HotButtonStatus.find( rawHotButtonStatus ) );
		if( !forTesting )
			s.setSettings( settings );
		
		List<TwsGraphSettings> graphs = new ArrayList<TwsGraphSettings>();
		TwsGraphSettings main = new TwsGraphSettings(true);
		// Volumes show only for the exact, case-sensitive text "true"; any other value or a
		// missing attribute turns them off.
		main.setShowVolumes( "true".equals( el.getAttribute( "showVolumes" ) ) );
		main.setContract( Instrument2.DEFAULT_INSTRUMENT );
		
		ChartStyle style = ChartSettings.DEFAULT_STYLE;
		String rawHowToShow = el.getAttribute( "howToShow" );
		// candles first records whether howToShow is exactly "line"; both non-testing branches
		// then overwrite it with the candles attribute.
		boolean candles = "line".equals( rawHowToShow );
		if( !forTesting && candles )
		{
			style = ChartSettings.LINE_STYLE;
			if( !forTesting )
			{
				main.setStyle( style );
				candles = "true".equals( el.getAttribute( "candles" ) );
			}
		}
		else if( !forTesting )
		{
			// a non-empty value is a numeric style code
			if( !StringUtils.isEmpty( rawHowToShow ) )
				style = ChartSettings.styleOf( Integer.parseInt( rawHowToShow ) );
			// An empty howToShow keeps the default style.
			main.setStyle( style );
			candles = "true".equals( el.getAttribute( "candles" ) );
		}
		
		// Outside testing, main is added before any indicator or comparison, so it is first in
		// graphs; useRTH can only switch regular hours on, otherwise the profile value stays.
		if( !forTesting ) 
		{
			if (candles) main.setCandles( true );
			boolean rth = "true".equals( el.getAttribute( "useRTH" ) );
			if( !forTesting ) 
			{
				if (rth) settings.setUseRth( true );
				graphs.add( main );
			}
		}
		
		// Indicators and comparisons are built from main after its style, volume and candle
		// settings but before its symbol or quote is set below.
		List<TwsGraphSettings> indi = parseIndicators( el, main );
		List<TwsGraphSettings> indxComparisons = indi;
		if( !forTesting )
		{
			if( !CollectionHelper.isEmpty( indi ) )
			{
				graphs.addAll( indi );
				settings.setComparisons( true );
			}
			indxComparisons = parseIndexComparisons( el, main );
		}
		
		// In testing mode the thumbnail choice rests on whether the Indicator element list is
		// empty; otherwise only mode "Thumb" selects it.
		boolean thumb = CollectionHelper.isEmpty( indxComparisons );
		if( !forTesting )
		{
			if( !thumb )
			{
				graphs.addAll( indxComparisons );
				settings.setComparisons( true );
			}
			settings.setIndicators( graphs );
			content.setSetting( s );
			
			thumb = "Thumb".equals( el.getAttribute( "mode" ) );
		}
		if (thumb)
		{
			settings.setFlavor( ChartFlavor.THUMBNAIL );
			settings.setThumbnail(true);
		}
		
		String conidStr = el.getAttribute( "secDefCode" );
		if( !forTesting && Log.isNotBlank( conidStr ) ) 
		{
			// A non-blank secDefCode wins over any quote element, e.g. "123" yields the symbol
			// "CONTFUT:123".
			main.setSymbol( "CONTFUT:" + conidStr );
		}
		else if( !forTesting ) 
		{
			// If no quote element is found, main keeps only DEFAULT_INSTRUMENT as its contract.
			QuoteElement qe = getQuoteElement( el );
			if( qe != null )
			{
				main.setConid( qe.getConid() + "" );
				main.setExchange( qe.getExchange() );
				main.setQuote( qe.getQuoteValue() );
			}
		}
		else
		{
			main.setSymbol( conidStr );
			QuoteElement qe = getQuoteElement( el );
			main.setQuote( qe.getQuoteValue() );
		}
		
		ContentHolder<AbstractContent> ch = TabSupport.wrap( content );
		// Outside testing the flag becomes true and in testing false, but only while Log.current()
		// is non-null.
		if( Log.current() != null )
			TabSupport.setFlag( !forTesting );
		return ch;
	}
	
	/**
	 * Turns each Indicator child into a visible line-style graph derived from main for that
	 * className, logging and skipping children without one. MainVariable children set parameters
	 * on the indicator's default settings, and each SubIndicator becomes extra settings owned by
	 * the indicator's className with its own Variable parameters. In testing the raw element list
	 * is returned unchanged.
	 */
	private List<TwsGraphSettings> parseIndicators( XmlElement ch, TwsGraphSettings main )
	{
		List<XmlElement> indicators = ch.getElements( "Indicator" );
		boolean forTesting = TabSupport.isTesting();
		if ( forTesting )
			return (List) indicators;
		if ( CollectionHelper.isEmpty( indicators ) )
			return Collections.emptyList();

		List<TwsGraphSettings> graphs = new ArrayList<TwsGraphSettings>();
		for (XmlElement e : indicators)
		{
			String className = e.getAttribute( "className" );
			if( Log.isEmpty( className ) )
			{
				TabSupport.logger().error( "Chart-Indicator does not have a className" );
				continue;
			}

			TwsGraphSettings gs = main.copy( true, true );
			gs.setStyle( ChartSettings.LINE_STYLE );
			gs.setVisible( true );
			gs.setIndicatorClass( className );

			TwsIndicatorSettings is = gs.getIndicatorSettings().getDefault();
			List<XmlElement> variables = e.getElements( "MainVariable" );
			if( !CollectionHelper.isEmpty( variables ) )
			{
				for (XmlElement var : variables)
					applyParameter( is, var );
			}

			List<XmlElement> varIndi = e.getElements( "SubIndicator" );
			if( !CollectionHelper.isEmpty( varIndi ) )
			{
				for( XmlElement v : varIndi )
				{
					TwsIndicatorSettings subIndicator = new TwsIndicatorSettings();
					subIndicator.setClassName( v.getAttribute( "className" ) );
					subIndicator.setOwner( className );

					List<XmlElement> subVars = v.getElements( "Variable" );
					if( !CollectionHelper.isEmpty( subVars ) )
						for( XmlElement subVar : subVars )
							applyParameter( subIndicator, subVar );
				
					is.getSubIndicators().add( subIndicator );
				}
			}
			
			graphs.add( gs );
		}
		
		return graphs;
	}
	
	/**
	 * Makes one separate graph per IndexComparison child with a secDefCode, e.g. code "42" gives
	 * name and label "IndexComparison_42" and comparison symbol "RGINDX:42", with default colors
	 * and no volumes; children without a code are logged and skipped.
	 */
	private List<TwsGraphSettings> parseIndexComparisons( XmlElement ch, TwsGraphSettings main )
	{
		List<XmlElement> comparisons = ch.getElements( "IndexComparison" );
		boolean forTesting = TabSupport.isTesting();
		if( forTesting )
			return (List) comparisons;
		if( CollectionHelper.isEmpty( comparisons ) )
			return Collections.emptyList();

		List<TwsGraphSettings> graphs = new ArrayList<TwsGraphSettings>();
		for ( XmlElement e : comparisons )
		{
			String code = e.getAttribute( "secDefCode" );
			if( Log.isEmpty( code ) )
			{
				TabSupport.logger().error( "IndexComparison does not have a secDefCode" );
				continue;
			}

			TwsGraphSettings gs = main.copyFor( Instrument2.DEFAULT_INSTRUMENT );
			String name = "IndexComparison_" + code;
			gs.setName( name );
			gs.setLabel( name );
			gs.setColor( ChartColor.DEFAULT );
			gs.setSecondaryColor( ChartColor.DEFAULT );
			gs.setShowVolumes( false );
			gs.setSeparate( true );

			gs.setComparisonSymbol( "RGINDX:" + code );
			graphs.add( gs );
		}
		
		return graphs;
	}

	/**
	 * The type attribute is matched case-insensitively. In legacy mode Double, Boolean and String
	 * are tried in that order, e.g. type "boolean" with value "yes" stores false, and any other
	 * type falls through to setInt; outside legacy mode every value ends in setInt, so it must be
	 * an integer string.
	 */
	private void applyParameter( TwsIndicatorSettings is, XmlElement cur )
	{
		boolean legacy = TabSupport.isLegacy();
		String key = cur.getAttribute( "key" );
		String val = cur.getAttribute( "value" );
		String type = cur.getAttribute( "type" );
		
		boolean matches = "Double".equalsIgnoreCase( type );
		if( legacy )
		{
			if( matches )
			{
				is.setDouble( key, Double.parseDouble( val ) );
				return;
			}
			
			matches = "Boolean".equalsIgnoreCase( type );
			if( matches )
			{
				is.setBoolean( key, Boolean.parseBoolean( val ) );
				return;
			}
			
			matches = "String".equalsIgnoreCase( type );
		}
		
		if( matches )
		{
			is.setString( key, val );
			if( legacy )
				return;
		}
		
		is.setInt( key, Integer.parseInt( val ) );
	}
	
	/**
	 * In testing it returns "Thumb"; otherwise mode "Thumb" maps to "Thumbnail Chart Window" and
	 * any other mode to "Simple Content Window".
	 */
	@Override
	protected String getContractCode( XmlElement el )
	{
		boolean forTesting = TabSupport.isTesting();
		String code = "Thumb";
		if( !forTesting )
			code = code.equals( el.getAttribute( "mode" ) ) ? "Thumbnail Chart Window" : "Simple Content Window";
		return code;
	}
}
