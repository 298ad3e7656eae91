package jalrorio.machingOrder;

/**
 * Told when the matching legs table changes or asks for the focus.
 */
interface LegTableListener {
    void onOrdersUpdated();

    void onFocusRequested();
}
