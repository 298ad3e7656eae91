package feature.tabs;

import java.awt.Cursor;
import java.awt.Point;

/**
 * The state of a tab drag shared by the bars of a window: the tab being dragged, the bar it is
 * over and the drop point there. A drop moves the tab to the drop index of the target bar.
 */
public class TabDragHost {
	private DragPayload payload;
	private FilterBar targetBar;
	private Point dropLocation;

	/** A drag of the bar's tab at the index starts. */
	public DragPayload startDrag(FilterBar source, int index) {
		payload = new DragPayload(source, index);
		return payload;
	}

	static FilterBar getTargetBar(TabDragHost host) {
		return host.targetBar;
	}

	static void setTargetBar(TabDragHost host, FilterBar bar) {
		host.targetBar = bar;
	}

	/** Moves the drop point; the target bar marks the index a drop there gives. */
	static void setDropLocation(TabDragHost host, Point location) {
		host.dropLocation = location;
		if (host.targetBar != null && location != null) {
			host.targetBar.getModel().setDropIndex(host.targetBar.indexAt(location));
		}
	}

	/** Moves the dragged tab into the target bar at the drop point and ends the drag. */
	static void performDrop(TabDragHost host, Point location) {
		FilterBar target = host.targetBar;
		DragPayload dragged = host.payload;
		if (target != null && dragged != null) {
			int to = target.indexAt(location != null ? location : host.dropLocation);
			FilterBar source = dragged.getSource();
			int from = dragged.getIndex();
			if (source == target && from < to) {
				to--;
			}
			String title = source.getModel().remove(from);
			target.getModel().insert(to, title);
		}
		clearDropTarget(host);
		host.payload = null;
	}

	/** The drag left the bar: no index is marked any more. */
	static void clearDropTarget(TabDragHost host) {
		if (host.targetBar != null) {
			host.targetBar.getModel().setDropIndex(-1);
			host.targetBar.setCursor(Cursor.getDefaultCursor());
			host.targetBar.repaint();
		}
		host.targetBar = null;
		host.dropLocation = null;
	}
}
