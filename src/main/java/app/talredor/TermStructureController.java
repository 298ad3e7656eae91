package app.talredor;

import feature.volatilitylab.base.CustomDate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.CalendarWrapper;

import veldaren.wintab.ViewChange;
import veldaren.wintab.ContextListener;
import veldaren.wintab.ModelChange;
import veldaren.wintab.ModelChangeListener;

/**
 * Owns the content of a term structure window and tells its parts of changes: the date menus and
 * date table (ContextListeners) and the linked contents (ModelChangeListeners).
 *
 * @param <T> the content type
 */
public class TermStructureController<T extends DateSelectionContent<T>> {

	private final T content;
	private final List<ContextListener> contextListeners = new CopyOnWriteArrayList<>();
	private final List<ModelChangeListener> modelListeners = new CopyOnWriteArrayList<>();
	private DaySelection days;

	public TermStructureController(T content) {
		this.content = content;
	}

	public T getContent() {
		return content;
	}

	/** The date slots and their selection, kept in the content. */
	public DaySelection getDays() {
		DaySelection result = days;
		if (result == null) {
			days = result = new DaySelection(content.getDates());
		}
		return result;
	}

	/** Whether the chosen day may stand in a slot: the content's validation leaves it as it is. */
	public boolean accept(CalendarWrapper calendar) {
		List<CustomDate> probe = new ArrayList<>();
		probe.add(new CustomDate(calendar));
		return !content.validateDates(probe) && probe.size() == 1;
	}

	/** Tells every listener that the dates changed. */
	public void notifyChanged() {
		fire(new DateChangedEvent(getDays()));
	}

	public void addListener(ContextListener listener) {
		contextListeners.add(listener);
	}

	public void removeListener(ContextListener listener) {
		contextListeners.remove(listener);
	}

	public void addListener(ModelChangeListener listener) {
		modelListeners.add(listener);
	}

	public void removeListener(ModelChangeListener listener) {
		modelListeners.remove(listener);
	}

	/** Sends the change to the ContextListeners, and a model change to the ModelChangeListeners too. */
	protected void fire(ViewChange event) {
		for (ContextListener listener : contextListeners) {
			listener.onEvent(event);
		}
		if (event instanceof ModelChange) {
			for (ModelChangeListener listener : modelListeners) {
				listener.onModelChange((ModelChange) event);
			}
		}
	}
}
