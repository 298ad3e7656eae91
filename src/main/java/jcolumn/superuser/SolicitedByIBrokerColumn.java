/*
 * Three-state table column for the SolicitedByIBroker attribute where every decision looks at the
 * order behind a row's position, not at the position itself. Enablement and editability come from
 * that order's attribute. A write applies the value to the order and then calls
 * SolicitedByIBrokerCross.update on it so the cross attribute follows.
 */
package jcolumn.superuser;

import norrivio.EnumAttribute;
import norrivio.attribs.SolicitedByIBroker;
import norrivio.attribs.SolicitedByIBrokerCross;

import jclient.ClientApp;
import jclient.Order;
import jclient.Position;

import jcolumn.ControlFlags;
import jcolumn.Layout;
import jcolumn.ThreeStateAttributeColumn;
import jcolumn.ColumnDefaults;

import jtable.basic.BranchFlags;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public class SolicitedByIBrokerColumn extends ThreeStateAttributeColumn {


    public SolicitedByIBrokerColumn() {
        // Builds its own ControlFlags from the base and extra default flags, while the cross
        // columns pass the shared cross flags.
        super( SolicitedByIBroker.INSTANCE, new ControlFlags(ColumnDefaults.BASE_FLAGS, ColumnDefaults.EXTRA_FLAGS) );
        setColumnId(3703);
    }

    @Override
    public TagDescription nameTag() { return TagType.SOLICITED_BY_IBROKER; }

    @Override
    public TagDescription descriptionTag() { return nameTag(); }

    @Override
    public void configure(ClientApp clientApp, Layout layout, int i) {
        super.configure(clientApp, layout, i);
        // Set after super.configure, so this is the last tooltip set during configuration.
        setToolTip(TagType.SOLICITED_BY_IBROKER_TIP.getText() );
    }

    @Override
    public String getHeaderText(BranchFlags tableFlags) {
        // The header tag is set on every call, just before the superclass builds the text from it.
        setHeaderTag(TagType.SOLICITED_BY_IBROKER_HEADER);
        return super.getHeaderText(tableFlags);
    }

    /**
     * Should be enabled according to the order in the column.
     */
    @Override
    public boolean isEnabledFor(Position p) {
        Order order = orderOf(p);
        return attribute().isApplicable(order);
    }

    /**
     * On selection we also need to update the other attribute.
     */
    @Override
    public void setValueAt(BranchFlags tableFlags, final Object rowValue, final Object value) {
        final Position p = (Position) rowValue;
        final Boolean b = (Boolean)value;
        final Order order = orderOf(p);
        applyValue(order, (EnumAttribute) attribute(), b);
        // Runs after applyValue, so the cross update sees the value just written.
        SolicitedByIBrokerCross.update(order);
    }

    /**
     * Decision to enable editing should be made on the order in the column.
     */
    @Override
    public boolean isCellEditable(final BranchFlags tableFlags, final Object rowValue ) {
        Order order = orderOf((Position)rowValue);
        return attribute().isEditable( order);
    }
}
