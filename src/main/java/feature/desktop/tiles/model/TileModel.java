package feature.desktop.tiles.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import veldaren.wintab.TabEvent;
import veldaren.wintab.TabEventListener;
import veldaren.wintab.WintabEvent;
import veldaren.wintab.WintabListener;

/**
 * Model of a desktop tile: holds the tile's data model and tells its listeners of the model's
 * events. Subclasses name the model and react to initialization and observing-status changes.
 */
public abstract class TileModel<T> {

	private final List<WintabListener> m_listeners = new CopyOnWriteArrayList<>();
	private final List<TabEventListener> m_tabListeners = new CopyOnWriteArrayList<>();
	private T m_model;
	private boolean m_active;
	private boolean m_initialized;

	protected TileModel() {
	}

	public T getModel() {
		return m_model;
	}

	protected void setModel(final T model) {
		m_model = model;
	}

	public T getDataModel() {
		return getModel();
	}

	protected void setDataModel(final T model) {
		setModel(model);
	}

	/** The model's name; by default the tile's name. */
	protected String getModelName() {
		return getName();
	}

	protected String getName() {
		return getClass().getSimpleName();
	}

	public boolean isActive() {
		return m_active;
	}

	/**
	 * Activates or deactivates the tile's model. The first activation initializes a data model
	 * that is a TileDataModel, then runs the subclass's initialization.
	 */
	public void setActive(final boolean active) {
		if (m_active == active) {
			return;
		}
		m_active = active;
		if (active) {
			if (!m_initialized) {
				m_initialized = true;
				if (m_model instanceof TileDataModel) {
					((TileDataModel) m_model).init(false);
				}
				onInitialization();
			}
			onActivate();
		} else {
			onDeactivate();
		}
	}

	public void onActivate() {
	}

	public void onDeactivate() {
	}

	protected void onInitialization() {
	}

	/** Called when the observing status of the tile's content changes. */
	protected void onObservingStatusChange() {
	}

	public void addListener(final WintabListener listener) {
		m_listeners.add(listener);
	}

	public void removeListener(final WintabListener listener) {
		m_listeners.remove(listener);
	}

	/** A tab event listener is told of the model's events that are tab events. */
	public void addListener(final TabEventListener listener) {
		m_tabListeners.add(listener);
	}

	public void removeListener(final TabEventListener listener) {
		m_tabListeners.remove(listener);
	}

	/** Runs the task on the data model: at once when it is active, else when it is initialized. */
	protected void execute(final ModelTask task) {
		if (m_model instanceof TileDataModel) {
			((TileDataModel) m_model).addTask(task);
		} else {
			task.execute();
		}
	}

	/** Tells the listeners of an event of the model. */
	protected void postEvent(final WintabEvent event) {
		notifyListeners(event);
	}

	protected void notifyListeners(final WintabEvent event) {
		for (WintabListener listener : m_listeners) {
			listener.onEvent(event);
		}
		if (event instanceof TabEvent) {
			for (TabEventListener listener : m_tabListeners) {
				listener.onEvent((TabEvent) event);
			}
		}
	}

	public void destroy() {
		m_listeners.clear();
		m_tabListeners.clear();
		if (m_model instanceof TileDataModel) {
			((TileDataModel) m_model).destroy();
		}
	}
}
