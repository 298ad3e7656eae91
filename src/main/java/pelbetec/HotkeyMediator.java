package pelbetec;

import javax.swing.SwingUtilities;

public class HotkeyMediator {

    protected HotkeyMgr getMgr() {
        return mgr;
    }


    /**
     * A null manager is accepted; fire then dispatches nothing and logs a warning.
     */
    public HotkeyMediator(HotkeyMgr mgr) {
        this.mgr = mgr;
    }


    /**
     * Fires given event. Immediate events are dispatched at once,
     * all others later on the event dispatch thread.
     *
     * @param event hotkey event to fire
     */
    public final void fire(HotkeyEvent event) {
        boolean debug = HotkeyAction.isReleaseMode();

        if (getMgr() != null) {
            if (event.isImmediate()) {
                dispatchToMgr(event);
                if (!debug) return;
            }
            // Non-immediate events are wrapped and queued to run later on the event dispatch
            // thread.
            SwingUtilities.invokeLater(new HotkeyEventTask(this, event));
            if (!debug) return;
        }

        jutils.Log.warn("premature fire call - hotkey mediator should be initialized first");
    }


    /**
     * The event is consumed only when the manager reports that it handled it.
     */
    private void dispatchToMgr(HotkeyEvent event) {
        if (getMgr().fireEvent(event))
            event.consume();
    }


    /**
     * Tries to dispatch given event to hotkey manager.
     * This method directly invokes appropriate hotkey processing method.
     *
     * @param event hotkey event to dispatch
     */
    public final void tryDispatch(HotkeyEvent event) {
        boolean debug = HotkeyAction.isDebugMode();

        if ((debug ? (getMgr() != null) : true) && getMgr().dispatchEvent(event))
            event.consume();
    }

    /**
     * Static entry point for package classes that need the private dispatchToMgr.
     */
    static void forwardDispatch(HotkeyMediator mediator, HotkeyEvent event) {
        mediator.dispatchToMgr(event);
    }


    /**
     * hotkey manager to forward hotkey events to
     */
    private final HotkeyMgr mgr;

}
