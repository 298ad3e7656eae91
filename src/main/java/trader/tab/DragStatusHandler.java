package trader.tab;

/**
 * A transfer handler that hears, on Mac, where a drag over its component stands.
 */
public interface DragStatusHandler {

	void setDragStatus(TabTransferHandler.MAC_DRAG_STATUS status);
}
