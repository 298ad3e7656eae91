/*
 * Defines the delta greek column. It binds one shared delta accessor when initialized, titles the
 * header from the delta tag and is gated by the greeks feature flag.
 */
package jcolumn.greeks;

import feature.selector.FeatureKey;
import feature.selector.FeatureFlags;

import jclient.ClientApp;

import jcolumn.Layout;

import jtable.basic.BranchFlags;

import trader.common.tag.TagType;

public class GreekDeltaColumn  extends GreekTickerColumn {

	/**
	 * One accessor instance, shared by every column that runs this class's initialize.
	 */
	private final static GreekAccessor accessor2 = new GreekDeltaAccessor();

	public GreekDeltaColumn() {
		super( 38, 1380);
	}
	
	protected GreekDeltaColumn(int id, int order) {
		super(id, order);
	}

	@Override public void initialize(ClientApp app, Layout page, int width) {
		super.initializeWithAccessor(app, page, accessor2);
		setHeaderName( TagType.DELTA.getText() );
	}
 

	@Override public FeatureKey  getSelector() {
		return FeatureFlags.GREEKS;
	}
	
	@Override public String getToolTipText( BranchFlags c) {
		setToolTipTag( TagType.DELTA_TIP);
		return super.getToolTipText( c);
	}
}
