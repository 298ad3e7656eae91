/*
 * Settings panel for choosing which columns a layout shows and, when the layout style allows, its
 * orientation. The constructor fills an available-columns model from column IDs. When the
 * split-column-selection feature is on, it also fills a selected-columns model shown in a
 * borderless table beneath a row of labels; otherwise only the single table exists and the
 * selected fields stay null. loadValue pushes the models and orientation into the tables.
 * commitValue gathers the checked items from both models back into the layout's column set and
 * flags the configuration as modified on any change.
 */
package feature.configure.plugins.custom.section;

import feature.configure.ConfigException;
import feature.configure.ConfigurationNode;
import feature.configure.panels.generic.ConfigContainerPanel;
import feature.selector.ColumnGroupItem;
import feature.selector.ItemListModel;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.event.ListDataListener;

import jcolumn.Column;
import jcolumn.ColumnSelector;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.quotedetails.TaggedColumn;

import veldaren.LabelFactory;
import veldaren.table.sparse.LayoutOrientation;
import veldaren.table.sparse.SparseTableModel;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.configuration.data.TraderConfig;

public class LayoutColumnsPanel extends ConfigContainerPanel {

    /** 配置樹節點 */
    private final ConfigurationNode ownerNode;
    /** 佈局欄(目標控件) */
    private final ColumnSelector<Object, Object> layoutTable;
    /** 可用串列 */
    private final ItemListModel availableList;
    /** 選擇欄(目標控件) */
    private ColumnSelector<Object, Object> selectedTable;
    /** 選擇串列 */
    private ItemListModel selectedList;
    /** 組態對象 */
    private final TraderConfig config2;
    /** 圖表 */
    private final Layout layout;
    /** 目前圖表所對應之樣式 */
    private final SparseTableModel.SparseTableLayoutStyle layoutStyle;

    public LayoutColumnsPanel(ConfigurationNode _owner, int[] availableCols,
            int[] selectedCols, TraderConfig config2,
            SparseTableModel.SparseTableLayoutStyle _layoutStyle, Layout _layout, int bindId) {
        ownerNode = _owner;
        /** 組態對象 */
        this.config2 = config2;

        layoutStyle = _layoutStyle;
        layout = _layout;

        boolean supportHints = framework().features().isSplitColumnSelection();

        // With split selection on, orientation is handled by the lower table, so this upper table
        // is built without orientation support.
        layoutTable = new ColumnSelector<>(null, false, false, supportHints ? false
                : layoutStyle.supportLayoutOrientation());
        availableList = new ItemListModel(layoutStyle, layout);

        // Each ID becomes a copy of the style's column bound to this layout; see populateColumns
        // for grouping.
        populateColumns(availableCols, availableList, layout, layoutStyle);
        JPanel availPanel = null;

        if (supportHints) {

            selectedList = new ItemListModel(layoutStyle, layout);
            BorderlessScrollTable borderedTable = new BorderlessScrollTable(this, null, false,
                    false, layoutStyle.supportLayoutOrientation());

            selectedTable = borderedTable;

            populateColumns(selectedCols, selectedList, layout, layoutStyle);
            availPanel = new JPanel();
            availPanel.setLayout(new BoxLayout(availPanel, BoxLayout.Y_AXIS));

            availPanel.add(layoutTable);

            JPanel textPanel = new JPanel();
            textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.LINE_AXIS));

            Component availableSet = TagType.AVAILABLE_COLUMNS.createLabel();
            textPanel.add(availableSet);
            Component horizontalGlue = ComponentFactory.createGlue();
            textPanel.add(horizontalGlue);

            Component selectedSet = LabelFactory.createLabel(TagType.SELECTED_COLUMNS.text());
            textPanel.add(selectedSet);

            Component extraGlue = ComponentFactory.createSpacer(0.4d, 1.0d);
            textPanel.add(extraGlue);
            availPanel.add(textPanel);

            Component verticalGlue = ComponentFactory.createGlue();
            availPanel.add(verticalGlue);
            availPanel.add(selectedTable);

        } else {
            // Both fields stay null here. loadValue, commitValue and the collect, remove and check
            // helpers test for null before touching them.
            selectedList = null;
            selectedTable = null;
            availPanel = layoutTable;
        }

        // The chosen component, either the stacked panel or the single table, is registered with
        // the container under bindId.
        addComponent(availPanel, bindId);
    }

    /**
     * 填充指定串列
     * 
     * @param cols
     *            列ID陣列
     * @param list
     *            可用/選擇串列
     * @param layout
     *            圖表
     * @param layoutStyle
     *            目前圖表所對應樣式
     */
    private static void populateColumns(int[] cols, ItemListModel list, Layout layout,
            SparseTableModel.SparseTableLayoutStyle layoutStyle) {

        Column column;

        // The loop index becomes the column order, so columns keep the sequence of the ID array.
        // For IDs {7, 3}, column 7 gets order 0 and column 3 gets order 1.
        for (int index = 0; index < cols.length; index++) {
            column = layoutStyle.copyByColId(cols[index]);
            column.setLayout(layout);
            column.setOrder(index);

            // A tagged column whose tag name matches an existing list item joins that item's
            // group, so several IDs sharing a tag name form one entry. Any other tagged column
            // starts a new entry.
            if (column instanceof TaggedColumn) {

                ColumnGroupItem cgItem = LayoutColumnsPanel.findItemByTag(
                        ((TaggedColumn) column).getTag(), list);

                if (cgItem != null) {
                    list.addToGroup(cgItem, (TaggedColumn) column);

                } else {
                    list.addColumn((TaggedColumn) column);
                }
            }

            // A column that is not tagged is never added to the list and only produces a warning.
            if (!(column instanceof TaggedColumn)) {
                Log.warn(
                        "Wrong column type of " + column + ", is expected "
                                + TaggedColumn.class.getName());
            }
        }

    }

    /**
     * Linear search that returns the first item whose name Log.areEqual reports equal to the tag's
     * name, or null when there is none.
     */
    private static ColumnGroupItem findItemByTag(TagDescription tag,
            ItemListModel list) {

        ColumnGroupItem item;

        for (int index = 0; index < list.getSize(); index++) {

            item = list.getElementAt(index);

            if (Log.areEqual(item.getName(), tag.getName())) {
                return item;
            }

        }

        return null;
    }

    /**
     * @see feature.configure.panels.generic.ConfigContainerPanel#loadValue()
     */
    @Override
    protected void loadValue() {

        // Each table load receives its own fresh LoadParameters instance.
        layoutTable.load(availableList, new LoadParameters());

        if (selectedTable != null) {
            if (selectedList != null) {
                selectedTable.load(selectedList, new LoadParameters());
            }
        }

        // Styles without orientation support stop here, once the lists are loaded.
        if (!layoutStyle.supportLayoutOrientation()) {
            return;
        }

        final LayoutOrientation layoutOrientation = layout.getOrientation();

        // Orientation goes to the lower table when it exists, matching which table was built with
        // orientation support.
        if (selectedTable != null) {
            selectedTable.setOrientation(layoutOrientation);

        } else {
            layoutTable.setOrientation(layoutOrientation);
        }

    }

    /**
     * @see feature.configure.panels.generic.ConfigContainerPanel#commitValue(boolean)
     */
    @Override
    protected void commitValue(boolean okPressed) throws ConfigException {

        // Only the available list is consulted. With no checked item in it, the commit fails with
        // the no-columns-selected message, even if the selected list has checked items.
        if (!hasSelectedItem(availableList)) {
            throw new ConfigException(ownerNode, this, TagType.NO_COLUMNS_SELECTED.text());
        }

        boolean isDataChanged = false;

        if (layoutStyle.supportLayoutOrientation()) {

            final LayoutOrientation oldOrientation = layout.getOrientation();

            final LayoutOrientation selectOrientation;

            // Orientation is read back from the same table loadValue wrote it to. A difference
            // alone marks the data as changed, even when the columns stay the same.
            if (selectedTable != null) {
                selectOrientation = selectedTable.getOrientation();

            } else {
                selectOrientation = layoutTable.getOrientation();
            }

            if (oldOrientation != selectOrientation) {
                layout.setOrientation(selectOrientation);
                isDataChanged = true;
            }
        }

        // A fresh column set filled from the layout acts as the lookup pool for collectColumns.
        final Columns allAvaialbleColumns = layoutStyle.newColumns();
        allAvaialbleColumns.fill(layout);

        final Columns selectedColumns = layoutStyle.newColumns();

        // The available list is collected first, so its columns come before those of the selected
        // list in the result.
        collectColumns(allAvaialbleColumns, selectedColumns, availableList);
        collectColumns(allAvaialbleColumns, selectedColumns, selectedList);

        removeColumns(allAvaialbleColumns, availableList);
        removeColumns(allAvaialbleColumns, selectedList);

        final Columns originalColumns = layoutStyle.columns(layout);
        // The new selection is compared with the layout's current set using equals. If they
        // differ, or the orientation changed, the object returned by columns(layout) is cleared
        // and refilled in place rather than replaced.
        final boolean isSelectedChanged = !selectedColumns.equals(originalColumns);

        if (isSelectedChanged || isDataChanged) {
            originalColumns.removeAllElements();
            originalColumns.addAll(selectedColumns);
            isDataChanged = true;
        }

        if (isDataChanged) {

            // The configuration records the change; without one nothing is flagged.
            if (config2 instanceof TraderConfig) {
                config2.setModified(true);
            }
        }

    }

    /**
     * 獲取所選列
     * 
     * @param targetList
     *            所有可用列
     * @param targetSelectedList
     *            結果欄
     * @param sourceList
     *            可用/選擇串列
     */
    private static void collectColumns(Columns targetList, Columns targetSelectedList,
            ItemListModel sourceList) {

        // A null list, as the selected list is without split selection, adds nothing.
        if (sourceList != null) {

            ColumnGroupItem cgItem;

            for (int index = 0; index < sourceList.getSize(); index++) {
                cgItem = sourceList.getElementAt(index);

                if ((cgItem != null) && cgItem.isSelected()) {
                    // Every column ID of a checked group item is looked up in the pool. IDs not
                    // found are skipped silently, and a group holding several IDs adds several
                    // columns.
                    for (int colId : cgItem.getColumnIds()) {
                        Column selectedColumn = targetList.findById(colId);

                        if (selectedColumn != null) {
                            targetSelectedList.add(selectedColumn);
                        }

                    }

                }

            }

        }

    }

    /**
     * 處理被選中的列表，把該串列中的所有所選項目從所有可用的列中移除
     * 
     * @param columns
     *            所有可用列
     * @param list
     *            可用/被選中串列
     */
    private static void removeColumns(Columns columns, ItemListModel list) {

        if (list != null) {
            ColumnGroupItem item;

            for (int index = 0; index < list.getSize(); index++) {
                item = list.getElementAt(index);

                if ((item != null) && item.isSelected()) {

                    // All IDs of each checked item are removed from the pool, mirroring the IDs
                    // collectColumns gathered.
                    for (int itemSelectedColumn : item.getColumnIds()) {
                        columns.removeById(itemSelectedColumn);
                    }

                }

            }

        }

    }

    /**
     * 確定為所選項目是否存在
     * 
     * @param list
     *            串列
     * @return 所選項目是否存在
     */
    private static boolean hasSelectedItem(ItemListModel list) {

        // Returns true at the first checked item. A null list or null entries count as nothing
        // checked.
        if (list != null) {

            ColumnGroupItem item;

            for (int index = 0; index < list.getSize(); index++) {

                item = list.getElementAt(index);

                if (item != null) {

                    boolean selected = item.isSelected();

                    if (selected) {
                        return true;
                    }

                }

            }

        }

        return false;
    }

    /**
     * @see feature.selector.ItemListModel#addListDataListener(ListDataListener)
     */
    public void addListDataListener(ListDataListener listener) {
        // Listeners are attached to the available list only, so changes to the selected list do
        // not reach them.
        availableList.addListDataListener(listener);
    }

}
