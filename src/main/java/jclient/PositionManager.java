package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Set;

/**
 * Finds the row behind a page view (a page id and a row id) and repaints it when it changed.
 * Pages register their rows here as they show them.
 */
public class PositionManager
{
	private final Map<PageRowKey, Position> rows = new ConcurrentHashMap<PageRowKey, Position>();
	private final Map<PageRowKey, PositionModel> models = new ConcurrentHashMap<PageRowKey, PositionModel>();

	public void register(PageRowKey view, PositionModel model, Position row) {
		committed.remove(view);
		rows.put(view, row);
		models.put(view, model);
	}

	public void unregister(PageRowKey view) {
		rows.remove(view);
		models.remove(view);
	}

	/**
	 * The row of the view; null when no page shows it.
	 */
	public Position getRow(PageRowKey view) {
		return rows.get(view);
	}

	/**
	 * Repaints the row of the view in its page.
	 */
	public void update(PageRowKey view) {
		Position row = rows.get(view);
		PositionModel model = models.get(view);
		if (row != null && model != null) {
			model.refreshRow(row);
		}
	}

	private final Set<PageRowKey> committed = ConcurrentHashMap.newKeySet();

	/**
	 * The view whose row shows the contract (by contract id); null when no page shows it.
	 */
	public PageRowKey findView(Contract contract) {
		if (Contract.isNull(contract)) {
			return null;
		}
		for (Map.Entry<PageRowKey, Position> entry : rows.entrySet()) {
			Instrument2 instrument = entry.getValue().getInstrument();
			if (instrument != null && instrument.getContractId() == contract.getContractId()) {
				return entry.getKey();
			}
		}
		return null;
	}

	/** The page that shows the contract's row; null when none does. */
	public PositionModel findModel(Contract contract) {
		PageRowKey view = findView(contract);
		return view == null ? null : models.get(view);
	}

	/** Whether the change of the view's row was committed since it was registered. */
	public boolean isCommitted(PageRowKey view) {
		return committed.contains(view);
	}

	/** Commits the change of the view's row: it is repainted and counts as committed. */
	public void commit(PageRowKey view) {
		committed.add(view);
		update(view);
	}
}
