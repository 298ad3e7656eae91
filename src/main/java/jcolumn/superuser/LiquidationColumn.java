/*
 * Boolean table column bound to the Liquidation attribute with the default boolean flags; its
 * tooltip text comes from the liquidation tag.
 */
package jcolumn.superuser;

import norrivio.attribs.Liquidation;

import jcolumn.BooleanAttributeColumn;
import jcolumn.ColumnDefaults;

import trader.common.tag.TagType;

public class LiquidationColumn extends BooleanAttributeColumn {

    public LiquidationColumn() {
        super( Liquidation.INSTANCE, ColumnDefaults.BOOLEAN_FLAGS);
        toolTip = TagType.LIQUIDATION_TIP.getText();
    }
}
