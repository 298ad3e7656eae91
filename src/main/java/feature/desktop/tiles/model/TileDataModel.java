package feature.desktop.tiles.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Data behind a tile model. init() activates it and runs the tasks queued so far; tasks added
 * while it is active run at once. destroy() deactivates it and drops pending tasks.
 */
public abstract class TileDataModel {

	private final TileModel m_model;
	private final List<ModelTask> m_tasks = new ArrayList<>();
	private boolean m_active;
	private boolean m_embedded;

	protected TileDataModel(final TileModel model) {
		m_model = model;
	}

	protected TileModel getModel() {
		return m_model;
	}

	protected void init(final boolean isEmbedded) {
		final List<ModelTask> pending;
		synchronized (m_tasks) {
			m_embedded = isEmbedded;
			m_active = true;
			pending = new ArrayList<>(m_tasks);
			m_tasks.clear();
		}
		for (ModelTask task : pending) {
			task.execute();
		}
	}

	public boolean isActive() {
		return m_active;
	}

	public boolean isEmbedded() {
		return m_embedded;
	}

	protected void addTask(final ModelTask task) {
		synchronized (m_tasks) {
			if (!m_active) {
				m_tasks.add(task);
				return;
			}
		}
		task.execute();
	}

	public void destroy() {
		synchronized (m_tasks) {
			m_active = false;
			m_tasks.clear();
		}
	}
}
