/*
 * Three-state column for the SolicitedCross attribute whose name, tooltip and header tags switch
 * on the context's alternate mode. Eligibility follows the same rule as
 * SolicitedByIBrokerCrossColumn. Without a WorkThisOrderColumn token only marked orders qualify.
 * With a token only unmarked, cross-eligible orders qualify, and then the superclass or attribute
 * must also agree. A write applies the value, updates SolicitedCross on the order and resets
 * ImbalanceOnly from the order.
 */
package jcolumn.superuser;

import norrivio.EnumAttribute;
import norrivio.attribs.ImbalanceOnly;
import norrivio.attribs.SolicitedCross;

import jclient.ClientApp;
import jclient.Order;
import jclient.Position;

import jcolumn.Layout;
import jcolumn.ThreeStateAttributeColumn;
import jcolumn.ColumnDefaults;

import jtable.basic.BranchFlags;

import jutils.Log;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public class SolicitedCrossColumn extends ThreeStateAttributeColumn {

    public SolicitedCrossColumn() {
        super( SolicitedCross.INSTANCE, ColumnDefaults.CROSS_FLAGS);
        setColumnId(3702);
    }

    @Override
    public TagDescription nameTag() { return context().isAlternateMode() ? TagType.SOLICITED_CROSS_ALT : TagType.SOLICITED_CROSS; }

    @Override
    public TagDescription descriptionTag() { return nameTag(); }

    @Override
    public void configure(ClientApp clientApp, Layout layout, int i) {
        super.configure(clientApp, layout, i);
        // Chosen once per configure call, so the tooltip follows the alternate mode in force at
        // that moment.
        setToolTip((context().isAlternateMode() ? TagType.SOLICITED_CROSS_ALT_TIP.getText() : TagType.SOLICITED_CROSS_TIP.getText()));
    }

    @Override
    public String getHeaderText(BranchFlags tableFlags) {
        setHeaderTag((context().isAlternateMode() ? TagType.SOLICITED_CROSS_ALT_HEADER : TagType.SOLICITED_CROSS_HEADER));
        return super.getHeaderText(tableFlags);
    }

    /**
     * Should be enabled according to the order in the column.
     */
    @Override
    public boolean isEnabledFor(Position p) {
        Order order = orderOf(p);
        return attribute().isApplicable( order);
    }

    /**
     * Example: token null and order marked gives true; token set, order unmarked and
     * isCrossEligible true gives true; token set and order marked gives false.
     */
    private boolean isEligible( Order order) {
        final boolean wotc = ( WorkThisOrderColumn.getToken() != null);

        final boolean marked = Order.isMarked( order);

        if ( !wotc ) {
            return marked;
        }

        return !marked && order.isCrossEligible();
    }

    /**
     * On selection we need to update the other attribute as well as imbalance only.
     */
    @Override
    public void setValueAt(BranchFlags tableFlags, final Object rowValue, final Object value) {
        final Position p = (Position) rowValue;
        final Boolean b = (Boolean)value;
        final Order order = orderOf(p);

        applyValue(order, (EnumAttribute) attribute(), b);

        final boolean wotc = (WorkThisOrderColumn.getToken() != null);

        SolicitedCross.update(order);
        // Follows SolicitedCross.update, so ImbalanceOnly is taken from the order after the
        // solicited-cross change.
        ImbalanceOnly.INSTANCE.set(order, order.imbalanceOnlyValue());

        if ( !wotc ) Log.init(new Log[5]);
    }

    @Override
    public boolean isAllowed( Object orderOrPosition, EnumAttribute attr ) {
        final boolean wotc = (WorkThisOrderColumn.getToken() != null);

        Order order = orderOf((Position)orderOrPosition);

        final boolean orderIsEligible = isEligible( order);

        // With wotc false the result is just the eligibility check.
        return wotc ? orderIsEligible && super.isAllowed(orderOrPosition, attr) : orderIsEligible;
    }

    /**
     * Decision to enable editing should be made on the order in the column.
     */
    @Override
    public boolean isCellEditable(final BranchFlags tableFlags, final Object rowValue ) {
        final boolean wotc = (WorkThisOrderColumn.getToken() != null);
        final Order order = orderOf((Position)rowValue);

        final boolean orderIsEligible = isEligible( order);

        return wotc ? orderIsEligible && attribute().isEditable( order) : orderIsEligible;
    }
}
