package feature.optionexercise.data;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One exercise session of the option exercise page: the listing of an account's exercise orders
 * from its start until the manager starts the next one or closes it.
 */
public class ExerciseSession {
	private final AtomicBoolean active = new AtomicBoolean(true);

	public boolean isActive() {
		return active.get();
	}

	void close() {
		active.set(false);
	}
}
