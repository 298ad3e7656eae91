/*
 * Defines the vega greek column, which binds one shared vega accessor and sets its header and
 * tooltip when initialized. The constructor runs the overridable initDefaults, so subclasses can
 * keep or drop the default alignment. initializeColumn lets subclasses supply their own texts.
 */
package jcolumn.greeks;

import feature.selector.FeatureKey;
import feature.selector.FeatureFlags;

import jclient.ClientApp;

import jcolumn.Layout;

import ji18n.Language;

import jutils.ComponentUtils;

import trader.common.tag.TagType;

/**
 *    Column showing vega.
 */
public class GreekVegaColumn extends GreekTickerColumn {

	/**
	 * One accessor instance, shared by every column that runs this class's initialize.
	 */
	private static final GreekAccessor accessor5 = new GreekVegaAccessor();

	public GreekVegaColumn() {
		this( 40, 1400);
	}
	
	GreekVegaColumn(int id, int order) {
		super(id, order);
		// Runs a subclass's override, so subclasses can skip the default alignment.
		initDefaults();
	}
	
	/** 
	    Sets the default header and cell alignment.
	*/
	protected void initDefaults() {
        setHeaderAlignment( ComponentUtils.HEADER_ALIGNMENT);
         {
            setAlignment( ComponentUtils.CELL_ALIGNMENT);
        }
    }

	
	@Override public void initialize(ClientApp app, Layout page, int width) {
		initializeColumn(app, page, TagType.VEGA.getText(),
                Language.getText("P_Vega_Tip"));
	}
	
	/**
	 * Final, so subclasses change only the texts and never the bound accessor.
	 */
	protected final void initializeColumn(ClientApp app, Layout page, String name, String tip) {
		super.initializeWithAccessor(app, page, accessor5);
        setHeaderName( name);
        setToolTip( tip);
	}

	@Override public FeatureKey  getSelector() {
        return FeatureFlags.GREEKS;
    }

}
