package jclient.page;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyActionListener;
import pelbetec.HotkeyEvents;
import pelbetec.HotkeyInvocation;
import pelbetec.HotkeyRunner;
import pelbetec.selection.SelectionSource;

/**
  * UI action that wraps around a HotkeyAction instance.
  */
public class HotkeyActionWrapper implements UiAction, HotkeyActionListener {
    private static final int TIMEOUT_MS = 1500;

    /**
     * This is static, so it is shared by every wrapper. A mark from any action counts for all of
     * them.
     */
    private static long lastEventTime = 0;

    public static void markEvent() { lastEventTime = System.currentTimeMillis(); }
    /** True if the last event was marked less than 1500 ms ago. */
    public static boolean wasRecentlyTriggered() {
        // Example: marked at 10000 ms and checked at 11499 gives 1499, which is true; checked at
        // 11500 it is false. It is false before the first mark.
        return System.currentTimeMillis() - lastEventTime < TIMEOUT_MS;
    }

    @Override public ApplicationMode requiredMode() { return hotkeyAction.requiredMode(); }
    @Override public boolean isAutoRepeat() { return hotkeyAction.isAutoRepeat(); }
    @Override public Dimension getPreferredSize() { return hotkeyAction.getPreferredSize(); }
    @Override public Class getActionClass() { return hotkeyAction.getClass(); }
    public HotkeyAction getHotkeyAction() { return hotkeyAction; }
    @Override public feature.selector.SelectionPolicy getSelectionPolicy() {
        return hotkeyAction.getSelectionPolicy();
    }

    public HotkeyActionWrapper(final HotkeyAction hka) {
        hotkeyAction = hka;
    }

    /** Perform an action.
      * @param e             an event causing this action
      * @param actionHandler the handler used when the event is no hotkey event
      */
    @Override
    public void perform(final ActionEvent e,
                        final PageActionHandler actionHandler) {

        // The mark is set before dispatch, so it is stamped even when the dispatch below throws.
        markEvent();

        // Order decides the route. A hotkey event runs with its id; otherwise an enclosing
        // selection source is used; otherwise the handler takes it.
        if (HotkeyEvents.isHotkeyEvent(e)) {
            final int hkId = HotkeyEvents.getHotkeyId(e);
            HotkeyRunner.run(hotkeyAction, new HotkeyInvocation(hkId, e));
        }
        else if (HotkeyAction.findAncestor(SelectionSource.class, e) != null) {
            // Run against the selection source the event came from.
            HotkeyRunner.run(hotkeyAction,
                new HotkeyInvocation(HotkeyAction.findAncestor(SelectionSource.class, e), e));
        }
        else { // otherwise the handler takes it.
            actionHandler.handle(hotkeyAction, e.getSource(), e);
        }
    }

    @Override public void actionPerformed(final ActionEvent event) {
        // This is the Swing listener entry. Events that are neither hotkey nor selection events go
        // to the application's shared action handler.
        perform(event, ClientApp.instance().getActionHandler());
    }

    public pelbetec.selection.SelectionHotkeyAction asSelectionAction() {
        if (hotkeyAction instanceof pelbetec.selection.SelectionHotkeyAction) {
            return (pelbetec.selection.SelectionHotkeyAction) hotkeyAction;
        }
        // Returns null when the wrapped action is not a selection action, so callers must check.
        return null;
    }

    private final HotkeyAction hotkeyAction;
}
