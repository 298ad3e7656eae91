/*
 * Specializes ColumnMenu for SecondaryCategoryColumn: the starting text and title use the
 * secondary tag, the subtitle uses the tertiary tag, and both items are added under the
 * COLUMN_MENU feature key, one level below PrimaryColumnMenu.
 */
package jclient.popup;

import jcolumn.SecondaryCategoryColumn;

import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public class SecondaryColumnMenu extends ColumnMenu<SecondaryCategoryColumn> {

    public SecondaryColumnMenu() {
        super(TagType.COLUMN_MENU_SECONDARY);
    }

    @Override
    protected TagDescription getTitleTag() {
        return TagType.COLUMN_MENU_SECONDARY;
    }

    @Override
    protected TagDescription getSubTitleTag() {
        return TagType.COLUMN_MENU_TERTIARY;
    }

    @Override
    protected Class<SecondaryCategoryColumn> getColumnType() {
        return SecondaryCategoryColumn.class;
    }

    @Override
    protected FeatureKey getSelector() {
        return FeatureFlags.COLUMN_MENU;
    }
}
