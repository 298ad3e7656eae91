package feature.tape.query;

import java.util.List;

/**
 * A table that a tape's queries fill with events.
 */
public interface QueryTarget {

	/** The title the table shows, such as the exchange or session it lists. */
	String getTitle();

	/** Whether the table has its first events. */
	boolean isReady();

	/** Adds the events: after the rows it has for future events, before them otherwise. */
	void load(List<?> events, boolean isFuture);
}
