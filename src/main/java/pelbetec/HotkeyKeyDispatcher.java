/*
 * A global AWT key event dispatcher that routes key events to hotkey managers. An event is first
 * checked against the focused component: quote-table keys go straight to the quote table, and
 * components inside a HotkeyAwareComponent are left alone. Otherwise the event goes to the manager
 * found through the focus owner's hotkey locator. If nothing handles a key press, and hotkeys are
 * not disabled, it falls back to the main frame's manager for global hotkeys. Returning true tells
 * the focus manager the event was fully handled.
 */
package pelbetec;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

/**
 * Triggers on key events. Searches and runs appropriate hotkey action.
 */
final class HotkeyKeyDispatcher implements KeyEventDispatcher {


    /**
     * Named false result, meaning the event should continue through normal AWT dispatch.
     */
    private static final boolean UNHANDLED = false;


    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        boolean procced = HotkeyAction.isDebugMode();

        // When debug mode is off, no hotkey processing happens, and the result only reflects
        // whether the source is a Component.
        if (!procced) {
            return e.getSource() instanceof Component;
        }
        if (!(e.getSource() instanceof Component)) {
            return UNHANDLED;
        }

        // The focused component must accept the event before local processing runs; a short
        // circuit skips procKey otherwise.
        boolean handled = HotkeyFocusUtils.acceptsKeyEvent((Component) e.getSource(), e) && procKey(e);

        // not handled by the focused component: try global hotkeys
        if (!handled && e.getID() == KeyEvent.KEY_PRESSED && HotkeyFocusUtils.isGlobalHotkey(e)
                && !ClientApp.getInstance().isHotkeysDisabled()) {
            handled = processGlobalHotkey(e);
        }
        return handled;
    }


    /**
     * Processes given key event with the hotkeys of the focused component.
     *
     * @param e key event to process
     * @return true if given event was processed.
     */
    private boolean procKey(KeyEvent e) {
        Component focus = HotkeyFocusUtils.getFocusOwner(e);
        // The event is recreated with the focus owner as its source, so managers see the focused
        // component rather than the original source.
        KeyEvent focusEvent = new KeyEvent(focus, e.getID(), e.getWhen(),
                e.getModifiers(), e.getKeyCode(), e.getKeyChar());

        // Quote-table keys are dispatched to the quote table and treated as handled before any
        // binding lookup.
        boolean done = HotkeyFocusUtils.isQuoteTableKey(e, true);
        if (done) {
            HotkeyFocusUtils.dispatchToQuoteTable(e, focus);
            return true;
        }

        HotkeyAwareComponent hotkeyComponent = focus instanceof HotkeyAwareComponent
                ? (HotkeyAwareComponent) focus
                : (HotkeyAwareComponent) SwingUtilities.getAncestorOfClass(HotkeyAwareComponent.class, focus);
        // Inside a hotkey-aware component the dispatcher steps aside and lets that component do
        // its own key handling.
        if (hotkeyComponent != null) {
            return UNHANDLED;
        }

        HotkeyLocator hotkeyLocator = HotkeyAction.findHotkeyLocator(focus);
        // Without a locator, or with a locator that has no handler, there is nothing to dispatch
        // to.
        if (hotkeyLocator == null || hotkeyLocator.getHotkeyHandler() == null) {
            return UNHANDLED;
        }
        HotkeyMgr mgr = hotkeyLocator.getHotkeyHandler().getHotkeyMgr();
        HotkeyEvent event = new HotkeyKeyEvent(focusEvent);
        if (mgr == null) {
            return UNHANDLED;
        }

        // Keys with a binding act only on KEY_PRESSED. Their typed and released events are
        // reported as unhandled.
        if (mgr.hasBinding(focusEvent)) {
            if (focusEvent.getID() != KeyEvent.KEY_PRESSED) {
                return UNHANDLED;
            }
            // The quote table is passed only when the locator itself is one; otherwise null.
            HotkeyQuoteTable quoteTable = hotkeyLocator instanceof HotkeyQuoteTable ? (HotkeyQuoteTable) hotkeyLocator : null;
            if (mgr.dispatchPressed(event, quoteTable)) {
                // Both the hotkey event and the original key event are consumed so no other
                // listener reacts.
                event.consume();
                e.consume();
                return true;
            }
            return UNHANDLED;
        }

        // Keys without a binding are offered to the manager only on release.
        if (focusEvent.getID() == KeyEvent.KEY_RELEASED && mgr.dispatchEvent(event)) {
            event.consume();
            e.consume();
            return true;
        }
        return UNHANDLED;
    }


    /**
     * Processes given key event with global hotkeys only.
     *
     * @param e key event to process
     * @return true if given event was processed.
     */
    private boolean processGlobalHotkey(KeyEvent e) {
        Component focus = HotkeyFocusUtils.getFocusOwner(e);
        KeyEvent focusEvent = new KeyEvent(focus, e.getID(), e.getWhen(),
                e.getModifiers(), e.getKeyCode(), e.getKeyChar());
        HotkeyEvent event = new HotkeyKeyEvent(focusEvent);
        // Global hotkeys always go through the main frame's hotkey manager, whichever window has
        // focus.
        if (ClientApp.getInstance().getMainFrame().getHotkeyHandler().getHotkeyMgr().fireEvent(event)) {
            event.consume();
            e.consume();
            return true;
        }
        return UNHANDLED;
    }

}
