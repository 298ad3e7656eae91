package jcolumn;

import norrivio.Attribute;

import jclient.Position;

import jtable.basic.BranchFlags;

import trader.common.tag.TagDescription;

/**
 * A column for an order attribute that is on or off, shown as a check box with the attribute's
 * caption.
 */
public abstract class BooleanAttributeColumn extends AttributeColumn {

    private TagDescription headerTag;

    public BooleanAttributeColumn(Attribute attribute, CompanyTickerModel category) {
        super(attribute, category);
    }

    public BooleanAttributeColumn(Attribute attribute, ControlFlags flags) {
        super(attribute, flags);
    }

    public void setHeaderTag(TagDescription tag) {
        this.headerTag = tag;
    }

    /** The caption shown beside the check box: the header tag, else the attribute's tag. */
    public TagDescription getCaption() {
        return headerTag != null ? headerTag : getAttribute().getTag();
    }

    public String getHeaderText(BranchFlags flags) {
        return getCaption().getText();
    }

    public boolean isEnabledFor(Position position) {
        return isApplicable(position);
    }
}
