/*
 * Builds and runs a right-click column menu for a data table. The constructor creates the items
 * once, fills the popup through buildMenu, and registers the popup, its disposables and the rate
 * item names with the app's feature selector. Each time the popup opens, showPopup asks the
 * subclass for a first and a second column and derives a third through resolveColumn. It then
 * refreshes the items with the table and the matching column before the base class tidies
 * separators and shows the menu. Which items are added, and which paths run, depend on the static
 * ModeFlags state, the table's type and the Context permissions.
 */
package jclient.popup;

import feature.blotter.TicketSortType;
import feature.blotter.TicketsTable;
import feature.blotter.SortTypeMenuItem;
import feature.selector.Disposables;
import feature.selector.FeatureFlags;
import feature.configure.panels.custom.driver_panels.MoneynessColorPanel;
import feature.configure.panels.generic.ColorSettingMenuItem;

import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import jclient.ClientApp;

import jcolumn.AggregationColumn;
import jcolumn.ChoiceColumn;
import jcolumn.Column;
import jcolumn.ColumnSettings;
import jcolumn.ModifierColumn;
import jcolumn.ReturnColumn;
import jcolumn.SelectionColumn;
import jcolumn.SharedOrderColumn;
import jcolumn.graphic.RangeColumn;
import jcolumn.sort.SortColumn;

import pelbetec.selection.Context;

import belvalio.DisplayType;

import jtable.basic.ActiveTable;
import jtable.basic.TableMode;
import jtable.layout.IColumnType;

import jalrotor.SelectableItem;

import veldaren.menu.MenuTitles;

import jutils.ActionCheckBoxMenuItem;
import jutils.Log;

import scanner.ScannerTable;

import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.data.table.DataTable;
import trader.common.page.CompressiblePage;
import trader.common.tag.TagMenuItem;
import trader.common.tag.TagType;

/**
 * Subclasses supply the two column resolvers and may override the build hooks. Those hooks are
 * called from this constructor, so they run before the subclass's own fields are initialized.
 */
public abstract class AbstractTableMenu extends ModeFlags
{
    /**
     * Table model that the items are refreshed against on each popup. showPopup also casts it to
     * ActiveTable for the ticket sort items.
     */
    private final DataTable table;
    /**
     * Ticket sort levels: added only for a TicketsTable while the state is zero, and refreshed
     * from the second column.
     */
    private final SortTypeMenuItem ticketSortPrimary;
    private final SortTypeMenuItem ticketSortSecondary;
    private final SortTypeMenuItem ticketSortTertiary;
    private final ColumnGroupMenu tickerColumnsMenu;
    private final ColumnGroupMenu orderColumnsMenu;
    /**
     * In the unprefixed/second pairs below (sort, format, info, copy, total, rates), showPopup
     * feeds the plain item the first column and the "second" item the second column.
     */
    private final SortColumnItem sortItem;
    private final ColumnWidthItem tickerWidthItem;
    private final ColumnFormatItem formatItem;
    private final SortColumnItem secondSortItem;
    private final ColumnWidthItem orderWidthItem;
    private final ColumnLayoutItem layoutItem;
    /**
     * Sort-by-column item registered with the feature selector under SORT_BY_COLUMN; added to the
     * popup only when the Context allows sorting by columns.
     */
    private final SortByColumnItem currencyKeyAdapter;
    private final ColumnFilterItem filterItem;
    private final CsvExportItem exportListener;
    private final ExportMenuItem exportItem;
    private final ColumnFormatItem secondFormatItem;
    private final ColumnInfoItem infoItem;
    private final ColumnInfoItem secondInfoItem;
    private final JMenuItem pinItem;
    private final JMenuItem unpinItem;
    private final JMenuItem hideItem;
    private final JMenuItem showItem;
    private final JMenuItem columnsItem;
    private final ColumnTableItem tableActionItem;
    private final GroupColumnItem groupItem;
    private final RenameColumnItem renameItem;
    private final ColumnDetailItem detailItem;
    private final ColumnHistoryItem historyItem;
    private final ColumnAlertItem alertItem;
    private final RemoveColumnItem removeItem;
    /**
     * Handed to the selector's registerMenu in the constructor and destroyed in destroy.
     */
    private final Disposables disposables;
    private final TraderAction showInBaseAction;
    private final JCheckBoxMenuItem showInBaseItem;
    private final ColumnModeItem modifierOffItem;
    private final ColumnModeItem modifierOnItem;
    private final ColumnModeItem selectionOffItem;
    private final ColumnModeItem selectionOnItem;
    private final ColumnModeItem returnOffItem;
    private final ColumnModeItem returnOnItem;
    private final ColumnChoiceItem firstChoiceItem;
    private final ColumnChoiceItem secondChoiceItem;
    private final ColumnChoiceItem thirdChoiceItem;
    private final ColumnToggleItem aggregateOffItem;
    private final ColumnToggleItem aggregateOnItem;
    private final ColumnAlignItem alignItem;
    private final ScannerColumnItem scannerItem;
    private final CopyColumnItem secondCopyItem;
    private final CopyColumnItem copyItem;
    private final TotalColumnItem secondTotalItem;
    private final TotalColumnItem totalItem;
    private final ColumnValueItem valueItem;
    private final RateDisplayItem normalRateItem;
    private final RateDisplayItem secondNormalRateItem;
    private final RateDisplayItem compoundRateItem;
    private final RateDisplayItem secondCompoundRateItem;
    private final RateDisplayItem annualizedRateItem;
    private final RateDisplayItem secondAnnualizedRateItem;
    private final SlbRateItem slbFeeItem;
    private final SlbRateItem slbRebateItem;
    private final ColorSettingMenuItem colorSettingItem;
    /**
     * One entry per item from NextFaceItem.forColumns(RangeColumn.COLUMNS), filled in the
     * constructor before buildMenu walks it.
     */
    private NextFaceItem[] accountPositionItems;
    /**
     * Save item, added and refreshed only while the state is zero; getExtraMenuItem exposes it.
     */
    private final SaveColumnItem portfolioFileWriter;

    /**
     * context is handed to the rate items and read by buildMenu. columnMenuItem is kept as is, and
     * addOptionalItem skips it when it is null while the state is zero.
     */
    public AbstractTableMenu(DataTable oTable, JMenuItem columnMenuItem, Context context)
    {
        int flag = getFlag();
        this.ticketSortPrimary = new SortTypeMenuItem(TicketSortType.PRIMARY);
        this.ticketSortSecondary = new SortTypeMenuItem(TicketSortType.SECONDARY);
        this.ticketSortTertiary = new SortTypeMenuItem(TicketSortType.TERTIARY);
        this.tickerColumnsMenu = new ColumnGroupMenu(IColumnType.TICKER_COLUMNS);
        this.orderColumnsMenu = new ColumnGroupMenu(IColumnType.ORDER_COLUMNS);
        this.sortItem = new SortColumnItem();
        this.tickerWidthItem = new ColumnWidthItem(IColumnType.TICKER_COLUMNS);
        this.formatItem = new ColumnFormatItem();
        this.secondSortItem = new SortColumnItem();
        this.orderWidthItem = new ColumnWidthItem(IColumnType.ORDER_COLUMNS);
        this.layoutItem = new ColumnLayoutItem();
        this.currencyKeyAdapter = new SortByColumnItem();
        this.filterItem = new ColumnFilterItem();
        this.exportListener = new CsvExportItem();
        this.exportItem = new ExportMenuItem();
        this.secondFormatItem = new ColumnFormatItem();
        this.infoItem = new ColumnInfoItem();
        this.secondInfoItem = new ColumnInfoItem();
        this.pinItem = new TagMenuItem(TagType.PIN);
        this.unpinItem = new TagMenuItem(TagType.UNPIN);
        this.hideItem = new TagMenuItem(TagType.HIDE.getText());
        this.showItem = new TagMenuItem(TagType.SHOW.getText());
        this.tableActionItem = new ColumnTableItem();
        this.groupItem = new GroupColumnItem();
        this.renameItem = new RenameColumnItem();
        this.detailItem = new ColumnDetailItem();
        this.historyItem = new ColumnHistoryItem();
        this.alertItem = new ColumnAlertItem();
        this.removeItem = new RemoveColumnItem();
        this.disposables = new Disposables();
        // The action is bound to this menu while it is still being constructed.
        this.showInBaseAction = new ShowInBaseAction(this, TagType.SHOW_IN_BASE);
        this.showInBaseItem = new ActionCheckBoxMenuItem(this.showInBaseAction);
        // Each mode pair shares its two tags and column class and differs only in the boolean.
        // buildMenu puts each pair in one ButtonGroup, so at most one of the two is selected.
        this.modifierOffItem = new ColumnModeItem(false, TagType.MODE_PRIMARY, TagType.MODE_SECONDARY, ModifierColumn.class);
        this.modifierOnItem = new ColumnModeItem(true, TagType.MODE_PRIMARY, TagType.MODE_SECONDARY, ModifierColumn.class);
        this.selectionOffItem = new ColumnModeItem(false, TagType.SELECTION_OFF, TagType.SELECTION_ON, SelectionColumn.class);
        this.selectionOnItem = new ColumnModeItem(true, TagType.SELECTION_OFF, TagType.SELECTION_ON, SelectionColumn.class);
        this.returnOffItem = new ColumnModeItem(false, TagType.RETURN_MODE, TagType.MODE_PRIMARY, ReturnColumn.class);
        this.returnOnItem = new ColumnModeItem(true, TagType.RETURN_MODE, TagType.MODE_PRIMARY, ReturnColumn.class);
        // Choice items carry indexes 0, 1 and 2 and all target ChoiceColumn; buildMenu groups the
        // three through ComponentFactory.groupButtons.
        this.firstChoiceItem = new ColumnChoiceItem(0, TagType.MODE_PRIMARY.getLabel(), ChoiceColumn.class);
        this.secondChoiceItem = new ColumnChoiceItem(1, TagType.MODE_SECONDARY.getLabel(), ChoiceColumn.class);
        this.thirdChoiceItem = new ColumnChoiceItem(2, TagType.MODE_TERTIARY.getLabel(), ChoiceColumn.class);
        // Aggregation pair; like the mode pairs, it shares one ButtonGroup in buildMenu.
        this.aggregateOffItem = new ColumnToggleItem(false, TagType.AGGREGATE_OFF, AggregationColumn.class);
        this.aggregateOnItem = new ColumnToggleItem(true, TagType.AGGREGATE_ON, AggregationColumn.class);
        this.alignItem = new ColumnAlignItem();
        this.scannerItem = new ScannerColumnItem();
        this.secondCopyItem = new CopyColumnItem();
        this.copyItem = new CopyColumnItem();
        this.secondTotalItem = new TotalColumnItem();
        this.totalItem = new TotalColumnItem();
        this.valueItem = new ColumnValueItem();
        this.table = oTable;
        // Rate items come in pairs with the same tag and DisplayType. getRateColumnNames lists all
        // six names in the order buildMenu adds them.
        this.normalRateItem = new RateDisplayItem(TagType.NORMAL_RATE, ClientApp.getInstance(), DisplayType.NORMAL, context);
        this.secondNormalRateItem = new RateDisplayItem(TagType.NORMAL_RATE, ClientApp.getInstance(), DisplayType.NORMAL, context);
        this.compoundRateItem = new RateDisplayItem(TagType.COMPOUND_RATE, ClientApp.getInstance(), DisplayType.COMPOUND_RATE, context);
        this.secondCompoundRateItem = new RateDisplayItem(TagType.COMPOUND_RATE, ClientApp.getInstance(), DisplayType.COMPOUND_RATE, context);
        this.annualizedRateItem = new RateDisplayItem(TagType.ANNUALIZED_RATE, ClientApp.getInstance(), DisplayType.ANNUALIZED_RATE, context);
        this.secondAnnualizedRateItem = new RateDisplayItem(TagType.ANNUALIZED_RATE, ClientApp.getInstance(), DisplayType.ANNUALIZED_RATE, context);
        this.slbFeeItem = new SlbRateItem(TagType.SLB_FEE_RATE, DisplayType.SLB_FEE_RATE);
        this.slbRebateItem = new SlbRateItem(TagType.SLB_REBATE_RATE, DisplayType.SLB_REBATE_RATE);
        // Color setting item built from MoneynessColorPanel.createColorSetting with the default
        // column settings.
        this.colorSettingItem = new ColorSettingMenuItem(MoneynessColorPanel.createColorSetting(ClientApp.getInstance()), ColumnSettings.DEFAULT);
        // Each listener receives this menu so that it can act on the menu's state.
        this.pinItem.addActionListener(new PinListener(this));
        this.unpinItem.addActionListener(new UnpinListener(this));
        this.hideItem.addActionListener(new HideListener(this));
        this.showItem.addActionListener(new ShowListener(this));
        // Collects the account position items into an array sized to match, so toArray fills that
        // array rather than allocating a new one.
        List tmpColumns = new LinkedList();
        tmpColumns.addAll(NextFaceItem.forColumns(RangeColumn.COLUMNS));
        this.accountPositionItems = new NextFaceItem[tmpColumns.size()];
        tmpColumns.toArray(this.accountPositionItems);
        // columnsItem and portfolioFileWriter must be assigned before buildMenu, because buildMenu
        // and addOptionalItem read them; moving buildMenu earlier would leave them null while
        // building.
        this.columnsItem = columnMenuItem;
        this.portfolioFileWriter = new SaveColumnItem();
        // Fills the popup. Overrides of buildMenu, addBaseItems and addOptionalItem run here,
        // inside this superclass constructor, and see the subclass's own fields still at null or
        // zero.
        buildMenu(oTable, context);
        // Ties the sort-by-column item to the COLUMN_SORTING feature flag under the SORT_BY_COLUMN
        // tag.
        ClientApp.getInstance().features().selector().registerItem(this.currencyKeyAdapter, TagType.SORT_BY_COLUMN, FeatureFlags.COLUMN_SORTING);
        // Runs after buildMenu, so the selector receives the filled popup. The overridable
        // getRateColumnNames and isOptionsOnly are also called during construction.
        ClientApp.getInstance().features().selector().registerMenu(getPopupMenu(), this.disposables, getRateColumnNames(), isOptionsOnly());
        // Only the "on" aggregation item gets this listener; none is added to the "off" item here.
        this.aggregateOnItem.addActionListener(new AggregateListener(this));
        
        if (flag == 0)
        {
            Log.init(new Log[1]);
        }
    }
    
    /**
     * Called once per popup. The first column drives most single-column items. The second drives
     * the "second" items, the ticket sorts, the order width item, the value item, the layout item
     * and the order column-group menu.
     */
    protected abstract Column resolveFirstColumn(MouseEvent e);
    protected abstract Column resolveSecondColumn(MouseEvent e);

    /**
     * Despite the name, returns the ticker column-group menu; getSortMenuItem2 returns the
     * first-column sort item.
     */
    protected JMenuItem getSortMenuItem()
    {
    	return this.tickerColumnsMenu;
    }

    protected JMenuItem getSortMenuItem2()
    {
    	return this.sortItem;
    }

    protected JMenuItem getLayoutMenuItem()
    {
    	return this.layoutItem;
    }

    /**
     * The columnMenuItem passed to the constructor, null included.
     */
    protected JMenuItem getColumnsMenuItem()
    {
    	return this.columnsItem;
    }
    
    /**
     * Returns the filter item.
     */
    protected JMenuItem getFilterMenuItem()
    {
    	return this.filterItem;
    }
    
    protected JMenuItem getHideMenuItem()
    {
    	return this.hideItem;
    }
    
    protected JMenuItem getShowMenuItem()
    {
    	return this.showItem;
    }
    
    protected JMenuItem getExportMenuItem()
    {
    	return this.exportItem;
    }
    
    /**
     * The ticker-column width item; the order-column width item has no getter here.
     */
    protected JMenuItem getWidthMenuItem()
    {
    	return this.tickerWidthItem;
    }
    
    /**
     * The first-column format item; secondFormatItem has no getter.
     */
    protected JMenuItem getFormatMenuItem()
    {
    	return this.formatItem;
    }
    
    protected JMenuItem getPinMenuItem()
    {
    	return this.pinItem;
    }
    
    protected JMenuItem getUnpinMenuItem()
    {
    	return this.unpinItem;
    }
    
    /**
     * Returns the color setting item, not a general configuration item.
     */
    protected JMenuItem getConfigureMenuItem()
    {
    	return this.colorSettingItem;
    }
    
    protected JMenuItem getAlignMenuItem()
    {
    	return this.alignItem;
    }
    
    protected JMenuItem getRenameMenuItem()
    {
    	return this.renameItem;
    }
    
    /**
     * The first-column copy item; secondCopyItem has no getter.
     */
    protected JMenuItem getCopyMenuItem()
    {
    	return this.copyItem;
    }
    
    /**
     * The first-column total item; secondTotalItem has no getter.
     */
    protected JMenuItem getTotalMenuItem()
    {
    	return this.totalItem;
    }
    
    protected JMenuItem getGroupMenuItem()
    {
    	return this.groupItem;
    }
    
    protected JMenuItem getDetailMenuItem()
    {
    	return this.detailItem;
    }
    
    protected JMenuItem getHistoryMenuItem()
    {
    	return this.historyItem;
    }
    
    protected JMenuItem getAlertMenuItem()
    {
    	return this.alertItem;
    }
    
    protected JMenuItem getRemoveMenuItem()
    {
    	return this.removeItem;
    }
    
    /**
     * The show-in-base checkbox, whose visibility and tick are set in showPopup.
     */
    protected JMenuItem getCheckMenuItem()
    {
    	return this.showInBaseItem;
    }

    /**
     * Returns the save item.
     */
    protected JMenuItem getExtraMenuItem()
    {
    	return this.portfolioFileWriter;
    }

    public DataTable getTableModel()
    {
    	return this.table;
    }

    /**
     * Passed to registerMenu from the constructor, so an override must not depend on subclass
     * fields.
     */
    protected boolean isOptionsOnly()
    {
    	return false;
    }
    
    /**
     * Its flag is nonzero only while the ModeFlags state is zero. Then the order is: ticket sorts
     * for a TicketsTable, sort-by if allowed, base, export and format items, column-group and sort
     * items if columns may be added or removed, layout, save and width items, align, scanner for a
     * ScannerTable, group if a total row is allowed, the column detail items, all account position
     * items, radio groups, rates and color, SLB items outside an options tool, actions, the
     * optional item, pin/unpin, then hide/show.
     */
    protected void buildMenu(DataTable aTableModel, Context context)
    {
        // res is reused as the condition for each next optional block and reassigned from Context
        // before each use.
        boolean res = aTableModel instanceof TicketsTable;
        int flag = getFlag();
        
        if (flag != 0)
        {
            if (res)
            {
                addItem(MenuTitles.create(TagType.TICKET_SORT.getLabel()));
                addItem(this.ticketSortPrimary);
                addItem(this.ticketSortSecondary);
                addItem(this.ticketSortTertiary);
                addSeparator();
            }
            
            res = context.canSortByColumns();
        }
        
        columnItems:
        {
            if (flag != 0)
            {
                if (res)
                {
                    addItem(this.currencyKeyAdapter);
                }
                
                addBaseItems();
                addItem(this.exportListener);
                addItem(this.formatItem);
                addItem(this.secondFormatItem);
                
                if (flag == 0)
                {
                	break columnItems;
                }
                
                // Decides whether the ticker and order column-group menus and both sort items are
                // added.
                res = context.canAddRemoveColumns();
            }
            
            if (res)
            {
                addItem(this.tickerColumnsMenu);
                addItem(this.orderColumnsMenu);
                addItem(this.sortItem);
                addItem(this.secondSortItem);
            }
            
            // The layout item is added whatever the permissions.
            addItem(this.layoutItem);
        }
        
        if (flag != 0)
        {
	        if (this.portfolioFileWriter != null)
	        {
	            addItem(this.portfolioFileWriter);
	        }
	        
	        addItem(this.tickerWidthItem);
	        addItem(this.orderWidthItem);
        }
        
        addItem(this.alignItem);
        res = false;
        // The scanner item is offered only for a ScannerTable.
        if (aTableModel instanceof ScannerTable)
        {
            res = true;
        }
        
        if (flag != 0)
        {
            if (res)
            {
                addItem(this.scannerItem);
            }
            
            // canShowTotalRow decides whether groupItem is added.
            res = context.canShowTotalRow();
        }
        
        if (flag != 0)
        {
            if (res)
            {
                addItem(this.groupItem);
            }
            
            addItem(this.infoItem);
            addItem(this.secondInfoItem);
            addItem(this.renameItem);
            addItem(this.detailItem);
            addItem(this.historyItem);
            addItem(this.alertItem);
            addItem(this.removeItem);
            addItem(this.showInBaseItem);
            
            // Cleared so the loop below starts at index 0 and adds every account position item
            // while the state is zero.
            res = false;
        }
        
        // While the state is nonzero, the loop stops after adding a single item.
        int i = res ? 1 : 0;
        while (i < this.accountPositionItems.length)
        {
            addItem(this.accountPositionItems[i]);
            i++;
            
            if (flag == 0)
            {
            	break;
            }
        }
        
        // Puts the two modifier items in one ButtonGroup, so selecting one clears the other.
        ButtonGroup modifierGroup = new ButtonGroup();
        modifierGroup.add(this.modifierOffItem);
        modifierGroup.add(this.modifierOnItem);
        
        addSeparator();
        addItem(this.modifierOffItem);
        addItem(this.modifierOnItem);
        
        AbstractButton buttons[] = { this.firstChoiceItem, this.secondChoiceItem, this.thirdChoiceItem };
        ComponentFactory.groupButtons(buttons);
        
        addSeparator();
        addItem(this.firstChoiceItem);
        addItem(this.secondChoiceItem);
        addItem(this.thirdChoiceItem);
        
        ButtonGroup selectionGroup = new ButtonGroup();
        selectionGroup.add(this.selectionOffItem);
        selectionGroup.add(this.selectionOnItem);
        
        addSeparator();
        addItem(this.selectionOffItem);
        addItem(this.selectionOnItem);
        addSeparator();
        
        ButtonGroup aggregationGroup = new ButtonGroup();
        aggregationGroup.add(this.aggregateOffItem);
        aggregationGroup.add(this.aggregateOnItem);
        
        addItem(this.aggregateOffItem);
        addItem(this.aggregateOnItem);
        // This separator and the one added just below sit back to back. beforeShow in ModeFlags
        // shows at most one separator between two visible items, so only one appears.
        addSeparator();
        
        ButtonGroup returnGroup = new ButtonGroup();
        // Unlike the other pairs, the "on" return item is placed above the "off" one.
        returnGroup.add(this.returnOnItem);
        returnGroup.add(this.returnOffItem);
        
        addSeparator();
        addItem(this.returnOnItem);
        addItem(this.returnOffItem);
        addSeparator();
        // The rate items follow the same order that getRateColumnNames reports.
        addItem(this.normalRateItem);
        addItem(this.secondNormalRateItem);
        addItem(this.annualizedRateItem);
        addItem(this.secondAnnualizedRateItem);
        addItem(this.compoundRateItem);
        addItem(this.secondCompoundRateItem);
        addItem(this.colorSettingItem);
        
        addSeparator();
        boolean isOptionsTool = context.isOptionsTool();
        if (flag != 0)
        {
            if (!isOptionsTool)
            {
                addItem(this.slbFeeItem);
                addItem(this.slbRebateItem);
            }

            addItem(this.tableActionItem);
            addItem(this.secondCopyItem);
            addItem(this.copyItem);
            addItem(this.secondTotalItem);
            addItem(this.totalItem);
            addItem(this.valueItem);

            // The subclass hook sits between the value item and the pin items.
            addOptionalItem();
            addItem(this.pinItem);
            addItem(this.unpinItem);
            
            // Re-read so the checks below use the Context's current answer.
            isOptionsTool = context.isOptionsTool();
        }
        
        if (flag != 0)
        {
            // An options tool ends the menu here, so it never gets the hide and show items.
            if (isOptionsTool)
            {
            	return;
            }
            
            // Otherwise hide and show are added only when sorting by columns is allowed.
            isOptionsTool = context.canSortByColumns();
        }

        if (isOptionsTool)
        {
            addItem(this.hideItem);
            addItem(this.showItem);
        }
    }
    
    /**
     * Hook for the items placed after the sort-by item; the default adds only the export item. It
     * runs during construction.
     */
    protected void addBaseItems()
    {
        addItem(this.exportItem);
    }
    
    /**
     * While the state is zero, a null columnsItem is skipped; otherwise the constructor's
     * columnMenuItem is appended.
     */
    protected void addOptionalItem()
    {
        if (getState() == 0)
        {
            if (this.columnsItem == null)
            {
            	return;
            }
        }
        
        addItem(this.columnsItem);
    }
    
    /**
     * Returns a fixed-size list of the six rate item names: normal, annualized and compound, each
     * first-column item followed by its second-column twin.
     */
    protected List<String> getRateColumnNames()
    {
        String[] formats = { this.normalRateItem.getName(), this.secondNormalRateItem.getName(), this.annualizedRateItem.getName(), this.secondAnnualizedRateItem.getName(), this.compoundRateItem.getName(), this.secondCompoundRateItem.getName() };
        return Arrays.asList(formats);
    }
    
    /**
     * Gates the hide and show items in showPopup. With the default true and the state zero,
     * exactly one of the two shows, chosen by whether column settings are active.
     */
    public boolean isVisibleForTool()
    {
        return true;
    }
    
    /**
     * Every item is refreshed before super.showPopup, because its beforeShow pass reads each
     * item's visibility to choose separators and then packs the popup to the new sizes.
     */
    @Override
    protected void showPopup(MouseEvent e)
    {
        int flag = getFlag();
        Column firstColumn = resolveFirstColumn(e);
        Column secondColumn = resolveSecondColumn(e);
        // The resolved column drives the sort-by, filter, align, selection, return and aggregation
        // items.
        Column column = resolveColumn(firstColumn, secondColumn);
        TableColumn tableColumn = null;
        
        // While the state is zero, tableColumn is filled only for an event from a JTableHeader.
        // getColumnIndexAtX returns -1 when x lies past the last column, which leaves tableColumn
        // null; only alignItem reads it.
        headerColumn:
        {
	        if (flag != 0)
	        {
		        if (e == null || !(e.getComponent() instanceof JTableHeader))
		        {
			        break headerColumn;
		        }
	        }
	        
	        JTableHeader header = (JTableHeader)e.getComponent();
	        int n = header.getColumnModel().getColumnIndexAtX(e.getPoint().x);
	        if (n >= 0)
	        {
		        tableColumn = header.getColumnModel().getColumn(n);
	        }
        }
        this.currencyKeyAdapter.update(this.table, column);
        this.filterItem.update(this.table, column);
        this.alignItem.update(this.table, column, tableColumn);
        this.scannerItem.update(this.table);
        this.exportItem.update(this.table);
        
        // Casts the table to ActiveTable, so a DataTable that is not one throws ClassCastException
        // here.
        this.ticketSortPrimary.update((ActiveTable)this.table, secondColumn);
        this.ticketSortSecondary.update((ActiveTable)this.table, secondColumn);
        this.ticketSortTertiary.update((ActiveTable)this.table, secondColumn);
        this.exportListener.update(this.table);
        this.formatItem.update(firstColumn);
        this.secondFormatItem.update(secondColumn);
        this.infoItem.update(firstColumn);
        this.secondInfoItem.update(secondColumn);
        this.groupItem.update(this.table, firstColumn);
        this.sortItem.update(this.table, firstColumn);
        this.secondSortItem.update(this.table, secondColumn);
        this.tickerWidthItem.update(this.table, firstColumn);
        this.orderWidthItem.update(this.table, secondColumn);
        this.renameItem.update(firstColumn);
        this.detailItem.update(firstColumn);
        this.historyItem.update(firstColumn);
        this.alertItem.update(firstColumn);
        this.removeItem.update(firstColumn);
        this.modifierOffItem.update(firstColumn, this.table);
        this.modifierOnItem.update(firstColumn, this.table);
        this.firstChoiceItem.update(firstColumn, this.table);
        this.secondChoiceItem.update(firstColumn, this.table);
        this.thirdChoiceItem.update(firstColumn, this.table);
        this.selectionOffItem.update(column, this.table);
        this.selectionOnItem.update(column, this.table);
        this.returnOffItem.update(column, this.table);
        this.returnOnItem.update(column, this.table);
        this.normalRateItem.update(firstColumn);
        this.secondNormalRateItem.update(secondColumn);
        this.compoundRateItem.update(firstColumn);
        this.secondCompoundRateItem.update(secondColumn);
        this.annualizedRateItem.update(firstColumn);
        this.secondAnnualizedRateItem.update(secondColumn);
        this.colorSettingItem.update(firstColumn, secondColumn);
        this.slbFeeItem.update(firstColumn);
        this.slbRebateItem.update(firstColumn);

        // With the state zero, flag != 0 is true, so pinItem shows when TableMode.pinned is false
        // and unpinItem when it is true; exactly one of the two is visible.
        this.pinItem.setVisible(TableMode.pinned ^ (flag != 0));
        this.unpinItem.setVisible(TableMode.pinned);
        // While the state is zero, hideItem shows while column settings are inactive and showItem
        // while they are active, and both require isVisibleForTool.
        this.hideItem.setVisible(flag != 0 ? isVisibleForTool() && !getApplication().settings().columnSettings().isActive() : isVisibleForTool());
        this.showItem.setVisible(flag != 0 ? isVisibleForTool() && getApplication().settings().columnSettings().isActive() : isVisibleForTool());
        this.secondCopyItem.update(secondColumn);
        this.copyItem.update(firstColumn);
        this.secondTotalItem.update(secondColumn);
        this.totalItem.update(firstColumn);
        this.valueItem.update(secondColumn);
        this.aggregateOffItem.update(column);
        this.aggregateOnItem.update(column);
        this.tableActionItem.update(firstColumn, this.table);

        // Stays true while the state is zero, since the loop then refreshes every account position
        // item without breaking.
        boolean checkShowInBase = true;
        for (int i = 0; i < this.accountPositionItems.length; i++)
        {
            this.accountPositionItems[i].update(firstColumn, this.table);
            
            if (flag == 0)
            {
            	checkShowInBase = false;
            	break;
            }
        }

        // The checkbox is visible only for a SelectableItem column and enabled when that column is
        // selectable. It is ticked only if enabled and the app-wide showInBase setting is on; for
        // example, a selectable column with the setting off shows enabled but unticked.
        if (checkShowInBase && firstColumn instanceof SelectableItem)
        {
            this.showInBaseItem.setVisible(true);
            this.showInBaseItem.setEnabled(((SelectableItem)firstColumn).isSelectable());
            this.showInBaseItem.setSelected(flag != 0 ? this.showInBaseItem.isEnabled() && ClientApp.getInstance().settings().showInBase().isEnabled() : this.showInBaseItem.isEnabled());
            
            if (flag == 0)
            {
                this.showInBaseItem.setVisible(false);
            }
        }
        else
        {
            this.showInBaseItem.setVisible(false);
        }
        
        this.orderColumnsMenu.update(this.table, secondColumn);
        this.tickerColumnsMenu.update(this.table, firstColumn);
        this.layoutItem.update(this.table, secondColumn);

        if (flag != 0)
        {
	        if (this.portfolioFileWriter != null)
	        {
	            this.portfolioFileWriter.update(firstColumn);
	        }
        }
        
        // Runs beforeShow, then shows the popup at the event's point on its component.
        super.showPopup(e);
    }
    
    /**
     * Returns option when it is non-null or the state is nonzero. Otherwise a SharedOrderColumn
     * value is looked up in the layout when the model is a CompressiblePage that cannot switch to
     * compressed view; failing that, a SortColumn value is returned itself. For example, a null
     * option with a plain SortColumn value gives that value, and with neither type it gives null.
     */
    protected Column resolveColumn(Column option, Column value)
    {
        Column column = option;
        int flag = getState();
        
        if (flag == 0)
        {
	        if (column == null)
	        {
				if (value instanceof SharedOrderColumn)
				{
					if (getTableModel() instanceof CompressiblePage)
					{
						CompressiblePage multiTableModel = (CompressiblePage)getTableModel();
						
						if (!multiTableModel.canSwitchToCompressedView())
						{
							column = getTableModel().columnLayout().findColumn(value);
						}
					}
				}
	            
	            if (column == null)
	            {
		            if (value instanceof SortColumn)
		            {
		                column = value;
		            }
	            }
	        }
        }
        
        return column;
    }
    
    /**
     * Copies the checkbox's tick into the app-wide showInBase setting, which showPopup reads when
     * it next ticks the checkbox.
     */
    private void onChangeShowInBase()
    {
        ClientApp.getInstance().settings().showInBase().setEnabled(this.showInBaseItem.isSelected());
    }
    
    /**
     * Destroys the disposables given to registerMenu and releases both column-group menus before
     * the base class destroys the popup.
     */
    @Override
    public void destroy()
    {
        this.disposables.destroy();
        this.tickerColumnsMenu.release();
        this.orderColumnsMenu.release();
        super.destroy();
    }
    
    /**
     * Package-level entry point that runs the private handler for the given menu.
     */
    static void changeShowInBase(AbstractTableMenu menu)
    {
        menu.onChangeShowInBase();
    }
}
