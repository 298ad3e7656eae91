package feature.tabs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Holds a restored content or window configuration. A content may carry appliers for the window
 * it ends up in; when the content attaches to the window's holder they move there, and they run
 * once the window's configuration is set.
 *
 * @param <T> the type of the held value
 */
public class ContentHolder<T> {
	private T value;
	private final List<Consumer<Object>> appliers = new ArrayList<Consumer<Object>>();

	public ContentHolder(T value) {
		this.value = value;
	}

	public T get() {
		return value;
	}

	/** Adds a change to make to the window configuration that this content ends up in. */
	@SuppressWarnings("unchecked")
	public <W> void addApplier(Consumer<W> applier) {
		appliers.add((Consumer<Object>) applier);
	}

	/** Attaches this holder, with its appliers, to the holder of the window it belongs to. */
	public void attachTo(ContentHolder<?> owner) {
		owner.appliers.addAll(appliers);
	}

	/** @return True if there is no holder or it holds nothing. */
	public static boolean isEmpty(ContentHolder<?> holder) {
		return holder == null || holder.value == null;
	}

	public static <T> void assign(ContentHolder<T> holder, T value) {
		holder.value = value;
	}

	/** Sets the value and runs the appliers of the attached contents on it. */
	public static <T> void setValue(ContentHolder<T> holder, T value) {
		holder.value = value;
		for (Consumer<Object> applier : holder.appliers) {
			applier.accept(value);
		}
	}
}
