/*
 * Builds option chain content from a tab XML element, returning it wrapped in a holder, and may
 * also rewrite the app's option chain layout columns from the element's Layout/Column children. In
 * isLegacy mode the rewrite needs Column children and an unset upgrade flag; it then sets the flag
 * and applies only if the layout's column ids match a re-initialized copy of its store or the
 * history needs a copy.
 */
package feature.tabs;

import com.ib.jolt.util.Lists;

import feature.optionchain.OptionChainContent;
import feature.optionseries.OptionSeriesConfig;

import java.util.Arrays;
import java.util.List;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.TickerColumns;

import belvalio.AbstractContent;
import belvalio.UpgradeHistory;

import jtable.layout.LayoutModifier;

import mivalia.parser.XmlElement;

import trader.option.data.OptionTraderConfig;

class OptionChainTab extends TabContentFactory
{
	
	final TabSupport factory;
	
	OptionChainTab( TabSupport f )
	{
		super( null );
		this.factory = f;
	}
	
	@Override
	public ContentHolder<AbstractContent> createContent( XmlElement el, ContentRequest req )
	{
		OptionChainContent content = new OptionChainContent();
		boolean forTesting = TabSupport.isLegacy();
		content.setNullContractOkay( true );
		content.setConidExchangePairs( getConidExchangePairs( el ) );
		
		ContentHolder<AbstractContent> ch = TabSupport.wrap( content );
		
		XmlElement layoutElement = el.findChild( "Layout" );
		List<XmlElement> lc = forTesting ? (layoutElement == null ? null : layoutElement.findChildren( "Column" )) : layoutElement.findChildren( "Column" );
		UpgradeHistory history = TabSupport.app().getSettings().getUpgradeHistory();
		boolean skip = Lists.notNull( lc ).isEmpty();
		if ( forTesting )
		{
			if( skip )
				return ch;
			
			skip = history.isUpgraded();
		}
		if( skip )
			return ch;
		// The flag is set before the id check, so a later call in isLegacy mode skips even when
		// this one applies nothing.
		history.setUpgraded( true );

		LayoutModifier<Layout> layoutApplier = l -> applyLayout( lc, l );
		
		OptionTraderConfig ocConfig = TabSupport.app().getSettings().getOptionSeriesSettings().getChainConfig();
		Layout optionChainLayout = forTesting ? (ocConfig instanceof OptionSeriesConfig ? ((OptionSeriesConfig)ocConfig).getSeriesLayout() : ocConfig.getLayout())
																									: ocConfig.getLayout();

		Layout clonedOriginal = optionChainLayout.getStore().copy();
		clonedOriginal.init( TabSupport.app() );

		// Ids are deduplicated and sorted, so order and repeats are ignored, e.g. [3, 1, 3] and
		// [1, 3] compare equal.
		int[] originalIds = optionChainLayout.getColumns().stream().mapToInt( Column::getId ).distinct().sorted().toArray();
		int[] clonedIds   = clonedOriginal.getColumns().stream().mapToInt( Column::getId ).distinct().sorted().toArray();
		
		boolean idsUnchanged = Arrays.equals( originalIds, clonedIds );
		
		if ( forTesting )
		{
			if( !idsUnchanged && !history.needsCopy() )
				return ch;
			TabSupport.app().getEngine().getLayoutManager().applyLayout( optionChainLayout, layoutApplier );
		}
		
		return ch;
	}
	
	/**
	 * Clears the columns, then adds each colId in XML order; a non-numeric colId throws
	 * NumberFormatException after the clear.
	 */
	private static void applyLayout( List<XmlElement> lc, Layout l )
	{
		TickerColumns columns = l.getColumns();
		columns.clear();
		lc.stream().forEach( xml -> addColumn( columns, xml ) );
	}
	
	private static void addColumn( TickerColumns columns, XmlElement xml )
	{
		int colId = Integer.parseInt( xml.getAttribute( "colId" ) );
		columns.add( colId );
	}
}
