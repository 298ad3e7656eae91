package feature.pb.ui.sidecar;

/**
 * Is told when an orders sidecar's cancel request is done: with the orders being cancelled, or
 * null when there was no plan to cancel.
 */
interface CancelListener {
    void onComplete(SidecarOrders cancelled);
}
