/*
 * Row node for a feature.slb.SlbPosition that records the position id in its attributes and
 * renders only a fixed set of column ids.
 */
package jclient.page;

import norrivio.Attributes;
import norrivio.attribs.slb.SLBPositionID;

import jclient.Position;
import jclient.PositionModel;

public class SlbPositionPage extends ColumnRendererBase<feature.slb.SlbPosition> {

	@Override public boolean isSlbPosition() { return true; }
	@Override public int getIconId() { return 10; }
    public SlbPositionPage(final PositionModel m,
                        final Position owner,
                        final feature.slb.SlbPosition sd) {
        super(m, owner, sd);
        
		attributes.put(SLBPositionID.class, sd.getPositionId());
    }

	/**
	 * Only the five listed column ids are rendered; every other column is only decorated by
	 * ColumnRendererBase.
	 */
	protected boolean isVisibleColumn(final int col) {
		switch (col) {
			case 14:
			case 431:
			case 17:
			case 437:
			case 1:
				return true;
		}
		return false;
	}
	
    private final Attributes attributes = new Attributes();
}
