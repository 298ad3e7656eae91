package qmor.orderui;

/**
 * Moves the panel of a {@link ComponentMoveListener} to its component again, after the component
 * moved or was resized.
 */
class ChangeListener2 implements Runnable {
    private final ComponentMoveListener listener;

    ChangeListener2(ComponentMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        OrdersPanel.refreshLayout(listener.owner);
    }
}
