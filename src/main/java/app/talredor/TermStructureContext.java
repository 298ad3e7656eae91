package app.talredor;

import com.ib.jolt.util.Consumer;

import veldaren.wintab.ViewChange;
import veldaren.wintab.ModelChange;

/**
 * The controller of a term structure chart window: besides the dates, it takes the events that
 * the window's settings panels publish through its event sink and hands them to its parts.
 *
 * @param <T> the content type
 */
public class TermStructureContext<T extends TermStructureContent<T>> extends TermStructureController<T> {

	/** The content's settings changed; linked contents sync all values. */
	public static final ModelChange SETTINGS_CHANGED = Change.SETTINGS_CHANGED;
	/** The content's tooltip flag changed. */
	public static final ModelChange TOOLTIPS_CHANGED = Change.TOOLTIPS_CHANGED;

	private enum Change implements ModelChange {
		SETTINGS_CHANGED, TOOLTIPS_CHANGED
	}

	private final Consumer<Object> eventSink = this::publish;

	public TermStructureContext(T content) {
		super(content);
	}

	/** Where the window's panels send their events; each reaches the parts that follow its kind. */
	public Consumer<Object> getEventSink() {
		return eventSink;
	}

	/** The state the settings commit: the content as it stands. */
	public T getState() {
		return getContent();
	}

	protected void publish(Object event) {
		if (event instanceof ViewChange) {
			fire((ViewChange) event);
		}
	}
}
