/*
 * Required last-price column for the index arbitrage view, showing four decimal places in 85 of
 * width with its header from INDEX_ARB_PRICE.
 */
package jcolumn.indexarb;

import jclient.ClientApp;

import jcolumn.LastPriceColumn;
import jcolumn.Layout;

import trader.common.tag.TagType;

public class IndexArbitragePriceColumn extends LastPriceColumn  {

    public IndexArbitragePriceColumn() {
        super(302, 1171);
        setPrecision(4);
        setWidth(85);
    }
    
    @Override
    public void configure( ClientApp app, Layout layout, int key ) {

        // The key argument is ignored; 302 is always used.
        super.configure(app, layout, 302 );

        setHeaderText( TagType.INDEX_ARB_PRICE.getText() );

        setHeaderToolTip((String) null);
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
