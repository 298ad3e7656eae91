package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the row behind a page view (a page id and a row id) and repaints it when it changed.
 * Pages register their rows here as they show them.
 */
public class PositionManager
{
	private final Map<PositionView2, Position> rows = new ConcurrentHashMap<PositionView2, Position>();
	private final Map<PositionView2, PositionModel> models = new ConcurrentHashMap<PositionView2, PositionModel>();

	public void register(PositionView2 view, PositionModel model, Position row) {
		rows.put(view, row);
		models.put(view, model);
	}

	public void unregister(PositionView2 view) {
		rows.remove(view);
		models.remove(view);
	}

	/**
	 * The row of the view; null when no page shows it.
	 */
	public Position getRow(PositionView2 view) {
		return rows.get(view);
	}

	/**
	 * Repaints the row of the view in its page.
	 */
	public void update(PositionView2 view) {
		Position row = rows.get(view);
		PositionModel model = models.get(view);
		if (row != null && model != null) {
			model.refreshRow(row);
		}
	}
}
