/*
 * Keeps an already open Swing tooltip current by rebuilding the mouse event that opened it and
 * sending it back to its component. One shared instance records the accepted trigger, plus a
 * tooltip owner and table row whose model holds a listener between setTarget and clearTarget,
 * while refresh only raises a flag. In client mode the constructor builds a repeating timer that
 * is handed the kit, and updateTooltipSync re-sends the event while the tooltip shows and clears
 * the target once the tooltip has closed with a refresh pending. Tooltip visibility is read, and
 * the tip hidden, through private members of ToolTipManager via reflection.
 */
package jutils;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ToolTipManager;

import jclient.TooltipOwner;
import jtable.basic.MouseHandler;
import jtable.rowitem.TableRow;
import jutils.thread.RepeatingTimer;
import optionmodel.MarketDataFilter;
import twslaunch.iserver.ServerContext;

/**
 * This kit is used to update a currently opened tooltip by re-dispatching the mouse event that triggered it.
 */
public final class TooltipUpdateKit implements ViewHost {

    /**
     * The constructor is private, so every caller shares this instance's state.
     */
    public static final TooltipUpdateKit INSTANCE = new TooltipUpdateKit();
    /**
     * A component holding any non-null client property under this key never gets a re-sent event
     * from updateTooltipSync.
     */
    public static final String BLOCKED_KEY = "Blocked";
    /**
     * True only in client mode; when false, most public methods return without effect.
     */
    private final boolean enabled;
    private TooltipTrigger trigger;
    private TooltipOwner owner;
    private TableRow row;

    /**
     * Raised by refresh and, while a tooltip shows with a target set, by updateTooltipSync itself;
     * lowered only after the target is cleared once the tooltip has closed.
     */
    private boolean pendingRefresh;
    private final RepeatingTimer timer;
    /**
     * The same instance is passed to addListener and removeListener, so removal matches the
     * earlier registration.
     */
    private final MarketDataFilter listener = new TopViewFilter(this);

    public boolean isOwner(TooltipOwner owner) {
        return this.owner == owner;
    }

    private static boolean isClientMode() {
        return !ServerContext.getInstance().isServer();
    }

    private TooltipUpdateKit() {
        if (isClientMode()) {
            enabled = true;
            timer = RepeatingTimer.create(1000, new UpdateTimerTask(this));
        } else {
            enabled = false;
            timer = null;
        }
    }

    public void showTooltip(TooltipTrigger triggerEvent) {
        if (enabled) {
            // A null trigger is accepted to drop the current one; a trigger without a mouse event
            // is ignored, since updateTooltipSync reads getMouseEvent() without a null check.
            if (triggerEvent == null || triggerEvent.getMouseEvent() != null) {
                this.trigger = triggerEvent;
                // With no tooltip open the old target is stale, and clearing it unregisters the
                // listener.
                if (!isTooltipShowing()) {
                    clearTarget();
                }
            }
        }
    }

    /** Market data of the target row changed: the open tooltip is updated on the next timer tick. */
    @Override
    public void refresh() {
        pendingRefresh = true;
    }

    public void dispose() {
        if (!enabled) {
            return;
        }
        if (timer == null) {
            return;
        }
        timer.stop();
    }

    private void updateTooltipSync() {
        boolean isClosed = false;
        try {
            boolean showing = isTooltipShowing();
            if (trigger != null && showing && ToolTipManager.sharedInstance() != null) {
                Object source = trigger.getMouseEvent().getSource();
                if (source instanceof JComponent) {
                    JComponent eventSource = (JComponent) trigger.getMouseEvent().getSource();
                    Point mousePosition;
                    // If getMousePosition throws, the tooltip is treated as closed: the trigger is
                    // forgotten and hideTooltip runs at the end.
                    try {
                        mousePosition = eventSource.getMousePosition();
                    } catch (NullPointerException unused) {
                        mousePosition = null;
                        trigger = null;
                        isClosed = true;
                    }
                    if (mousePosition != null) {
                        // getBounds is relative to the parent, while the mouse position is
                        // relative to the component. For a table at (10,40) sized 300x200, a
                        // pointer at (5,5) would fail the test, but with the origin reset to 0,0
                        // it passes.
                        Rectangle localEventSource = eventSource.getBounds();
                        if (eventSource instanceof JTable) {
                            localEventSource.y = 0;
                            localEventSource.x = 0;
                        }
                        if (localEventSource.contains(mousePosition) && eventSource.getClientProperty(BLOCKED_KEY) == null) {
                            MouseEvent originalMouseEvent = trigger.getMouseEvent();
                            // The copy keeps every field of the original except the timestamp and
                            // position, so the tooltip is recomputed for where the pointer is now.
                            MouseEvent newMouseEvent = new MouseEvent(originalMouseEvent.getComponent(),
                                    originalMouseEvent.getID(), System.currentTimeMillis(),
                                    originalMouseEvent.getModifiers(), mousePosition.x, mousePosition.y,
                                    originalMouseEvent.getClickCount(), originalMouseEvent.isPopupTrigger(),
                                    originalMouseEvent.getButton());
                            // Handlers that support updatable tooltips get the event directly; any
                            // other component gets a normal dispatch.
                            if (eventSource instanceof MouseHandler
                                    && ((MouseHandler) eventSource).supportUpdatableToolTip()) {
                                ((MouseHandler) eventSource).updateToolTip(newMouseEvent);
                            } else {
                                eventSource.dispatchEvent(newMouseEvent);
                            }
                        }
                    }
                }
            }
            if (showing) {
                // the target is cleared once the tooltip is gone
                if (owner != null && row != null) {
                    pendingRefresh = true;
                }
            } else {
                // Once the tooltip has closed, a pending refresh clears the target, which also
                // detaches the listener.
                if (pendingRefresh) {
                    clearTarget();
                    pendingRefresh = false;
                }
                // Pinned triggers survive the close so that a later tooltip can reuse them.
                if (trigger != null && !trigger.isPinned()) {
                    trigger = null;
                }
            }
        } catch (Exception exc) {
            Log.error("TooltipUpdateKit.updateTooltipSync exception - ", exc);
            // Any failure during the update is logged, and the tooltip is then hidden.
            isClosed = true;
        }
        if (isClosed) {
            hideTooltip();
        }
    }

    public static void onMouseEvent(MouseEvent evt) {
        if (isClientMode()) {
            // Queued through Log.invokeLater, and only in client mode.
            Log.invokeLater(new MouseEventTask(evt));
        }
    }

    public void scheduleInit() {
        if (enabled) {
            Log.invokeLater(new RefreshTask(this));
        }
    }

    public static boolean isTooltipShowing() {
        boolean installed = isClientMode();
        if (!installed) {
            return false;
        }
        boolean isTooltipVisible = false;
        try {
            // ToolTipManager does not expose its visibility, so read the private flag
            Field field = ToolTipManager.sharedInstance().getClass().getDeclaredField("tipShowing");
            field.setAccessible(true);

            Boolean bv = field.getBoolean(ToolTipManager.sharedInstance());
            isTooltipVisible = bv;
        } catch (Exception exc) {
            Log.warning("updateTooltip exception - " + exc);
        }
        return isTooltipVisible;
    }

    public static void hideTooltip() {
        try {
            if (!isTooltipShowing()) {
                return;
            }
            // Calls the private hideTipWindow; failures are logged, not thrown.
            Method hideToolTipWindowMethod = ToolTipManager.sharedInstance().getClass().getDeclaredMethod("hideTipWindow");
            hideToolTipWindowMethod.setAccessible(true);
            hideToolTipWindowMethod.invoke(ToolTipManager.sharedInstance());
        } catch (Exception exc) {
            Log.warning("TooltipUpdateKit.hideToolTip exception - " + exc.getMessage());
        }
    }

    public void clearTarget() {
        if (!enabled) {
            return;
        }
        // The listener is removed only while the owner is live and has a model, but both fields
        // are reset regardless.
        if (owner != null && !owner.isDisposed() && owner.getModel() != null) {
            this.owner.getModel().removeListener(listener);
        }
        owner = null;
        row = null;
    }

    public void setTarget(TooltipOwner jTree, TableRow row) {
        if (!this.enabled) {
            return;
        }
        // The previous owner's model loses the listener before the new target is stored.
        clearTarget();
        owner = jTree;
        this.row = row;
        // Owner and row are stored even when no listener can be added; registration needs a live
        // owner, a model and a non-null row.
        if (jTree == null || jTree.isDisposed() || owner.getModel() == null) return;
        if (row == null) return;
        jTree.getModel().addListener(listener);
    }

    /**
     * These static accessors expose private state to same-package helpers.
     */
    static TableRow getRow(TooltipUpdateKit kit) {
        return kit.row;
    }

    static boolean isPendingRefresh(TooltipUpdateKit kit) {
        return kit.pendingRefresh;
    }

    static void runUpdateTooltipSync(TooltipUpdateKit kit) {
        kit.updateTooltipSync();
    }

    static TooltipTrigger getTrigger(TooltipUpdateKit kit) {
        return kit.trigger;
    }
}
