package pelbetec;

/**
 * Hands a hotkey event that is not immediate to its mediator's manager on the event dispatch
 * thread.
 */
final class MessagePaneFactory implements Runnable {
    private final HotkeyMediator mediator;
    private final HotkeyEvent event;

    MessagePaneFactory(HotkeyMediator mediator, HotkeyEvent event) {
        this.mediator = mediator;
        this.event = event;
    }

    @Override
    public void run() {
        HotkeyMediator.forwardDispatch(mediator, event);
    }
}
