/*
 * Required contract-description column for the index arbitrage view, 60 wide, whose header text
 * comes from INDEX_ARB_CONTRACT with no header tooltip.
 */
package jcolumn.indexarb;

import jclient.ClientApp;
import jclient.Position;

import jcolumn.ContractSingleDescColumn;
import jcolumn.Layout;

import trader.common.tag.TagType;

public class IndexArbitrageContractColumn extends ContractSingleDescColumn {

    public IndexArbitrageContractColumn() {

        super( 301, 1000);
        setWidth(60);
    }

    @Override
    public void configure( ClientApp app, Layout layout, int key) {

        // The key argument is ignored in favour of 301, the number also passed to the superclass
        // constructor.
        super.configure(app, layout, 301 );

        setHeaderText( TagType.INDEX_ARB_CONTRACT.getText() );

        setHeaderToolTip((String) null);
    }

    @Override
    public Object getValue( Position position ) {
        return buildDescription(position, descriptor, false);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
