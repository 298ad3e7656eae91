package feature.journal.connection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A query for the journal notes of some contracts: at most limit notes, written at or after the
 * given time, in the given order.
 */
public class NoteQuery
{
	private static final String GET_NOTES_TYPE = "get_notes";
	private static final String CONIDS_KEY = "conids";
	private static final String LIMIT_KEY = "limit";
	private static final String SINCE_KEY = "since";
	private static final String ORDERING_KEY = "ordering";

	private static final String[] KEYS = { JournalManager.REQUEST_TYPE_KEY, CONIDS_KEY, LIMIT_KEY, SINCE_KEY, ORDERING_KEY };

	private final List<Integer> conids;
	private final int limit;
	private final long since;
	private final NotesRequest$NoteOrdering ordering;

	public NoteQuery(final List<Integer> conids, final int limit, final long since, final NotesRequest$NoteOrdering ordering) {
		this.conids = new ArrayList<Integer>(conids);
		this.limit = limit;
		this.since = since;
		this.ordering = ordering == null ? NotesRequest$NoteOrdering.NONE : ordering;
	}

	/**
	 * The keys that a query is written under.
	 */
	public static String[] getKeys() {
		return KEYS.clone();
	}

	public JSONObject toJson() throws JSONException {
		final JSONObject query = new JSONObject();
		query.put(JournalManager.REQUEST_TYPE_KEY, GET_NOTES_TYPE);
		query.put(CONIDS_KEY, new JSONArray(conids));
		query.put(LIMIT_KEY, limit);
		query.put(SINCE_KEY, since);
		query.put(ORDERING_KEY, ordering.name());
		return query;
	}
}
