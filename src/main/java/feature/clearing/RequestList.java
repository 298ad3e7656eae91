package feature.clearing;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The clearing keys of a request to the front end: those asked for, then those it answered. The
 * answers arrive on the front end's thread while the windows read the list.
 */
public class RequestList extends CopyOnWriteArrayList<ClearingKey> {
	private static final long serialVersionUID = 1L;
}
