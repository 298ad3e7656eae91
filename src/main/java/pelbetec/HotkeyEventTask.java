package pelbetec;

/**
 * Hands a hotkey event that is not immediate to its mediator's manager on the event dispatch
 * thread.
 */
final class HotkeyEventTask implements Runnable {
    private final HotkeyMediator mediator;
    private final HotkeyEvent event;

    HotkeyEventTask(HotkeyMediator mediator, HotkeyEvent event) {
        this.mediator = mediator;
        this.event = event;
    }

    @Override
    public void run() {
        HotkeyMediator.forwardDispatch(mediator, event);
    }
}
