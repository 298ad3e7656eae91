/*
 * Builds and refreshes the popup shown on a table column header, filling it with sort, summary,
 * toggle, header and section menus. Most items are built lazily by private getters that cache them
 * in fields, while the public static create* factories return fresh instances. buildMenu calls
 * addMenuItems first and then adds column and action entries, gated by the Context and by
 * FeatureFlags through FeatureGuard. showPopup updates every cached item for the clicked column,
 * calls the superclass, and then relabels items for the portfolio or plain case. rateDisplayMenu
 * is assigned only in buildMenu, and both showPopup and getRateColumnNames dereference it, so
 * buildMenu has to run before either.
 */
package jclient.popup;

import feature.activitymonitor.ui.PortfolioPositionsTable;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JTable;

import jclient.CustomTable;

import jcolumn.Column;
import jcolumn.ContractSingleDescColumn;

import pelbetec.selection.Context;

import jtable.basic.SecondaryTable;
import jtable.layout.LayoutModel;
import jtable.layout.LayoutTable;

import veldaren.menu.MenuHeader;

import feature.partitions.PartitionManager;
import feature.selector.FeatureFlags;
import portfolio.OrderFilter;
import trader.action.MenuAction;
import trader.common.Icons;
import trader.common.data.table.DataTable;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public class PortfolioColumnPopupMenu extends TableColumnPopupMenu {
    /**
     * Each of these is null until its getter first runs, and the same instance is then reused on
     * every later popup, so showPopup has to refresh its state each time.
     */
    private SortItem totalItem;
    private SortItem groupOptionItem;
    private SortItem filterOptionItem;
    private SortItem portfolioOptionItem;
    private SortItem portfolioSecondaryItem;
    private SortItem rowSelectionItem;
    private SortItem filterItem;
    private SortItem groupItem;
    private SortItem sortTextItem;
    private SubtotalItem subtotalItem;
    private SummaryOptionItem summaryOptionItem;
    private SortItem ascendingSortItem;
    private SortItem extraSortItem;
    /**
     * Not lazy: buildMenu replaces this field with a new instance on each build.
     */
    private RateDisplayMenu rateDisplayMenu;
    private ToggleItem leftToggleItem;
    private ToggleItem rightToggleItem;
    private ToggleItem plainToggleItem;
    private ToggleItem plainRightToggleItem;
    private MenuHeader settingsMenu;
    private MenuHeader otherMenu;
    /**
     * destroy empties and nulls sectionA, sectionB and sectionSecondary; sectionPrimary and
     * sectionE keep their instances and children.
     */
    private ColumnActionsMenu sectionA;
    private ColumnOptionsMenu sectionB;
    private SecondaryColumnMenu sectionSecondary;
    private PrimaryColumnMenu sectionPrimary;
    private ExtraColumnMenu sectionE;
    /**
     * Holds the SummaryItem returned by getSummaryItem.
     */
    private SummaryItem mappedLinkListener;

    public PortfolioColumnPopupMenu(CustomTable tableModel, MenuAction menuActionType) {
        // Takes the menu item from the action and the context from the table, then delegates to
        // the three-argument constructor.
        this(tableModel, menuActionType.getMenuItem(), tableModel.getContext());
    }

    public PortfolioColumnPopupMenu(CustomTable tableModel, JMenuItem columnMenuItem, Context context) {
        super(tableModel, columnMenuItem, context);
    }

    /**
     * Every private getter follows this pattern: build on first call via the matching factory or
     * constructor, store, and return the cached item afterwards.
     */
    private SortItem getAscendingSortItem() {
        if (this.ascendingSortItem == null) {
            this.ascendingSortItem = PortfolioColumnPopupMenu.createAscendingSortItem();
        }
        return this.ascendingSortItem;
    }

    private SortItem getSortTextItem() {
        if (this.sortTextItem == null) {
            this.sortTextItem = PortfolioColumnPopupMenu.createSortTextItem();
        }
        return this.sortTextItem;
    }

    private SortItem getPortfolioOptionItem() {
        if (this.portfolioOptionItem == null) {
            this.portfolioOptionItem = PortfolioColumnPopupMenu.createPortfolioOptionItem();
        }
        return this.portfolioOptionItem;
    }

    private SortItem getPortfolioSecondaryItem() {
        if (this.portfolioSecondaryItem == null) {
            this.portfolioSecondaryItem = PortfolioColumnPopupMenu.createPortfolioSecondaryItem();
        }
        return this.portfolioSecondaryItem;
    }

    /**
     * Returns false for any table that is not a LayoutTable or whose layoutModel() is null;
     * otherwise it returns whether flag 15 is set in the layout's flags.
     */
    private static boolean isLayoutFlagSet(JTable tableModel) {
        boolean visible = false;
        if (tableModel instanceof LayoutTable) {
            LayoutTable layoutTable = (LayoutTable)tableModel;
            LayoutModel model = layoutTable.layoutModel();
            visible = model == null ? false : layoutTable.layoutModel().layout().flags().isSet(15);
        }
        return visible;
    }

    private SortItem getRowSelectionItem() {
        if (this.rowSelectionItem == null) {
            this.rowSelectionItem = PortfolioColumnPopupMenu.createRowSelectionItem();
        }
        return this.rowSelectionItem;
    }

    private SortItem getGroupItem() {
        if (this.groupItem == null) {
            this.groupItem = PortfolioColumnPopupMenu.createGroupItem();
        }
        return this.groupItem;
    }

    private SortItem getFilterItem() {
        if (this.filterItem == null) {
            this.filterItem = PortfolioColumnPopupMenu.createFilterItem();
        }
        return this.filterItem;
    }

    private SortItem getGroupOptionItem() {
        if (this.groupOptionItem == null) {
            this.groupOptionItem = PortfolioColumnPopupMenu.createGroupOptionItem();
        }
        return this.groupOptionItem;
    }

    /**
     * Each public factory returns a new item with the sort icon, so callers outside this menu can
     * build items that are not cached here.
     */
    public static SortItem createSortTextItem() {
        SortTextItem item = new SortTextItem(SortType.ASCENDING, SortType.ALL_GROUP, TagType.SORT_TEXT);
        item.setIcon(Icons.SORT.getIcon());
        return item;
    }

    public static SortItem createAscendingSortItem() {
        // Unlike the sort-text item, this one also gets its text set from its tag.
        SortItem item = new AscendingSortItem(SortType.ASCENDING, SortType.ALL_GROUP, OrderFilter.ASCENDING, TagType.ASCENDING_SORT);
        item.setText(TagType.ASCENDING_SORT.getText());
        item.setIcon(Icons.SORT.getIcon());
        return item;
    }

    public static SortItem createPortfolioOptionItem() {
        // The portfolio option and row selection items use the same first argument and
        // ASCENDING_CONTINUOUS, differing only in filter and tag; the secondary item below uses 15
        // and DESCENDING_CONTINUOUS.
        PortfolioOptionItem item = new PortfolioOptionItem(4202, SortType.ASCENDING_CONTINUOUS, SortType.ALL_GROUP, OrderFilter.PORTFOLIO, TagType.PORTFOLIO_OPTION);
        item.setIcon(Icons.SORT.getIcon());
        return item;
    }

    public static SortItem createPortfolioSecondaryItem() {
        PortfolioSecondaryItem item = new PortfolioSecondaryItem(15, SortType.DESCENDING_CONTINUOUS, SortType.ALL_GROUP, OrderFilter.PORTFOLIO, TagType.PORTFOLIO_SECONDARY);
        item.setIcon(Icons.SORT.getIcon());
        return item;
    }

    public static SortItem createRowSelectionItem() {
        RowSelectionItem item = new RowSelectionItem(4202, SortType.ASCENDING_CONTINUOUS, SortType.ALL_GROUP, OrderFilter.ROW_SELECTION, TagType.ROW_SELECTION);
        item.setIcon(Icons.SORT.getIcon());
        return item;
    }

    public static SortItem createGroupItem() {
        TagDescription title = TagType.GROUP;
        GroupSortItem item = new GroupSortItem(SortType.ASCENDING, SortType.ALL_GROUP, OrderFilter.GROUP, title);
        // The group, filter and group-option factories take their text from the same
        // TagDescription they pass to the constructor.
        item.setText(title.getText());
        item.setIcon(Icons.SORT.getIcon());
        return item;
    }

    public static SortItem createFilterItem() {
        TagDescription title = TagType.FILTER;
        FilterItem item = new FilterItem(SortType.ASCENDING, SortType.ALL_GROUP, OrderFilter.FILTER, title);
        item.setText(title.getText());
        item.setIcon(Icons.SORT.getIcon());
        return item;
    }

    public static SortItem createGroupOptionItem() {
        TagDescription title = TagType.GROUP_OPTION;
        GroupOptionItem item = new GroupOptionItem(SortType.ASCENDING, SortType.ALL_GROUP, OrderFilter.GROUP_OPTION, title);
        item.setText(title.getText());
        item.setIcon(Icons.SORT.getIcon());
        return item;
    }

    private SubtotalItem getSubtotalItem() {
        if (this.subtotalItem == null) {
            this.subtotalItem = PortfolioColumnPopupMenu.createSubtotalItem();
        }
        return this.subtotalItem;
    }

    public static SubtotalItem createSubtotalItem() {
        return new SubtotalItem();
    }

    private SummaryItem getSummaryItem() {
        if (this.mappedLinkListener == null) {
            this.mappedLinkListener = PortfolioColumnPopupMenu.createSummaryItem();
        }
        return this.mappedLinkListener;
    }

    private SummaryOptionItem getSummaryOptionItem() {
        if (this.summaryOptionItem == null) {
            this.summaryOptionItem = PortfolioColumnPopupMenu.createSummaryOptionItem();
        }
        return this.summaryOptionItem;
    }

    public static SummaryItem createSummaryItem() {
        return new SummaryItem();
    }

    public static SummaryOptionItem createSummaryOptionItem() {
        return new SummaryOptionItem();
    }

    private SortItem getTotalItem() {
        if (this.totalItem == null) {
            this.totalItem = PortfolioColumnPopupMenu.createTotalItem();
            this.totalItem.setIcon(Icons.SORT.getIcon());
        }
        return this.totalItem;
    }

    public static SortItem createTotalItem() {
        TotalItem item = new TotalItem(SortType.ASCENDING, SortType.ALL_GROUP, OrderFilter.TOTAL, TagType.TOTAL);
        item.setIcon(Icons.SORT.getIcon());
        return item;
    }

    private SortItem getFilterOptionItem() {
        if (this.filterOptionItem == null) {
            this.filterOptionItem = PortfolioColumnPopupMenu.createFilterOptionItem();
        }
        return this.filterOptionItem;
    }

    public static SortItem createFilterOptionItem() {
        FilterOptionItem item = new FilterOptionItem(SortType.ASCENDING, SortType.ALL_GROUP, OrderFilter.FILTER_OPTION, TagType.FILTER_OPTION);
        item.setIcon(Icons.SORT.getIcon());
        return item;
    }

    private SortItem getExtraSortItem() {
        if (this.extraSortItem == null) {
            this.extraSortItem = PortfolioColumnPopupMenu.createExtraSortItem();
        }
        return this.extraSortItem;
    }

    public static SortItem createExtraSortItem() {
        ExtraSortItem item = new ExtraSortItem(SortType.ASCENDING, SortType.ALL_GROUP, OrderFilter.EXTRA, TagType.EXTRA_SORT);
        item.setIcon(Icons.SORT.getIcon());
        return item;
    }

    private ToggleItem getLeftToggleItem() {
        if (this.leftToggleItem == null) {
            // The four toggle getters cover every combination of the two constructor flags: left
            // (true, false), right (true, true), plain (false, false) and plain right (false,
            // true).
            this.leftToggleItem = new ToggleItem(true, false);
        }
        return this.leftToggleItem;
    }

    private ToggleItem getRightToggleItem() {
        if (this.rightToggleItem == null) {
            this.rightToggleItem = new ToggleItem(true, true);
        }
        return this.rightToggleItem;
    }

    private ToggleItem getPlainToggleItem() {
        if (this.plainToggleItem == null) {
            this.plainToggleItem = new ToggleItem(false, false);
        }
        return this.plainToggleItem;
    }

    private ToggleItem getPlainRightToggleItem() {
        if (this.plainRightToggleItem == null) {
            this.plainRightToggleItem = new ToggleItem(false, true);
        }
        return this.plainRightToggleItem;
    }

    private ColumnActionsMenu getMenuSectionA() {
        if (this.sectionA == null) {
            this.sectionA = new ColumnActionsMenu();
        }
        return this.sectionA;
    }

    private ColumnOptionsMenu getMenuSectionB() {
        if (this.sectionB == null) {
            this.sectionB = new ColumnOptionsMenu();
        }
        return this.sectionB;
    }

    private SecondaryColumnMenu getMenuSectionC() {
        if (this.sectionSecondary == null) {
            this.sectionSecondary = new SecondaryColumnMenu();
        }
        return this.sectionSecondary;
    }

    private PrimaryColumnMenu getMenuSectionD() {
        if (this.sectionPrimary == null) {
            this.sectionPrimary = new PrimaryColumnMenu();
        }
        return this.sectionPrimary;
    }

    private ExtraColumnMenu getMenuSectionE() {
        if (this.sectionE == null) {
            this.sectionE = new ExtraColumnMenu();
        }
        return this.sectionE;
    }

    private MenuHeader getSettingsMenu() {
        if (this.settingsMenu == null) {
            // Headers are created once with a fixed title; showPopup later changes the other
            // header's title and the settings header's visibility.
            this.settingsMenu = MenuHeader.create(TagType.SETTINGS_HEADER.getText());
        }
        return this.settingsMenu;
    }

    private MenuHeader getOtherMenu() {
        if (this.otherMenu == null) {
            this.otherMenu = MenuHeader.create(TagType.OTHER_HEADER.getText());
        }
        return this.otherMenu;
    }

    @Override
    protected boolean isOptionsOnly() {
        // Always true for this menu.
        return true;
    }

    @Override
    protected void buildMenu(DataTable tableModel, Context context) {
        // Runs first, so the toggle and sort items lead the popup, ahead of the columns and
        // actions headers.
        this.addMenuItems();
        // The columns header and its three items are added only when a columns item exists and the
        // context allows settings actions.
        if (this.getColumnsMenuItem() != null && context.isSettingsActionApplicable()) {
            this.addItem(MenuHeader.create(TagType.COLUMNS_HEADER.getText()));
            this.addItem(this.getSortMenuItem());
            this.addItem(this.getSortMenuItem2());
            this.addItem(this.getColumnsMenuItem());
        }
        this.addItem(MenuHeader.create(TagType.ACTIONS_HEADER.getText()));
        this.addItem(this.getFilterMenuItem());
        // Added straight to the popup menu rather than through addItem, like the sections that
        // follow.
        this.rateDisplayMenu = new RateDisplayMenu(context);
        this.getPopupMenu().add(this.rateDisplayMenu);
        this.getPopupMenu().add(this.getMenuSectionA());
        this.getPopupMenu().add(this.getMenuSectionB());
        if (this.getExtraMenuItem() != null) {
            // The extra item is guarded by COLUMN_WIDTH, the same flag as the width item.
            this.addItem(FeatureGuard.guard(this.getExtraMenuItem(), FeatureFlags.COLUMN_WIDTH));
        }
        this.addItem(FeatureGuard.guard(this.getWidthMenuItem(), FeatureFlags.COLUMN_WIDTH));
        this.addItem(this.getFormatMenuItem());
        this.addItem(FeatureGuard.guard(this.getPinMenuItem(), FeatureFlags.COLUMN_PIN));
        this.addItem(FeatureGuard.guard(this.getUnpinMenuItem(), FeatureFlags.COLUMN_PIN));
        this.addItem(FeatureGuard.guard(this.getConfigureMenuItem(), FeatureFlags.COLUMN_CONFIGURE));
        this.addItem(FeatureGuard.guard(this.getAlignMenuItem(), FeatureFlags.COLUMN_ALIGN));
        this.addItem(FeatureGuard.guard(this.getRenameMenuItem(), FeatureFlags.COLUMN_RENAME));
        this.addItem(FeatureGuard.guard(this.getCopyMenuItem(), FeatureFlags.COLUMN_COPY));
        this.addItem(FeatureGuard.guard(this.getTotalMenuItem(), FeatureFlags.COLUMN_TOTAL));
        // The group item is offered only when the context can show a total row.
        if (context.canShowTotalRow()) {
            this.addItem(FeatureGuard.guard(this.getGroupMenuItem(), FeatureFlags.COLUMN_GROUP));
        }
        this.addItem(FeatureGuard.guard(this.getDetailMenuItem(), FeatureFlags.COLUMN_DETAIL));
        this.addItem(FeatureGuard.guard(this.getHistoryMenuItem(), FeatureFlags.COLUMN_HISTORY));
        this.addItem(FeatureGuard.guard(this.getAlertMenuItem(), FeatureFlags.COLUMN_ALERT));
        this.addItem(FeatureGuard.guard(this.getRemoveMenuItem(), FeatureFlags.COLUMN_REMOVE));
        // Sections C, D and E always come after every guarded item.
        this.getPopupMenu().add(this.getMenuSectionC());
        this.getPopupMenu().add(this.getMenuSectionD());
        this.getPopupMenu().add(this.getMenuSectionE());
    }

    protected void addMenuItems() {
        // The settings header and the two non-plain toggles depend on the toggle feature; the
        // other header and the two plain toggles are always added.
        if (this.getApplication().features().isColumnToggleEnabled()) {
            this.addItem(this.getSettingsMenu());
            this.addItem(this.getLeftToggleItem());
            this.addItem(this.getRightToggleItem());
        }
        this.addItem(this.getOtherMenu());
        this.addItem(this.getPlainToggleItem());
        this.addItem(this.getPlainRightToggleItem());
        // The variable is reused: it first holds the sort feature, then is overwritten with the
        // partition state in both branches. Row selection therefore depends only on partitioning;
        // with sorting off and partitions on, it is still added, without the sort items.
        boolean alignmentAvailable = this.getApplication().features().isColumnSortEnabled();
        if (alignmentAvailable) {
            this.addItem(this.getAscendingSortItem());
            this.addItem(this.getGroupItem());
            this.addItem(this.getSummaryItem());
            this.addItem(this.getSubtotalItem());
            this.addItem(this.getSummaryOptionItem());
            this.addItem(this.getTotalItem());
            this.addItem(this.getFilterItem());
            this.addItem(this.getFilterOptionItem());
            this.addItem(this.getGroupOptionItem());
            if (this.getApplication().features().isExtraSortEnabled()) {
                this.addItem(this.getExtraSortItem());
            }
            alignmentAvailable = PartitionManager.getInstance().isEnabled();
        } else {
            alignmentAvailable = PartitionManager.getInstance().isEnabled();
        }
        if (alignmentAvailable) {
            this.addItem(this.getRowSelectionItem());
        }
        // The separator is always added; the portfolio items after it appear only when
        // partitioning is enabled.
        this.addSeparator();
        alignmentAvailable = PartitionManager.getInstance().isEnabled();
        if (alignmentAvailable) {
            this.addItem(this.getPortfolioOptionItem());
            this.addItem(this.getPortfolioSecondaryItem());
        }
        // The sort text and layout items are always last, with show and hide both guarded by
        // COLUMN_VISIBILITY.
        this.addItem(this.getSortTextItem());
        this.addItem(this.getLayoutMenuItem());
        this.addItem(FeatureGuard.guard(this.getShowMenuItem(), FeatureFlags.COLUMN_VISIBILITY));
        this.addItem(FeatureGuard.guard(this.getHideMenuItem(), FeatureFlags.COLUMN_VISIBILITY));
    }

    @Override
    protected List<String> getRateColumnNames() {
        // Reads the rate menu built by buildMenu.
        return this.rateDisplayMenu.getColumnNames();
    }

    @Override
    protected void showPopup(MouseEvent event) {
        Column column;
        boolean visible;
        boolean isPortfolioLayoutModel2;
        // The column may be null; the labels below then format with an empty string.
        column = this.resolveFirstColumn(event);
        CustomTable tableModel = (CustomTable)this.getTableModel();
        // For a secondary table, sections and items are updated against its main table instead.
        if (tableModel instanceof SecondaryTable) {
            tableModel = tableModel.mainTable();
        }
        this.getMenuSectionB().update(tableModel, column);
        this.getMenuSectionC().updateSelection(tableModel, column);
        this.getMenuSectionD().updateSelection(tableModel, column);
        this.getMenuSectionE().update(tableModel, column);
        this.getMenuSectionA().update(tableModel, column);
        // The rate menu gets the column resolved again from the event rather than the local
        // variable.
        this.rateDisplayMenu.setColumn(this.resolveFirstColumn(event));
        visible = this.getApplication().features().isColumnToggleEnabled();
        if (visible) {
            this.getLeftToggleItem().update(tableModel, column);
            this.getRightToggleItem().update(tableModel, column);
            // The settings header shows only when at least one of the two toggles is visible after
            // its update.
            this.getSettingsMenu().setVisible(this.getLeftToggleItem().isVisible() || this.getRightToggleItem().isVisible() );
        }
        this.getSortTextItem().update(tableModel, column);
        this.getPlainToggleItem().update(tableModel, column);
        this.getPlainRightToggleItem().update(tableModel, column);
        visible = this.getApplication().features().isColumnSortEnabled();
        // Row selection and the portfolio option items are refreshed in either branch whenever
        // partitioning is enabled.
        if (visible) {
            visible = PartitionManager.getInstance().isEnabled();
            if (visible) {
                this.getRowSelectionItem().update(tableModel, column);
                this.getPortfolioOptionItem().update(tableModel, column);
                this.getPortfolioSecondaryItem().update(tableModel, column);
            }
            this.getAscendingSortItem().update(tableModel, column);
            this.getGroupItem().update(tableModel, column);
            this.getSummaryItem().update(tableModel, column);
            this.getSubtotalItem().update(tableModel, column);
            this.getSummaryOptionItem().update(tableModel, column);
            this.getFilterOptionItem().update(tableModel, column);
            this.getGroupOptionItem().update(tableModel, column);
            this.getTotalItem().update(tableModel, column);
            this.getFilterItem().update(tableModel, column);
            visible = this.getApplication().features().isExtraSortEnabled();
            if (visible) {
                this.getExtraSortItem().update(tableModel, column);
            }
            // True only when the clicked column is a ContractSingleDescColumn and the resolved
            // table is a PortfolioPositionsTable. The check runs after the secondary-to-main swap,
            // so a secondary table whose main table is a PortfolioPositionsTable counts.
            isPortfolioLayoutModel2 = column instanceof ContractSingleDescColumn && tableModel instanceof PortfolioPositionsTable;
        } else {
            if (PartitionManager.getInstance().isEnabled()) {
                this.getRowSelectionItem().update(tableModel, column);
                this.getPortfolioOptionItem().update(tableModel, column);
                this.getPortfolioSecondaryItem().update(tableModel, column);
            }
            isPortfolioLayoutModel2 = column instanceof ContractSingleDescColumn && tableModel instanceof PortfolioPositionsTable;
        }
        // Hidden in the portfolio case; otherwise the visibility chosen from the toggles above is kept.
        this.getSettingsMenu().setVisible(!isPortfolioLayoutModel2 && this.getSettingsMenu().isVisible());
        // The other header's title switches between the portfolio and plain texts on each popup.
        this.getOtherMenu().setTitle(isPortfolioLayoutModel2 ? TagType.PORTFOLIO_OTHER_HEADER.getText() : TagType.OTHER_HEADER.getText());
        super.showPopup(event);

        // These labels are set after the superclass call returns.
        if (this.getColumnsMenuItem() != null) {
            this.getSortMenuItem().setText(TagType.SORT_MENU.getText());
            // A null column gives an empty name in the formatted text.
            this.getSortMenuItem2().setText(TagType.SORT_BY_COLUMN.format(new String[]{column == null ? "" : column.getDisplayName()}));
        }
        // Because the item is cached, the icon is cleared explicitly outside the portfolio case so
        // a portfolio icon from an earlier popup does not remain.
        this.getLayoutMenuItem().setIcon(isPortfolioLayoutModel2 ? Icons.PORTFOLIO.getIcon() : null);
        this.getLayoutMenuItem().setText(isPortfolioLayoutModel2 ? TagType.PORTFOLIO_LAYOUT.getText() : TagType.LAYOUT.getText());
        this.getShowMenuItem().setText(isPortfolioLayoutModel2 ? TagType.PORTFOLIO_SHOW.getText() : TagType.SHOW.getText());
        this.getHideMenuItem().setText(isPortfolioLayoutModel2 ? TagType.PORTFOLIO_HIDE.getText() : TagType.HIDE.getText());
        this.getFilterMenuItem().setText(TagType.FILTER_MENU.getText());
        this.getWidthMenuItem().setText(TagType.WIDTH_FOR_COLUMN.format(new String[]{column == null ? "" : column.getDisplayName()}));
        this.getConfigureMenuItem().setText(TagType.CONFIGURE.getText());
        this.getAlignMenuItem().setText(TagType.ALIGN.getText());
    }

    @Override
    public void destroy() {
        // The superclass is torn down first; a later getter call on a nulled section builds a
        // fresh, empty instance.
        super.destroy();
        if (this.sectionA != null) {
            this.sectionA.removeAll();
            this.sectionA = null;
        }
        if (this.sectionB != null) {
            this.sectionB.removeAll();
            this.sectionB = null;
        }
        if (this.sectionSecondary != null) {
            this.sectionSecondary.removeAll();
            this.sectionSecondary = null;
        }
    }

    static boolean canShowLayoutMenu(JTable tableModel) {
        // Exposes the private layout-flag check within the package.
        return PortfolioColumnPopupMenu.isLayoutFlagSet(tableModel);
    }
}
