package scanner.sidecar.vehicle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The filter context of a template sidecar's sections, bound to the data source of one of them;
 * its listeners are told when it is bound to another source.
 */
public class FilterSource implements VehicleContext {

	/** Told when the source is bound or released. */
	public interface Listener {
		void sourceChanged(FilterSource source);
	}

	private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
	private DataSource bound;
	private boolean destroyed;

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public DataSource getBound() {
		return bound;
	}

	/** Reads from the data source from now on. */
	public void bind(DataSource source) {
		if (destroyed || source == bound) {
			return;
		}
		bound = source;
		fire();
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	/** Releases the source and the listeners. */
	public void destroy() {
		destroyed = true;
		bound = null;
		fire();
		listeners.clear();
	}

	private void fire() {
		for (Listener listener : listeners) {
			listener.sourceChanged(this);
		}
	}

	/** The context of the weight selectors: the bound source's; none while unbound. */
	@Override
	public FilterContext getFilterContext() {
		DataSource source = bound;
		return source == null ? null : source.getFilterContext();
	}
}
