/*
 * Builds a Swing order-ticket panel: a compact, header-less sparse table bound to the order held
 * by a FlowLineOrderEditor. The table sits in a card layout that can swap it for a hint label, and
 * a second allocation table is added when the editor's allocation mode is away or away-clearable.
 * The constructor copies the editor's layout, wires model, binding and table into a
 * SparseTableGroup, and subscribes a state listener; editor events then reach handleEvent, which
 * reloads data, locks, swaps layouts or schedules relayout tasks. Horizontal positions of a chosen
 * set of column ids are kept in columnRanges and recomputed on resize and data change. destroy
 * tears everything down once, guarded by an atomic flag that isAwayClearingShown and
 * updateColumnBounds also check.
 */
package trader.permticket.flowline;

import feature.font.FontType;

import norrivio.Attribute;
import norrivio.attribs.InternalAttribute;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import jclient.ClientApp;
import jclient.OpenOrder;

import jcolumn.Column;
import jcolumn.ColumnSettings;
import jcolumn.Layout;
import jcolumn.OrderColumns;

import jibtypes.OrderType;

import veldaren.plaf.ThemeColors;
import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTable.ElasticRowMode;
import veldaren.table.sparse.SparseTableBinding;
import veldaren.table.sparse.SparseTableGroup;
import veldaren.table.sparse.SparseTableModel;
import veldaren.table.sparse.SparseTableModel.SparseTableLayoutStyle;
import veldaren.wintab.FillLayout;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.quote.QuoteSource;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.common.ui.JtsEditableTable;
import trader.extendedentry.factory.ExtendedPopupFactory;
import trader.order.EditorType;
import trader.order.proc.AttributeSource;
import trader.permticket.OrderEntryMode;
import trader.permticket.embed.ColumnRange;
import trader.permticket.embed.TicketColors;

import twslaunch.jutils.CollectionHelper;
import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;
import twslaunch.trader.common.traverse.ComponentTraverser;

public class OrderTicketPanel extends JPanel implements AccountSearchListener {

   /**
    * Card names for cardLayout; they must match the literal names the constructor passes to
    * cardPanel.add.
    */
   private static final String CARD_TABLE = "table";
   private static final String CARD_HINT = "hint";
   /**
    * Marker for a tracked column with no known position: getColumnRange turns it into null, and
    * updateColumnBounds stores it for every tracked id it could not measure.
    */
   private static final ColumnRange EMPTY_RANGE = new ColumnRange(-1, -1, -1);
   public static final int SPACING = 2;

   /**
    * Editor that owns the order and the layouts; destroy removes the listener, calls release and
    * then sets this to null.
    */
   private FlowLineOrderEditor orderContext;
   /**
    * Private copy of the editor's layout, so columns hidden by syncLayoutState do not change the
    * editor's own; replaced by a new copy on a LAYOUT event when versions differ.
    */
   private Layout layout;
   /**
    * Group that ties the layout, the binding and the table together; given by the caller or
    * created fresh by the shorter constructor.
    */
   private final SparseTableGroup allModel;
   private SparseTableBinding table;
   private final SparseTableModel model;
   private final SparseTable sparseTable;
   private final JScrollPane scrollPane;
   private final CardLayout cardLayout;
   private final JPanel cardPanel;
   private final JLabel hintLabel = new JLabel();
   private final SparseRenderer renderer;

   /**
    * The away-table fields below are set only by initAwayTable, so they stay null when no away
    * table was built at construction.
    */
   private OrderEntryMode mode;
   private Layout awayLayout;
   private SparseTableBinding awayClearingtable;
   private SparseTableGroup awayClearingModel;
   private SparseTable awayClearingSparseTable;
   private SparseTableModel awayClearingModel2;
   private SparseRenderer awayClearingRenderer;
   private JLabel allocationLabel;
   private QuoteSource quoteSource;
   private MouseListener clickHandler;
   private QuoteSource secondaryQuote;
   /**
    * Listener and task objects are created once, so the same instances can be registered,
    * scheduled again and later removed.
    */
   private final FlowLineOrderEditorListener stateListener = new StateListener(this);
   private final Runnable refreshTask = new RefreshTask(this);
   private final Runnable repaintTask = new RepaintTask(this);
   private final Runnable layoutTask = new LayoutTask(this);
   private final Runnable scrollTask = new ScrollTask(this);
   private final WindowListener windowHandler = new WindowHandler(this);
   private final ComponentListener resizeListener = new ResizeListener(this);
   /**
    * Attribute id to horizontal column range in table coordinates; null while nothing is tracked,
    * otherwise each value is EMPTY_RANGE or the last measured range.
    */
   private Map<Integer, ColumnRange> columnRanges;
   /**
    * Non-null only while columnRanges holds ids; registered on both the table and this panel.
    */
   private ComponentListener columnResizeListener;
   /**
    * Set once by destroy; compareAndSet there lets teardown run a single time.
    */
   private final AtomicBoolean destroyed = new AtomicBoolean(false);
   private final FontType fontType;
   private static boolean testMode;

   public FlowLineOrderEditor getOrderContext() {
      return orderContext;
   }

   public SparseTableModel getTableModel() {
      return model;
   }

   public SparseTable getTable() {
      return sparseTable;
   }

   public SparseTable getAwayTable() {
      return awayClearingSparseTable;
   }

   public OrderColumns getColumns() {
      return model.getLayout().getColumns();
   }

   public Layout getColumnLayout() {
      return layout;
   }

   public Layout getAwayLayout() {
      return awayLayout;
   }

   public SparseTableBinding getSparseTable() {
      return table;
   }

   protected FontType getFontType() {
      return fontType;
   }

   private static ClientApp getSettings() {
      return ClientApp.getInstance();
   }

   private boolean isExtendedPopupEnabled() {
      return getSettings().getConfig().isExtendedEntryEnabled();
   }

   /**
    * Read from the editor's allocation mode at each call, so the answer follows the current order
    * state; after destroy it returns false because orderContext is then null.
    */
   public boolean isAwayClearingShown() {
      if (this.destroyed.get()) {
         return false;
      }

      return this.orderContext.getAllocationMode().isAwayAllocation() || this.orderContext.getAllocationMode().awayClearable();
   }

   public void setTableEditable(boolean b) {
      this.sparseTable.setEditable(b);
   }

   /**
    * Uses a fresh SparseTableGroup and no column settings.
    */
   public OrderTicketPanel(FlowLineOrderEditor orderContext, FontType fontType, WintabColorSchemaStyle layoutStyle, int rowHeight, OrderEntryMode mode) {
      this(orderContext, fontType, layoutStyle, rowHeight, mode, new SparseTableGroup(), null);
   }

   public OrderTicketPanel(FlowLineOrderEditor orderContext, FontType fontType, WintabColorSchemaStyle layoutStyle, int rowHeight, OrderEntryMode mode, SparseTableGroup model, ColumnSettings settingsCurrent) {
      this.setBorder(new EmptyBorder(0, 0, 0, 0));
      // A null font type falls back to the order-entry font.
      this.fontType = fontType == null ? FontType.ORDER_ENTRY : fontType;
      this.orderContext = orderContext;
      // Copied so that hiding columns here never alters the layout the editor shares with other
      // views.
      this.layout = orderContext.getLayout().copy();
      this.mode = mode;
      // Runs before initAwayTable, so awayLayout is still null here and only the main layout is
      // adjusted.
      this.syncLayoutState();
      this.allModel = model;
      this.allModel.setLayout(this.layout);
      // Goes through an overridable factory, so subclasses can supply their own model.
      this.model = this.createTableModel(SparseTableModel.SparseTableLayoutStyle.ORDER, this.layout, this.allModel);
      this.table = new SparseTableBinding(this.model, this.allModel, settingsCurrent);
      this.table.getContext().setFontType(this.getFontType());
      this.table.setFlavour(orderContext.getFlavour());
      // A null order is replaced by OpenOrder.EMPTY, so the binding always holds an order object.
      this.table.setOrder(orderContext.getOrder() != null ? orderContext.getOrder() : OpenOrder.EMPTY);
      this.table.getContext().setMode(mode);
      this.allModel.addBinding(this.table);
      // Also an overridable factory; the table is registered with the group right after creation.
      this.sparseTable = this.createTable(this.model);
      this.allModel.addTable(this.sparseTable);
      this.sparseTable.setHeaderShown(false);
      this.sparseTable.getColumnModel().setColumnMargin(5);
      // The dark theme sets both background and selection background to the same color, so
      // selected cells do not stand out.
      if (layoutStyle == WintabColorSchemaStyle.IBIS_BLACK) {
         this.sparseTable.setBackground(ThemeColors.getColor("MosaicUIColors.oeBackground"));
         this.sparseTable.setSelectionBackground(ThemeColors.getColor("MosaicUIColors.oeBackground"));
      }

      this.sparseTable.setFont(this.fontType.font());
      this.sparseTable.setRowHeight(rowHeight);
      // Fixed row height, no elastic rows and no auto-scroll keep the ticket at a steady compact
      // size.
      this.sparseTable.setElasticRowMode(SparseTable.ElasticRowMode.NONE);
      this.sparseTable.setAutoScroll(false);
      this.sparseTable.setCompact(true);
      this.renderer = new SparseRenderer(mode, this.fontType);
      this.renderer.setEntryMode(this.mode);
      this.model.setRenderer(this.renderer);
      // Must run before createTableComponent, which places allocationLabel and
      // awayClearingSparseTable into the stacked panel.
      if (this.isAwayClearingShown()) {
         this.initAwayTable(layoutStyle, rowHeight, mode, this.fontType);
      }

      // A scrollable table gets a JScrollPane that never scrolls sideways; otherwise a FillLayout
      // panel stretches the table to fill the card.
      if (this.sparseTable.isScrollable()) {
         this.scrollPane = new JScrollPane(this.createTableComponent());
         if (layoutStyle == WintabColorSchemaStyle.IBIS_BLACK) {
            this.scrollPane.getViewport().setOpaque(false);
            this.scrollPane.setBackground(ThemeColors.getColor("MosaicUIColors.oeBackground"));
         }

         this.scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      } else {
         this.scrollPane = null;
      }

      this.sparseTable.refreshEditors();
      this.cardPanel = new JPanel();
      if (layoutStyle == WintabColorSchemaStyle.IBIS_BLACK) {
         this.cardPanel.setBackground(ThemeColors.getColor("MosaicUIColors.oeBackground"));
      } else if (layoutStyle == WintabColorSchemaStyle.POPUP || layoutStyle == WintabColorSchemaStyle.TRANSPARENT) {
         this.sparseTable.setOpaque(false);
         this.cardPanel.setOpaque(false);
      }

      // The layout is stored in cardLayout too, so tasks can flip cards through cardLayoutOf.
      this.cardPanel.setLayout(this.cardLayout = new CardLayout());
      this.cardPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
      if (this.scrollPane != null) {
         this.cardPanel.add(this.scrollPane, "table");
      } else {
         FillLayout sfl = new FillLayout();
         sfl.setFillWidth(true);
         sfl.setFillHeight(true);
         JPanel panel = new JPanel(sfl);
         panel.add(this.createTableComponent(), "Center");
         panel.setOpaque(false);
         this.cardPanel.add(panel, "table");
      }

      this.hintLabel.setForeground(TicketColors.HINT_FOREGROUND);
      this.cardPanel.add(this.hintLabel, "hint");
      // The panel itself fills only in width; height comes from its content.
      FillLayout sfl = new FillLayout();
      sfl.setFillWidth(true);
      this.setLayout(sfl);
      this.add(this.cardPanel, "Center");
      // The table card shows first; the hint card is only shown from outside the constructor
      // through cardLayoutOf.
      this.cardLayout.show(this.cardPanel, "table");
      // Visibility follows the editor; ORDER events update it again.
      this.setVisible(orderContext.isTicketVisible());
      this.cardPanel.setMinimumSize(new Dimension(50, 16));
      this.setOpaque(false);
      // Adds 5 px above and below when the away table is present.
      if (this.isAwayClearingShown()) {
         this.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
      }

      // Attached to the scroll pane and to the panel, so clicks outside the table cells still
      // reach the handler.
      this.clickHandler = new ClickHandler(this);
      if (this.scrollPane != null) {
         this.scrollPane.addMouseListener(this.clickHandler);
      }

      this.addMouseListener(this.clickHandler);
      // From here on, editor events reach this panel through stateListener until destroy removes
      // it.
      this.orderContext.addListener(this.stateListener);
      this.sparseTable.setClickToEdit(true);

      // The popup factory is looked up by service name; any failure is logged and construction
      // goes on without it.
      if (isExtendedPopupEnabled()) {
         try {
            ((ExtendedPopupFactory)getSettings().getServices().lookup("AdditionalParametersPopupFactory")).install(this.sparseTable, this.windowHandler);
         } catch (Exception e_) {
            Log.err(e_);
         }
      }

      // Applied last, when the hint label, card panel and any away table all exist.
      this.applyFont(this.getFontType().font());
      // Registered after all parts are built, so resize callbacks always find a complete panel.
      this.addComponentListener(this.resizeListener);
   }

   protected SparseTable createTable(SparseTableModel tableModel) {
      return new TicketTable(this, tableModel);
   }

   protected SparseTableModel createTableModel(SparseTableModel.SparseTableLayoutStyle styleIn, Layout layoutIn, SparseTableGroup allModelIn) {
      return new SparseTableModel(styleIn, layoutIn, allModelIn);
   }

   @Override
   public Dimension getPreferredSize() {
      // A non-scrollable ticket with no away table takes the table's own preferred size, so the
      // panel fits its rows; otherwise the normal layout size is used.
      return !this.sparseTable.isScrollable() && !this.isAwayClearingShown() ? this.sparseTable.getPreferredSize() : super.getPreferredSize();
   }

   /**
    * With an away table, the main table is stacked above a row holding the allocation label on the
    * left and the away table filling the rest.
    */
   private Component createTableComponent() {
      Object table = this.sparseTable;
      if (this.isAwayClearingShown()) {
         JPanel panel = new JPanel();
         panel.setOpaque(false);
         panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
         panel.add(ComponentFactory.wrap(this.sparseTable, 0));
         JPanel allocPanel = new JPanel(new BorderLayout());
         allocPanel.setOpaque(false);
         allocPanel.add(this.allocationLabel, "West");
         allocPanel.add(this.awayClearingSparseTable, "Center");
         allocPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 0, 0));
         panel.add(allocPanel);
         table = panel;
      }

      return (Component)table;
   }

   /**
    * Builds the second table in the same order as the main one: copied layout, group, model,
    * binding and table, then styling and renderer.
    */
   private void initAwayTable(WintabColorSchemaStyle layoutStyle, int rowHeight, OrderEntryMode mode, FontType fontType) {
      TagDescription awayAccountTag;
      // Label tag: allocation group under firm-wide split; account when the secondary layout is
      // not named "Away Clearing Allocation"; with that name, clearing account if the clearing
      // label is in use, else account.
      if (getSettings().isFirmWideSplit()) {
         awayAccountTag = TagType.ALLOCATION_GROUP;
      } else if (!this.orderContext.getSecondaryLayout().getName().equals("Away Clearing Allocation")) {
         awayAccountTag = TagType.ACCOUNT;
      } else if (getSettings().usesClearingLabel()) {
         awayAccountTag = TagType.CLEARING_ACCOUNT;
      } else {
         awayAccountTag = TagType.ACCOUNT;
      }

      this.allocationLabel = new JLabel(awayAccountTag.withSuffix(":"));
      this.allocationLabel.setForeground(Color.GRAY);
      // A copy again, so syncLayoutState can hide columns without touching the editor's secondary
      // layout.
      this.awayLayout = this.orderContext.getSecondaryLayout().copy();
      this.awayClearingModel = new SparseTableGroup();
      this.awayClearingModel.setLayout(this.awayLayout);
      this.awayClearingModel2 = new SparseTableModel(SparseTableModel.SparseTableLayoutStyle.ORDER, this.awayLayout, this.awayClearingModel);
      this.awayClearingtable = new SparseTableBinding(this.awayClearingModel2, this.awayClearingModel, null);
      this.awayClearingtable.getContext().setFontType(this.getFontType());
      // The binding uses the ALLOCATION flavour, not the editor's flavour as the main binding
      // does.
      this.awayClearingtable.setFlavour(FlowLineOrderEditorFlavour.ALLOCATION);
      OpenOrder order = this.orderContext.getOrder();
      // A null order becomes OpenOrder.EMPTY, as for the main binding.
      if (order != null) {
         order = this.orderContext.getOrder();
      } else {
         order = OpenOrder.EMPTY;
      }

      this.awayClearingtable.setOrder(order);
      this.awayClearingtable.getContext().setMode(mode);
      this.awayClearingModel.addBinding(this.awayClearingtable);
      this.awayClearingSparseTable = new AwayClearingTable(this, this.awayClearingModel2);
      this.awayClearingModel.addTable(this.awayClearingSparseTable);
      this.awayClearingSparseTable.setHeaderShown(false);
      this.awayClearingSparseTable.getColumnModel().setColumnMargin(5);
      if (layoutStyle == WintabColorSchemaStyle.IBIS_BLACK) {
         this.awayClearingSparseTable.setBackground(ThemeColors.getColor("MosaicUIColors.oeBackground"));
         this.awayClearingSparseTable.setSelectionBackground(ThemeColors.getColor("MosaicUIColors.oeBackground"));
      } else if (layoutStyle == WintabColorSchemaStyle.POPUP) {
         this.awayClearingSparseTable.setOpaque(false);
      } else if (layoutStyle == WintabColorSchemaStyle.TRANSPARENT) {
         this.awayClearingSparseTable.setOpaque(false);
      }

      this.awayClearingSparseTable.setFont(fontType.font());
      this.awayClearingSparseTable.setRowHeight(rowHeight);
      this.awayClearingSparseTable.setElasticRowMode(SparseTable.ElasticRowMode.NONE);
      this.awayClearingSparseTable.setAutoScroll(false);
      this.awayClearingSparseTable.setCompact(true);
      this.awayClearingRenderer = new AwayClearingRenderer(mode, fontType);
      this.awayClearingRenderer.setEntryMode(mode);
      this.awayClearingModel2.setRenderer(this.awayClearingRenderer);
   }

   public void setVisibleRows(int rows) {
      this.sparseTable.setVisibleRows(rows);
   }

   /**
    * Reapplies the mode's column rules for the current order. In MODE_3_BUY_SELL_INTERACTIVE it
    * also hides column 3298 in the main layout, and in the away layout unless away allocation is
    * enabled and that layout is named "Away Clearing Allocation". Errors are logged, not thrown,
    * since this runs from the constructor and the relayout paths.
    */
   private void syncLayoutState() {
      try {
         OrderEntryLayouts.applyLayout(this.mode, this.layout, this.orderContext.getOrder());
         if (this.isAwayClearingShown()) {
            if (this.awayLayout != null) {
               OrderEntryLayouts.applyLayout(this.mode, this.awayLayout, this.orderContext.getOrder());
               if (OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE == this.mode) {
                  this.layout.hideColumn(3298);
                  if (getSettings().isAwayAllocationEnabled()) {
                     if (!getSettings().isAwayAllocationEnabled()) {
                        return;
                     }

                     if ("Away Clearing Allocation".equals(this.awayLayout.getName())) {
                        return;
                     }
                  }

                  this.awayLayout.hideColumn(3298);
               }

            }
         }
      } catch (Exception e) {
         Log.err(e);
      }

   }

   /**
    * Passed on to the table; the secondary quote below is only stored, and destroy clears both.
    */
   public void setQuoteSource(QuoteSource quoteSource) {
      this.quoteSource = quoteSource;
      this.sparseTable.setQuoteSource(quoteSource);
   }

   public void setSecondaryQuote(QuoteSource quote) {
      this.secondaryQuote = quote;
   }

   /**
    * Dispatches editor events. ORDER rebinds both tables to the editor's current order and then
    * falls through into DATA_CHANGE, so a new order is always followed by a full reload.
    */
   private void handleEvent(FlowLineOrderEditorEvent event) {
      switch(event.getType()) {
         case ORDER:
            this.setVisible(this.orderContext.isTicketVisible());
            // cancelCellEditing discards the open editor's value, so a pending edit is not applied
            // after the order has been swapped.
            if (this.sparseTable.isEditing()) {
               if (this.sparseTable.getCellEditor() != null) {
                  this.sparseTable.getCellEditor().cancelCellEditing();
               }
            }
            if (this.table != null) {
               this.table.setOrder(this.orderContext.getOrder());
            }

            this.sparseTable.refreshEditors();
            if (this.isAwayClearingShown()) {
               if (this.awayClearingSparseTable.isEditing()) {
                  if (this.awayClearingSparseTable.getCellEditor() != null) {
                     this.awayClearingSparseTable.getCellEditor().cancelCellEditing();
                  }
               }
               if (this.awayClearingtable != null) {
                  this.awayClearingtable.setOrder(this.orderContext.getOrder());
               }

               this.awayClearingSparseTable.refreshEditors();
            }
            // falls through to the data refresh
         case DATA_CHANGE:
            // Reloads the binding, rebuilds rows and fires a model change before handing
            // refreshTask to Log.invoke.
            this.table.reload();
            this.sparseTable.refreshRows();
            this.model.fireTableDataChanged();
            Log.invoke(this.refreshTask);

            // With visible rows, scheduleRelayout also queues the timed layout task; with none,
            // only the layout is synced and a repaint is requested.
            if (this.sparseTable.getVisibleRowCount() > 0) {
               this.scheduleRelayout();
            } else {
               this.refreshAndLayout();
            }
            // Column positions may move after a reload, so tracked ranges are measured again.
            updateColumnBounds();
            if (this.isAwayClearingShown()) {
               this.awayClearingtable.reload();
               this.awayClearingSparseTable.refreshRows();
               this.awayClearingModel2.fireTableDataChanged();
            }
            break;
         case LOCK_CHANGE:
            // Locking sets the group before the binding; unlocking releases the binding before the
            // group, the reverse order.
            boolean isBatchMode = this.orderContext.isLocked();
            if (isBatchMode) {
               this.allModel.setLocked(true);
               this.table.lock();
               if (this.isAwayClearingShown()) {
                  this.awayClearingModel.setLocked(true);
                  this.awayClearingtable.lock();
               }
            }
            else {
               this.table.unlock();
               this.allModel.setLocked(false);
               if (this.isAwayClearingShown()) {
                  this.awayClearingModel.setLocked(false);
                  this.awayClearingtable.unlock();
               }
            }
            break;
         case LAYOUT:
            // A changed version means a new layout: copy it, hand it to model and group, and
            // rebuild columns. A same version only copies column settings into the existing
            // object, so the references held by model and group stay valid.
            if (this.layout.getVersion() != this.orderContext.getLayout().getVersion()) {
               this.layout = this.orderContext.getLayout().copy();
               this.model.setLayout(this.layout);
               this.allModel.setLayout(this.layout);
               this.sparseTable.rebuildColumns();
               if (this.isAwayClearingShown()) {
                  this.awayClearingSparseTable.rebuildColumns();
               }
            } else {
               this.layout.getColumns().copyFrom(this.orderContext.getLayout().copy().getColumns());
            }
            // Unlike DATA_CHANGE, this returns without updating column bounds or reloading data.
            scheduleRelayout();
            return ;
         case SCROLL_REQUEST:
            Log.invoke(this.scrollTask);
            return ;
         case MULTI_PRICING_CHANGE:
            // Finds column 3900 and, when it has a cell, sends a press and release 5 px inside
            // that cell; with click-to-edit on, this acts like a user click on it.
            Column column = model.getLayout().getColumns().getColumn(3900);
            if (column != null) {
               int row = model.rowOf(column);
               int col = model.columnOf(column);
               if (row >= 0) {
                  if (col >= 0) {
                     Rectangle cellRect = (sparseTable.getCellRect(row, col, false));
                     sparseTable.dispatchEvent(JtsEditableTable.createMouseEvent(sparseTable, java.awt.Event.MOUSE_DOWN, cellRect.x + 5, cellRect.y + 5));
                     sparseTable.dispatchEvent(JtsEditableTable.createMouseEvent(sparseTable, java.awt.Event.MOUSE_UP, cellRect.x + 5, cellRect.y + 5));
                  }
               }
            }
            return ;
         default:
            return ;
      }

   }

   /**
    * Only the main renderer and binding context take the new mode; the layouts pick it up at the
    * next syncLayoutState.
    */
   public void setMode(OrderEntryMode mode) {
      this.mode = mode;
      this.renderer.setEntryMode(this.mode);
      if (this.table != null) {
         this.table.getContext().setMode(mode);
      }

   }

   @Override
   public void destroy() {
      // Only the first call passes this check; later calls do nothing.
      if (this.destroyed.compareAndSet(false, true)) {
         this.removeComponentListener(this.resizeListener);
         // Editing stops before the listeners and models go away, so no editor stays attached to a
         // destroyed table.
         this.stopEditing();
         if (this.columnResizeListener != null) {
            this.sparseTable.removeComponentListener(this.columnResizeListener);
            this.columnResizeListener = null;
         }

         if (this.isExtendedPopupEnabled()) {
            try {
               ((ExtendedPopupFactory)getSettings().getServices().lookup("AdditionalParametersPopupFactory")).uninstall(this.sparseTable, this.windowHandler);
            } catch (Exception e) {
               Log.err(e);
            }
         }

         if (this.scrollPane != null) {
            this.scrollPane.removeMouseListener(this.clickHandler);
         }

         this.removeMouseListener(this.clickHandler);
         this.quoteSource = null;
         this.secondaryQuote = null;
         // Checks the allocation mode directly because destroyed is already true here, which would
         // make isAwayClearingShown return false and skip this teardown.
         if (this.orderContext.getAllocationMode().isAwayAllocation() || this.orderContext.getAllocationMode().awayClearable()) {
            this.awayClearingModel.destroy();
            if (this.awayClearingtable != null) {
               this.awayClearingtable.destroy();
            }

            this.awayClearingModel2.destroy();
            this.awayClearingSparseTable.destroy();
            this.awayClearingtable = null;
         }

         if (this.orderContext != null) {
            // Unsubscribes before release, so no event reaches this panel while the editor lets
            // go.
            this.orderContext.removeListener(this.stateListener);
            this.orderContext.release();
            this.orderContext = null;
         }

         // The main group, binding, model and table are destroyed after the away parts, then
         // references are dropped and child components removed.
         this.allModel.destroy();
         if (this.table != null) {
            this.table.destroy();
         }

         this.model.destroy();
         this.sparseTable.destroy();
         this.table = null;
         this.removeAll();
         this.layout = null;
      }

   }

   public Column hasColumnAt(MouseEvent e) {
      return null;
   }

   /**
    * Double.MAX_VALUE means no price and leaves the order untouched. A MARKET order first becomes
    * LIMIT when LIMIT is allowed, so a price of 101.5 on a market ticket yields a LIMIT order at
    * 101.5. Limit-style types take the limit price and stop, touch and trail types the aux price;
    * other types keep their prices, though fireChanged still runs.
    */
   public void setPrice(double price) {
      if (price != Double.MAX_VALUE) {
         OpenOrder order = this.orderContext.getOrder();
         OrderType type = order.getOrderType();
         List<OrderType> srcList = OrderType.allowedTypes(order, order.getContract(), EditorType.ORDER_ENTRY);
         if (type == OrderType.MARKET) {
            if (!CollectionHelper.isEmpty(srcList)) {
               if (srcList.contains(OrderType.LIMIT)) {
                  order.setOrderType(OrderType.LIMIT);
                  type = order.getOrderType();
               }
            }
         }

         if (type == OrderType.LIMIT) {
            order.setLimitPrice(price);
         } else if (type == OrderType.LIMIT_ON_CLOSE) {
            order.setLimitPrice(price);
         } else if (type == OrderType.LIMIT_ON_OPEN) {
            order.setLimitPrice(price);
         } else if (type == OrderType.RELATIVE) {
            order.setLimitPrice(price);
         } else if (type == OrderType.MIDPRICE) {
            order.setLimitPrice(price);
         } else if (type == OrderType.STOP) {
            order.setAuxPrice(price);
         } else if (type == OrderType.MARKET_IF_TOUCHED) {
            order.setAuxPrice(price);
         } else if (type == OrderType.TRAIL) {
            order.setAuxPrice(price);
         } else if (type == OrderType.STOP_ON_CLOSE) {
            order.setAuxPrice(price);
         }

         order.fireChanged();
      }

   }

   /**
    * The size is cut to an int before checking and setting, so 150.7 becomes 150. A persistent
    * ticket keeps its quantity and only logs a warning; a change is fired in both cases so
    * listeners re-read the order.
    */
   public void setSize(double size) {
      if (Log.isValidValue(size)) {
         if (Log.isValidSize((int)size)) {
            OpenOrder order = this.orderContext.getOrder();
            if (order.getTicket().isPersistent()) {
               Log.warn("Cannot apply fractional size in persistent order ticket");
               this.orderContext.getOrder().fireChanged();
            } else {
               order.setQuantity((int)size);
               this.orderContext.getOrder().fireChanged();
            }
         }
      }

   }

   public void stopEditing() {
      // Delegates to the table, which removes any open editor.
      this.sparseTable.removeEditorOnFocusLost();
   }

   public boolean hasColumn(Attribute attribute) {
      return this.model.findColumn(attribute) != null;
   }

   /**
    * Looks the column up by attribute and simulates a click 5 px inside its cell to open it for
    * editing; columns that are missing or have no cell position are ignored.
    */
   public void scrollToColumn(Attribute attribute) {
      Column column = this.model.findColumn(attribute);

      if (column != null) {
         int row = this.model.rowOf(column);
         int col = this.model.columnOf(column);
         if (row >= 0) {
            if (col >= 0) {
               Rectangle rectangle = this.sparseTable.getCellRect(row, col, false);
               this.sparseTable.dispatchEvent(JtsEditableTable.createMouseEvent(this.sparseTable, java.awt.Event.MOUSE_DOWN, rectangle.x + 5, rectangle.y + 5));
               this.sparseTable.dispatchEvent(JtsEditableTable.createMouseEvent(this.sparseTable, java.awt.Event.MOUSE_UP, rectangle.x + 5, rectangle.y + 5));
            }
         }
      }
   }

   public void requestTableFocus() {
      this.sparseTable.requestFocus();
   }

   /**
    * Walks the container's component tree with AttributeVisitor, which sets the shared flag; a
    * null source gives false without walking.
    */
   public static boolean containsAttribute(Container container, AttributeSource source) {
      if (source == null) {
         return false;
      }

      AtomicBoolean contains = new AtomicBoolean(false);
      Attribute attribute = source.getAttribute();
      ComponentTraverser.create(new AttributeVisitor(contains, attribute, source), container).run();
      return contains.get();
   }

   static boolean isExtendedAttribute(Attribute attribute) {
      // Any attribute that is not an InternalAttribute counts as extended.
      return !(attribute instanceof InternalAttribute);
   }

   /**
    * Does nothing unless the container sits inside an OrderTicketPanel; otherwise it fires
    * EXTENDED_POPUP_REQUEST on that panel's editor and queues EditorRefreshTask to run 500 ms
    * later.
    */
   public static void showExtendedPopup(Container container, AttributeSource source) {
      OrderTicketPanel ota = ComponentFactory.findAncestor(container, OrderTicketPanel.class);
      if (ota != null) {
         ota.getOrderContext().fireEvent(FlowLineOrderEditorEvent.Type.EXTENDED_POPUP_REQUEST);
         ActivityTimer.schedule(500, new EditorRefreshTask(container, source));
      }
   }

   /**
    * Walks the container's components with PopupRequestVisitor, giving it the source and a shared
    * flag.
    */
   public static void updateAttribute(Container container, AttributeSource attributeSource) {
      AtomicBoolean updated = new AtomicBoolean(false);
      ComponentTraverser.create(new PopupRequestVisitor(updated, attributeSource, container), container).run();
   }

   public void addClickListener(MouseListener listener) {
      this.addMouseListener(listener);
   }

   public void removeClickListener(MouseListener listener) {
      this.removeMouseListener(listener);
   }

   /**
    * The argument goes only to the tables; labels take fonts from fontType. When the hint text at
    * the normal font would be wider than cardPanel, the smallest font is used instead.
    * Font-dependent updates are deferred through FontUpdateTask and AwayFontUpdateTask.
    */
   public void applyFont(Font font) {
      hintLabel.setFont(this.getFontType().font());
      if (hintLabel.getPreferredSize().width > cardPanel.getWidth()) {
         hintLabel.setFont(this.getFontType().smallestFont());
      }

      this.sparseTable.setFont(font);
      Log.invokeLater(new FontUpdateTask(this));
      if (this.isAwayClearingShown()) {
         this.allocationLabel.setFont(this.getFontType().font());
         this.awayClearingSparseTable.setFont(font);
         Log.invokeLater(new AwayFontUpdateTask(this));
      }

   }

   /**
    * Clearing the stored preferred sizes makes the scroll pane and viewport derive their size from
    * the refreshed content again.
    */
   public void refreshEditors() {
      this.sparseTable.refreshEditors();
      if (this.scrollPane != null) {
         scrollPane.getViewport().setPreferredSize(null);
         scrollPane.setPreferredSize(null);
      }

      if (this.isAwayClearingShown()) {
         this.awayClearingSparseTable.refreshEditors();
      }

   }

   public void refreshTable() {
      // Rebuilds columns from the layouts already held; no new layout copy is made.
      this.sparseTable.rebuildColumns();
      if (this.isAwayClearingShown()) {
         this.awayClearingSparseTable.rebuildColumns();
      }

   }

   /**
    * Syncs the layout and requests a repaint, with no timed layout pass.
    */
   private void refreshAndLayout() {
      this.syncLayoutState();
      Log.invoke(this.repaintTask);
   }

   /**
    * Same as refreshAndLayout plus a timed layout task: 10 ms when rows are visible, 300 ms when
    * none are.
    */
   private void scheduleRelayout() {
      this.syncLayoutState();
      Log.invoke(this.repaintTask);
      int delay = 10;
      if (this.sparseTable.getVisibleRowCount() == 0) {
         delay = 300;
      }

      ActivityTimer.schedule(delay, this.layoutTask);
   }

   /**
    * Every listed id starts as EMPTY_RANGE. The resize listener is added only on the first
    * non-empty set, and only then are bounds measured at once; later sets keep the ids EMPTY until
    * the next resize or data change. A null or empty set drops the map and the listener.
    */
   public void setColumnRanges(Set<Integer> attributes) {
      if (this.columnRanges != null) {
         this.columnRanges.clear();
      }

      if (!CollectionHelper.isEmpty(attributes)) {
         if (this.columnRanges == null) {
            this.columnRanges = new HashMap<>(attributes.size());
         }

         Iterator<Integer> it = attributes.iterator();

         while(it.hasNext()) {
            int attributeId = it.next();
            this.columnRanges.put(attributeId, EMPTY_RANGE);
         }

         if (this.columnResizeListener == null) {
            this.columnResizeListener = new ColumnResizeListener(this);
            this.sparseTable.addComponentListener(this.columnResizeListener);
            this.addComponentListener(this.columnResizeListener);
            this.updateColumnBounds();
         }
      } else {
         this.columnRanges = null;
         if (this.columnResizeListener != null) {
            this.sparseTable.removeComponentListener(this.columnResizeListener);
            this.removeComponentListener(this.columnResizeListener);
            this.columnResizeListener = null;
         }
      }

   }

   // Recomputes the horizontal range of every tracked column and publishes the result when it changed.
   private void updateColumnBounds() {
      if (this.destroyed.get()) {
         return;
      }

      if (CollectionHelper.isEmptyMap(this.columnRanges)) {
         return;
      }

      int tableWidth = this.sparseTable.getWidth();
      Map<Integer, ColumnRange> updated = new HashMap<>();
      // A width of 100 px or less counts as not yet laid out: nothing is measured, so every
      // tracked id ends up EMPTY.
      if (tableWidth > 100) {
         int margin = this.sparseTable.getColumnModel().getColumnMargin();
         int colCount = this.model.getColumnCount();
         int offset = 0;

         // Walks row 0 left to right, adding width, margin and cell spacing. With widths 60 and
         // 80, margin 5 and spacing 2, the first column spans 0 to 60 with center 30, and the
         // second starts at 67, spans 67 to 147, center 107.
         for(int i = 0; i < colCount; ++i) {
            Column column = this.model.getColumnAt(0, i);
            if (this.columnRanges.containsKey(column.getId())) {
               int center = offset + column.getWidth() / 2;
               // Columns whose center lies beyond the table edge are left out and become EMPTY
               // below.
               if (center < tableWidth) {
                  updated.put(column.getId(), new ColumnRange(center, offset, offset + column.getWidth()));
               }
            }

            offset += column.getWidth() + margin + this.sparseTable.getCellSpacing(0, i);
         }
      }

      // True when nothing could be measured; decides which notification is sent below.
      boolean newBoundsNeeded = updated.isEmpty();
      boolean changed = false;
      // A size mismatch counts as a change, so any tracked id that went unmeasured forces an
      // update.
      if (updated.size() != this.columnRanges.size()) {
         changed = true;
      } else {
         Iterator<Integer> updatedIt = updated.keySet().iterator();

         while(updatedIt.hasNext()) {
            int id = updatedIt.next();
            ColumnRange newRange = updated.get(id);
            ColumnRange oldRange = this.columnRanges.get(id);
            if (!Log.areEqual(oldRange, newRange)) {
               changed = true;
               break;
            }
         }
      }

      // Missing ids are filled with EMPTY only after the comparison, so the stored map keeps every
      // tracked id.
      Iterator<Integer> keyIt = this.columnRanges.keySet().iterator();

      while(keyIt.hasNext()) {
         int id = keyIt.next();
         if (!updated.containsKey(id)) {
            updated.put(id, EMPTY_RANGE);
         }
      }

      if (!changed) {
         return;
      }

      this.columnRanges.putAll(updated);
      // When nothing was measured, the editor fires ANCHOR_LOCATION instead of queuing the column
      // layout task.
      if (newBoundsNeeded) {
         this.orderContext.fireEvent(FlowLineOrderEditorEvent.Type.ANCHOR_LOCATION);
         return;
      }

      // When ranges were measured, ColumnLayoutTask is queued on the event thread.
      SwingUtilities.invokeLater(new ColumnLayoutTask(this));
   }

   /**
    * Returns null for untracked or unmeasured ids. Otherwise the anchor is moved 2 px right with y
    * set to 0, then converted with convertTo from table coordinates to this panel.
    */
   public ColumnRange getColumnRange(int attributeId) {
      ColumnRange range = this.columnRanges == null ? null : this.columnRanges.get(attributeId);
      if (range == null) {
         return null;
      }

      if (EMPTY_RANGE.equals(range)) {
         return null;
      }

      ColumnRange shifted = new ColumnRange(new Point(range.getAnchor().x + 2, 0), range.getStart(), range.getEnd());
      return shifted.convertTo(this.sparseTable, this);
   }

   public Point getTableOrigin() {
      // The point one pixel above the table's top-left corner, in this panel's coordinates.
      return SwingUtilities.convertPoint(this.sparseTable, new Point(0, -1), this);
   }

   // Let the tasks of this package reach the panel's parts.
   static void handleEventOf(OrderTicketPanel panel, FlowLineOrderEditorEvent event) {
      panel.handleEvent(event);
   }

   static SparseTable sparseTableOf(OrderTicketPanel panel) {
      return panel.sparseTable;
   }

   static SparseTable awaySparseTableOf(OrderTicketPanel panel) {
      return panel.awayClearingSparseTable;
   }

   static FlowLineOrderEditor orderEditorOf(OrderTicketPanel panel) {
      return panel.orderContext;
   }

   static JLabel hintLabelOf(OrderTicketPanel panel) {
      return panel.hintLabel;
   }

   static CardLayout cardLayoutOf(OrderTicketPanel panel) {
      return panel.cardLayout;
   }

   static JPanel cardContainerOf(OrderTicketPanel panel) {
      return panel.cardPanel;
   }

   static Layout layoutOf(OrderTicketPanel panel) {
      return panel.layout;
   }

   /**
    * Returns the destroyed flag itself, so tasks holding the panel can see that teardown has
    * happened.
    */
   static AtomicBoolean busyFlagOf(OrderTicketPanel panel) {
      return panel.destroyed;
   }

   static void updateColumnBoundsOf(OrderTicketPanel panel) {
      panel.updateColumnBounds();
   }

   /**
    * A static flag shared by all panels; the static block sets it to false at class load, and
    * isLive returns its negation.
    */
   public static void setTestMode(boolean f) {
         testMode = f;
      }

      public static boolean isTestMode() {
         return testMode;
      }

      public static boolean isLive() {
         return  !isTestMode();
      }

      static {
         setTestMode(false);
      }
}
