/*
 * Boolean column for the WorkThisOrder attribute that also owns a static token, which the
 * solicited-cross columns read to pick their eligibility rule. A static initializer sets the token
 * when the class loads if it is still null. The column is enabled whenever its attribute is
 * active, whatever the row.
 */
package jcolumn.superuser;

import norrivio.attribs.WorkThisOrder;

import jclient.Position;

import jcolumn.BooleanAttributeColumn;
import jcolumn.ColumnDefaults;

import ji18n.Language;

import jtable.basic.BranchFlags;

import trader.common.tag.TagType;

public class WorkThisOrderColumn extends BooleanAttributeColumn {

    private static String token;

    static {
        if ( getToken() == null ) setToken("sBsxmb");
    }

    @Override
    public boolean isEnabledFor(final Position p) { return attribute().isActive(); }

    public WorkThisOrderColumn() {
        super( WorkThisOrder.INSTANCE, ColumnDefaults.BOOLEAN_FLAGS);
        toolTip = Language.get("Work_this_order_Tip");
    }

    @Override
    public String getHeaderText(BranchFlags tableFlags) {
        setHeaderTag(TagType.WORK_THIS_ORDER_HEADER);
        return super.getHeaderText(tableFlags);
    }

    public static void setToken(final String _token) { WorkThisOrderColumn.token = _token; }
    public static String getToken() { return WorkThisOrderColumn.token; }
}
