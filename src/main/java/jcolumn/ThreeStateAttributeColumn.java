package jcolumn;

import norrivio.Attribute;
import norrivio.EnumAttribute;

import jclient.OpenOrder;
import jclient.Order;
import jclient.Position;

import jtable.basic.BranchFlags;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;
import trader.common.tag.Tags;

/**
 * A column for an order attribute that is on, off or left to its default. The cell shows the
 * state of the last row read; editing sets the attribute on the row's order.
 */
public abstract class ThreeStateAttributeColumn extends AttributeColumn {

    private TagDescription headerTag;
    private Boolean lastState;

    public ThreeStateAttributeColumn(Attribute attribute, ControlFlags flags) {
        super(attribute, flags);
    }

    public ThreeStateAttributeColumn(Attribute attribute, CompanyTickerModel category) {
        super(attribute, category);
    }

    /** The tag naming the attribute. */
    public abstract TagDescription nameTag();

    /** The tag describing the attribute. */
    public abstract TagDescription descriptionTag();

    public void setHeaderTag(TagDescription tag) {
        this.headerTag = tag;
    }

    public String getHeaderText(BranchFlags flags) {
        return headerTag != null ? headerTag.getText() : nameTag().getText();
    }

    /** The state of the row's order: true on, false off, null default. */
    @Override
    public Object getValue(Position position) {
        Object value = super.getValue(position);
        lastState = value instanceof Boolean ? (Boolean) value : null;
        return value;
    }

    /** The caption of the state last read. */
    public Tag getStateCaption() {
        if (lastState == null) {
            return Tags.STATE_DEFAULT;
        }
        return lastState.booleanValue() ? Tags.STATE_ON : Tags.STATE_OFF;
    }

    public boolean isEnabledFor(Position position) {
        return isApplicable(position);
    }

    /** True when the attribute may take a value for the order or position. */
    public boolean isAllowed(Object orderOrPosition, EnumAttribute attribute) {
        OpenOrder order = orderOrPosition instanceof Position ? orderOf((Position) orderOrPosition)
                : orderOrPosition instanceof OpenOrder ? (OpenOrder) orderOrPosition : null;
        return order != null && attribute.appliesTo(order);
    }

    public void setValueAt(BranchFlags flags, Object row, Object value) {
        applyValue(orderOf((Position) row), (EnumAttribute) attribute(), (Boolean) value);
    }

    /** Sets the attribute on the order; null sets it back to its default. */
    protected void applyValue(Order order, EnumAttribute attribute, Boolean value) {
        if (order instanceof OpenOrder) {
            OpenOrder openOrder = (OpenOrder) order;
            openOrder.setAttribute(attribute.getClass(), value == null ? null : value.toString(), openOrder.getContext());
        }
    }

    @Override
    public void setValue(BranchFlags flags, Object row, Object value) {
        setValueAt(flags, row, value);
    }
}
