package qmor.orderui;

/**
 * Moves the panel of a {@link ComponentMoveListener} to its component again, after the component
 * moved or was resized.
 */
class RelayoutTask implements Runnable {
    private final ComponentMoveListener listener;

    RelayoutTask(ComponentMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        OrdersPanel.refreshLayout(listener.owner);
    }
}
