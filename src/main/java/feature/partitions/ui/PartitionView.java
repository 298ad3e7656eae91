package feature.partitions.ui;

/**
 * A view of an account's partitions. Its controller attaches the models whose rows the view splits.
 */
public interface PartitionView {
	/** Whether the view was closed; nothing is attached to a closed view. */
	boolean isClosed();

	/** The controller of the view, or null while it has none. */
	Controller getController();

	/** The font the view's grid is drawn in. */
	void setGridFont(java.awt.Font font);

	/** Attaches sources to a view. */
	interface Controller {
		void attach(PartitionSource source, PartitionView view);
	}
}
