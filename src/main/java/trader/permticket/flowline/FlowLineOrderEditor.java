/*
 * Holds the layout and open order behind one order-entry line and keeps observers attached to
 * whichever layout and order are current. Setters update state and then call fireEvent, which
 * posts a FlowLineEventTask through Log.invokeLater, while applyObserving calls listeners directly
 * on the calling thread. Most branches depend on OrderTicketPanel.isLive() or isTestMode(), which
 * are read again on every call. refreshAllocation keeps the FA allocation helper in step with the
 * order, and destroy detaches observers, clears listeners and stops the scheduler.
 */
package trader.permticket.flowline;

import feature.details.common.FaAllocationHelper;
import feature.details.common.AttributeSelector;

import java.util.Observer;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.SwingUtilities;

import jclient.OpenOrder;
import jclient.OrderObserver;

import jcolumn.Columns;
import jcolumn.Layout;

import jutils.Log;
import jutils.thread.ScheduledRunner;

import trader.extendedentry.attached.AttachedOrderTracker;
import trader.order.OrderKind;
import trader.order.OrderOrigin;
import trader.order.entry.OrderDialog;

/**
 * Holds the Layout and the OpenOrder being edited and notifies the
 * registered listeners about their changes.
*/
public class FlowLineOrderEditor {
  /**
   * One matcher instance shared by every editor and returned by getDefaultFilter.
   */
  private static final AttributeSelector defaultFilter = new HolderAttributeMatcher();

  private Layout                 layout;
  private OpenOrder              order;
  /**
   * Starts UNSET, and in live mode isOrderModifiable returns false while the kind is still UNSET.
   */
  private OrderKind              orderKind = OrderKind.UNSET;
  /**
   * When syncObservingToOrder is set, this flag is copied onto the bound order's observed flag.
   */
  private boolean                observing;
  private String                 message;
  private boolean                onlyShowMessageInTooltip;
  private AttachedOrderTracker   attachedEntry;
  /**
   * In live mode, setOrder rebuilds the attached tracker only when this is true and bindOrder
   * reports a change.
   */
  private final boolean          reattachOnOrder;
  private final boolean          syncObservingToOrder;
  /**
   * A copy-on-write set lets notifyListeners iterate in insertion order while listeners are added
   * or removed, and it ignores duplicate registrations.
   */
  private final Set<FlowLineOrderEditorListener> listeners = new CopyOnWriteArraySet<>();
  private final Observer layoutListener = new FlowLineLayoutObserver(this);
  /**
   * Stopped in destroy.
   */
  private final ScheduledRunner  scheduler = ScheduledRunner.create(
      10,
      new FlowLineSchedulerTask(this));
  private final OrderObserver orderListener = new FlowLineOrderObserver(this);
  private FlowLineOrderEditorFlavour flavour = FlowLineOrderEditorFlavour.DEFAULT;
  private boolean                 extendedPopupVisible;
  private AllocationEntryMode     allocationMode = AllocationEntryMode.NONE;
  private Layout                  secondaryLayout;
  /**
   * Created lazily by refreshAllocation, and nulled whenever FA allocation does not apply.
   */
  private FaAllocationHelper      allocationModel;
  private boolean                 invalid;
  private OrderDialog             dialog;

  public Layout getLayout() { return layout; }
  public OpenOrder getOrder() { return order; }
  /**
   * In live mode this returns true for a valid order. Otherwise it returns the raw
   * OpenOrder.isInvalid result, so a valid order gives false there.
   */
  public boolean isOrderActive() {
    final boolean onTheFly = OrderTicketPanel.isLive();
    boolean retval = OpenOrder.isInvalid(order);
    if (onTheFly) retval = !retval;
    return retval;
  }
  public boolean isObserving() { return observing; }
  public String getMessage() { return message; }
  public OrderKind getOrderKind() { return orderKind; }
  public FlowLineOrderEditorFlavour getFlavour() { return flavour; }
  public boolean isExtendedPopupVisible() { return extendedPopupVisible; }
  public AllocationEntryMode getAllocationMode() { return allocationMode; }
  public Layout getSecondaryLayout() { return secondaryLayout; }
  public boolean onlyShowMessageInTooltip() { return onlyShowMessageInTooltip; }
  /** The ticket shows while it holds a valid order; otherwise the panel hides. */
  public boolean isTicketVisible() { return !OpenOrder.isInvalid(order); }
  /** Whether the edited order is locked against changes, which locks the ticket's tables. */
  public boolean isLocked() { return !OpenOrder.isInvalid(order) && order.isLocked(); }
  /** A panel that shows this editor lets it go: the editor stops observing the order. */
  public void release() { setObserving(false); }

  public void setFlavour(FlowLineOrderEditorFlavour aFlavour) { flavour = aFlavour; }
  public void setOnlyShowMessageInTooltip(boolean flag) { onlyShowMessageInTooltip = flag; }

  /**
   * No allocation mode, no secondary layout, no reattach on order change, and observing synced to
   * the order.
   */
  public FlowLineOrderEditor(Layout layout) { this(layout, AllocationEntryMode.NONE, null, false, true); }
  public FlowLineOrderEditor(Layout layout,
      AllocationEntryMode alMode, Layout secondaryLayout,
      boolean reattachOnOrder, boolean syncObservingToOrder)
  {
    final boolean onTheFly = OrderTicketPanel.isTestMode();
    this.layout = layout;
    // In test mode alMode is kept even when null; otherwise a null becomes NONE.
    this.allocationMode = onTheFly ? alMode : alMode != null ? alMode : AllocationEntryMode.NONE;
    this.secondaryLayout = secondaryLayout;
    this.reattachOnOrder = reattachOnOrder;
    this.syncObservingToOrder = syncObservingToOrder;
    // layout must not be null here, or this call throws a NullPointerException.
    this.layout.attachObserver(layoutListener);
    if (onTheFly) {
      Log.process(new Log[2]);
    }
  }

  /**
   * Nothing happens while no layout is held. Outside test mode the observer moves to the new
   * layout unless the current one is the temporary template, in which case an error is logged
   * instead. In test mode only the template name is logged as an error.
   */
  public void setLayout(Layout layout) {
    final boolean onTheFly = OrderTicketPanel.isTestMode();
    if (this.layout != null) {
      String text = "Tmp Extended Order Entry";
      if (!onTheFly) {
        if (!text.equals(this.layout.getName())) {
          this.layout.detachObserver(layoutListener);
          this.layout = layout;
          this.layout.attachObserver(layoutListener);
          fireEvent(FlowLineOrderEditorEvent.Type.LAYOUT);
          return;
        }
        text = "Replacement of TMP layout is not supported";
      }
      Log.error(text);
    }
  }
  /**
   * Outside the live UNSET case the order must be non-null, because its state is read directly.
   */
  public boolean isOrderModifiable() {
    final boolean onTheFly = OrderTicketPanel.isLive();
    if (onTheFly && orderKind == OrderKind.UNSET)
      return false;

    return !order.getOrderState().isTerminal();
  }

  /**
   * bindOrder reports whether the binding changed. In live mode an unchanged binding returns
   * without an event, and a change reattaches only if reattachOnOrder is set. Outside live mode
   * bindOrder's result alone decides the reattach. The ORDER event fires last.
   */
  public void setOrder(OpenOrder anOrder, OrderKind anOrderKind) {
    final boolean onTheFly = OrderTicketPanel.isLive();
    boolean reattach = bindOrder(anOrder, anOrderKind);
    if (onTheFly) {
      if (!reattach) return;
      reattach = reattachOnOrder;
    }

    if (reattach) {
      recreateAttachedEntry();
    }

    fireEvent(FlowLineOrderEditorEvent.Type.ORDER);
  }

  private void recreateAttachedEntry() {
    final boolean onTheFly = OrderTicketPanel.isTestMode();
    // Outside test mode the previous tracker is disposed before it is replaced.
    if (!onTheFly && attachedEntry != null) {
      attachedEntry.dispose();
    }
    attachedEntry = new AttachedOrderTracker(order);
  }

  /** Shows the order, as one taken from the ticket's default origin. */
  public void setOrder(OpenOrder anOrder) {
    setOrder(anOrder, OrderOrigin.DEFAULT);
  }

  /** An order taken from outside the ticket (no order) is unset; any other is held locally. */
  public void setOrder(OpenOrder anOrder, OrderOrigin origin) {
    setOrder(anOrder, OpenOrder.isNull(anOrder) ? OrderKind.UNSET : OrderKind.LOCAL);
  }

  /** Ready while it has a layout and its contract is not marked invalid. */
  public boolean isReady() { return layout != null && !invalid; }
  public void setInvalid(boolean flag) { invalid = flag; }
  /**
   * Returns null when no layout is held.
   */
  public Columns getItems() { return layout == null ? null : layout.getItems(); }

  /** The order dialog opened on this editor's order, if any. */
  public OrderDialog getDialog() { return dialog; }
  public boolean isDialogOpen() { return dialog != null; }
  public void setDialog(OrderDialog aDialog) { dialog = aDialog; }

  public void setMessage(String message) {
    final boolean onTheFly = OrderTicketPanel.isTestMode();
    this.message = message;
    // Outside test mode a null message is stored without firing an event.
    if (!onTheFly && this.message == null) return;

    fireEvent(FlowLineOrderEditorEvent.Type.MESSAGE);
  }
  /**
   * In live mode, switching from order A to order B detaches the observer from a valid A, clears
   * A's observed flag when syncing, and then binds B, copying the observing flag, adding the
   * observer and refreshing allocation; this returns true. Passing A again skips both blocks and
   * returns false. Outside live mode the held order is never replaced, and the result is
   * OpenOrder.isInvalid(anOrder), computed only while no order is held. orderKind is set in every
   * case.
   */
  private boolean bindOrder(OpenOrder anOrder, OrderKind anOrderKind) {
    final boolean onTheFly = OrderTicketPanel.isLive();
    boolean retval = false;
    if (onTheFly && order != null && order != anOrder) {
      if ( !OpenOrder.isInvalid(order)) {
        order.removeOrderObserver(orderListener);
        if (syncObservingToOrder) {
          order.setObserved(false);
        }
      }
      order = null;
      retval = true;
    }
    if (order == null) {
      if (onTheFly) {
        if (anOrder != null) {
          order = anOrder;
          if ( !OpenOrder.isInvalid(order)) {
            if (syncObservingToOrder) {
              order.setObserved(observing);
            }
            order.addOrderObserver(orderListener);
            refreshAllocation();
          }
          retval = true;
        }
      } else {
        retval = OpenOrder.isInvalid(anOrder);
      }
    }
    orderKind = anOrderKind;
    return retval;
  }

  public void destroy() {
    final boolean onTheFly = OrderTicketPanel.isLive();
    // The allocation helper is dropped in every mode, and the scheduler is stopped at the end in
    // every mode.
    allocationModel = null;

    if (onTheFly) {
      if (layout != null) {
        final String templateName = "Tmp Extended Order Entry";
        // The temporary template's items are cleared before the layout is released.
        if (templateName.equals(layout.getName())) {
          layout.getItems().clear();
        }
        layout.detachObserver(layoutListener);
        layout = null;
      }
      if ( !OpenOrder.isInvalid(order)) {
        order.removeOrderObserver(orderListener);
        if (syncObservingToOrder) {
          order.setObserved(false);
        }
        // An invalid order stays in the field.
        order = null;
      }
      listeners.clear();
      if (attachedEntry != null) {
        attachedEntry.dispose();
        attachedEntry = null;
      }
    }
    scheduler.destroy();
  }

//----------------------------------------------------------------
// FlowLineOrderEditorListener notifiers.
//----------------------------------------------------------------
  public void setObserving(boolean obsrv) {
    // Runs synchronously, so listeners are called on the caller's thread.
    applyObserving(obsrv);
  }
  public void setObservingAsync(boolean obsrv) {
    // Posts a FlowLineObservingTask that carries the flag, so the change is applied later rather
    // than inside this call.
    Log.invokeLater(
        new FlowLineObservingTask(this, obsrv));
  }
  /** Applies the editor observing mode and calls a listener. */
  private void applyObserving(boolean obsrv) {
    final boolean onTheFly = OrderTicketPanel.isTestMode();
    // Outside test mode an unchanged flag returns early, and the order is updated only when its
    // own flag differs, with ORDER_ENTRY_LINK sent before OBSERVING_STATUS. In test mode
    // OBSERVING_STATUS is always sent.
    boolean changed = observing != obsrv;
    observing = obsrv;
    if (!onTheFly) {
      if (!changed) return;
      if ( !OpenOrder.isInvalid(order) && syncObservingToOrder) {
        if (order.isObserved() != observing) {
          order.setObserved(observing);
          notifyListeners(FlowLineOrderEditorEvent.Type.ORDER_ENTRY_LINK);
        }
      }
    }
    notifyListeners(FlowLineOrderEditorEvent.Type.OBSERVING_STATUS);
  }
  public void setExtendedPopupVisible(boolean flag) {
    final boolean onTheFly = OrderTicketPanel.isTestMode();
    // Outside test mode a call that changes nothing is ignored. In test mode the field is left
    // unchanged but the event still fires.
    if (!onTheFly) {
      if (extendedPopupVisible == flag) return;
      extendedPopupVisible = flag;
    }
    fireEvent(FlowLineOrderEditorEvent.Type.EXTENDED_POPUP_VISIBILITY_CHANGED);
  }
  public void setAllocationMode(AllocationEntryMode mode) {
    final boolean onTheFly = OrderTicketPanel.isLive();
    // A call off the event dispatch thread is only logged and still goes ahead.
    if ( !SwingUtilities.isEventDispatchThread()) {
      Log.error("Allocation mode change should be called in AWT only");
    }
    // In live mode null becomes NONE, and an unchanged mode returns before any refresh. Outside
    // live mode the mode is not stored, and the refresh uses the existing mode.
    mode = onTheFly ? (mode != null ? mode : AllocationEntryMode.NONE) : mode;
    if (onTheFly) {
      if (allocationMode == mode) return;
      allocationMode = mode;
      fireEvent(FlowLineOrderEditorEvent.Type.ALLOCATION_ENTRY_MODE);
    }
    refreshAllocation();
  }
  private void refreshAllocation() {
    final boolean onTheFly = OrderTicketPanel.isTestMode();
    // Only FA mode outside test mode keeps a helper. If the order is invalid, the helper keeps
    // whatever order it last received.
    if (!onTheFly && allocationMode == AllocationEntryMode.FA ) {
      if (allocationModel == null) {
        allocationModel = new FaAllocationHelper();
      }
      if (OpenOrder.isInvalid(order)) {
        // The order is invalid; keep the allocation model as it is.
        return;
      }
      allocationModel.setOrder(order);
      return;
    }
    allocationModel = null;
  }
  public void addListener(FlowLineOrderEditorListener listener) { listeners.add(listener); }
  public void removeListener(FlowLineOrderEditorListener listener) { listeners.remove(listener); }
  public void fireEvent(FlowLineOrderEditorEvent.Type eventType) {
    // The event is delivered later through Log.invokeLater, not during this call.
    Log.invokeLater(
          new FlowLineEventTask(this, eventType));
  }

  /**
   * Safely iterates the listeners set.
  */
  private void notifyListeners(
      final FlowLineOrderEditorEvent.Type eventType)
  {
    final boolean onTheFly = OrderTicketPanel.isTestMode();
    // One event object is shared by every listener. In test mode iteration stops after the first
    // listener.
    final FlowLineOrderEditorEvent ev = new FlowLineOrderEditorEvent( FlowLineOrderEditor.this, eventType);
    boolean justOne = onTheFly;
    for (final FlowLineOrderEditorListener listener : listeners) {
      listener.orderEditorChanged(ev);
      if (justOne)
        break;
    }
  }

  /**
   * Static package-level helpers that expose private members of an editor to other classes in this
   * package.
   */
  static void wrapAccess$notifyListeners(final FlowLineOrderEditor editor, final FlowLineOrderEditorEvent.Type eventType) {
    editor.notifyListeners(eventType);
  }
  static AllocationEntryMode wrapAccess$getAllocationMode(final FlowLineOrderEditor editor) {
    return editor.allocationMode;
  }
  static FaAllocationHelper wrapAccess$getAllocationModel(final FlowLineOrderEditor editor) {
    return editor.allocationModel;
  }
  static OpenOrder wrapAccess$getOrder(final FlowLineOrderEditor editor) {
    return editor.order;
  }
  public static AttributeSelector getDefaultFilter() {
    return defaultFilter;
  }
  static ScheduledRunner wrapAccess$getScheduler(final FlowLineOrderEditor editor) {
    return editor.scheduler;
  }
  // Wrapper for the private method to be accessed.
  static void wrapAccess$applyObserving(final FlowLineOrderEditor editor,
      final boolean aflag) {
    editor.applyObserving(aflag);

  }
}
