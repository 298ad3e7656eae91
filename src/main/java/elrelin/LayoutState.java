package elrelin;

/**
 * Whether a filter list follows layout changes: ACTIVE sizes it again after each layout,
 * INACTIVE while it is not shown, FROZEN while its size must stay as it is.
 */
enum LayoutState {
    ACTIVE,
    INACTIVE,
    FROZEN
}
