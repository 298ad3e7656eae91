/*
 * Specializes ColumnMenu for PrimaryCategoryColumn: the menu starts with the primary tag as its
 * text, its items take the primary and secondary tags as title and subtitle, and both items are
 * added under the COLUMN_MENU feature key.
 */
package jclient.popup;

import jcolumn.PrimaryCategoryColumn;

import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public class PrimaryColumnMenu extends ColumnMenu<PrimaryCategoryColumn> {

    public PrimaryColumnMenu() {
        super(TagType.COLUMN_MENU_PRIMARY);
    }

    @Override
    protected TagDescription getTitleTag() {
        return TagType.COLUMN_MENU_PRIMARY;
    }

    @Override
    protected TagDescription getSubTitleTag() {
        return TagType.COLUMN_MENU_SECONDARY;
    }

    @Override
    protected Class<PrimaryCategoryColumn> getColumnType() {
        return PrimaryCategoryColumn.class;
    }

    @Override
    protected FeatureKey getSelector() {
        return FeatureFlags.COLUMN_MENU;
    }
}
