/*
 * Sends journal requests to the server as JSON and turns the responses into notes, ids and lists.
 * Each public method builds a JSON object, which buildRequestString stamps with the client
 * capability and serialises. The request is then sent through the client's JsonRequests, and the
 * response future is mapped through a parser. Responses arrive as SessionFixMessage objects, which
 * encodeMessage turns back into JSON before parsing. JSON errors while building mostly come back
 * as failed futures, while errors during parsing are thrown inside the future's stage, so the
 * future completes exceptionally.
 */
package feature.journal.connection;

import feature.secdeffarm.json.JsonEncoder;
import feature.secdeffarm.json.JsonRequest;
import feature.secdeffarm.json.JsonRequests;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import jclient.ClientApp;

import jfix.SessionFixMessage;

import jutils.Log;

import feature.journal.shared.messages.DataBlob;
import feature.journal.shared.messages.Note;
import feature.journal.shared.messages.ShortNote;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JournalManagerImpl implements JournalManager
{
	private static final String CONID_KEY = "conid";
	private static final String CONIDS_KEY = "conids";
	private static final String NOTES_KEY = "notes";
	private static final String CAPABILITY_KEY = "client_capability";
	private static final String GET_NOTE_TYPE = "get_note";
	private static final String DELETE_TYPE = "delete";
	/**
	 * Each request looks up the JsonRequests for this client at send time rather than caching it.
	 */
	private final ClientApp client;

	public JournalManagerImpl(final ClientApp client)
	{
		this.client = client;
	}

	/**
	 * Unlike the other requests, a JSON error while building here is thrown as a RuntimeException,
	 * not returned as a failed future.
	 */
	@Override
	public CompletableFuture<List<Integer>> getConnectionIds() {
		JsonRequest request;
		try {
			request = new JsonRequest(buildRequestString(buildConIdsRequest()));
			final JsonRequests jsonRequests = JsonRequests.forClient(client);
			jsonRequests.send(request);
			// handle passes both the response and any error to parseConIds, so a RuntimeException
			// thrown there becomes the future's failure.
			return request.getResponse().handle(this::parseConIds);
		} catch (final JSONException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public CompletableFuture<Long> saveNote(final Note note) {
		try {
			final JsonRequest jsonRequest = new JsonRequest(buildRequestString(note.toJson()));
			final JsonRequests jsonRequests = JsonRequests.forClient(client);
			jsonRequests.send(jsonRequest);
			// The saved note's id is read from the note_id field of the reply.
			return jsonRequest.getResponse().thenApply(this::parseNoteId);
		} catch (final JSONException e) {
			return failedFuture(e);
		}
	}

	@Override
	public CompletableFuture<Void> deleteNote(final long noteId) {
		try {
			final JsonRequest jsonRequest = new JsonRequest(buildRequestString(buildDeleteRequest(noteId)));
			final JsonRequests jsonRequests = JsonRequests.forClient(client);
			jsonRequests.send(jsonRequest);
			// The reply's content is dropped; the future completes with null once a reply arrives.
			return jsonRequest.getResponse().thenApply(JournalManagerImpl::parseVoid);
		} catch (final JSONException e) {
			return failedFuture(e);
		}
	}

	@Override
	public CompletableFuture<List<ShortNote>> fetchNotes(final NoteQuery query) {
		// Sends the same request as fetchNoteList: both go through requestNotes with the query
		// unchanged.
		return requestNotes(query);
	}

	private CompletableFuture<List<ShortNote>> requestNotes(final NoteQuery query) {
		try {
			final JsonRequest jsonRequest = new JsonRequest(buildRequestString(query.toJson()));
			final JsonRequests jsonRequests = JsonRequests.forClient(client);
			jsonRequests.send(jsonRequest);
			return jsonRequest.getResponse().thenApply(this::parseNotes);
		} catch (final JSONException e) {
			return failedFuture(e);
		}
	}

	@Override
	public CompletableFuture<List<ShortNote>> fetchNoteList(final NoteQuery query) {
		return requestNotes(query);
	}

	@Override
	public CompletableFuture<List<DataBlob>> getImages(final GetImageRequest request) {
		try {
			final JsonRequest jsonRequest = new JsonRequest(buildRequestString(request.toJson()));
			final JsonRequests jsonRequests = JsonRequests.forClient(client);
			jsonRequests.send(jsonRequest);
			return jsonRequest.getResponse().thenApply(JournalManagerImpl::parseImages);
		} catch (final JSONException e) {
			return failedFuture(e);
		}
	}

	@Override
	public CompletableFuture<Note> getNote(final long noteId) {
		try {
			final JsonRequest jsonRequest = new JsonRequest(buildRequestString(buildGetNoteRequest(noteId)));
			final JsonRequests jsonRequests = JsonRequests.forClient(client);
			jsonRequests.send(jsonRequest);
			return jsonRequest.getResponse().thenApply(this::parseNote);
		} catch (final JSONException e) {
			return failedFuture(e);
		}
	}

	private JSONObject encodeMessage(final SessionFixMessage message) throws JSONException {
		// Re-encodes the FIX-style reply as a JSON string and parses it into an object for the
		// parsers below.
		final JsonEncoder encoder = new JsonEncoder(message, 96);
		return new JSONObject(encoder.encode());
	}

	private static String buildRequestString(final JSONObject json) throws JSONException {
		// Adds the capability key to the given object itself before serialising, so the caller's
		// JSON object is changed too.
		json.put(CAPABILITY_KEY, Log.CLIENT_CAPABILITY);
		return json.toString();
	}

	private CompletableFuture failedFuture(final Throwable t) {
		// Lets the request builders report a JSONException through the returned future instead of
		// throwing it.
		final CompletableFuture result = new CompletableFuture();
		result.completeExceptionally(t);
		return result;
	}

	private CompletableFuture<SessionFixMessage> sendRequest(final JsonRequest jsonRequest) {
		final JsonRequests jsonRequests = JsonRequests.forClient(client);
		jsonRequests.send(jsonRequest);
		return jsonRequest.getResponse();
	}

	private static JSONObject buildConIdsRequest() throws JSONException {
		final JSONObject getConIdsRequest = new JSONObject();
		getConIdsRequest.put(JournalManager.REQUEST_TYPE_KEY, CONIDS_KEY);
		return getConIdsRequest;
	}

	private JSONObject buildDeleteRequest(final long noteId) throws JSONException {
		final JSONObject deleteRequest = new JSONObject();
		deleteRequest.put(JournalManager.REQUEST_TYPE_KEY, DELETE_TYPE);
		// The id is sent as a decimal string, so note 42 goes out as "note_id":"42".
		deleteRequest.put(JournalManager.NOTE_ID_KEY, Long.toString(noteId));
		return deleteRequest;
	}

	private JSONObject buildGetNoteRequest(final long noteId) throws JSONException {
		final JSONObject getNoteRequest = new JSONObject();
		getNoteRequest.put(JournalManager.REQUEST_TYPE_KEY, GET_NOTE_TYPE);
		getNoteRequest.put(JournalManager.NOTE_ID_KEY, Long.toString(noteId));
		return getNoteRequest;
	}

	private Note parseNote(final SessionFixMessage message) {
		try {
			// Note.parse receives the whole re-encoded reply.
			return Note.parse(encodeMessage(message));
		} catch (final JSONException e) {
			throw new RuntimeException(e);
		}
	}

	private static List parseImages(final SessionFixMessage message) {
		throw new RuntimeException("not implemented yet");
	}

	private List parseNotes(final SessionFixMessage message) {
		final JSONObject json;
		final String[] queryKeys = NoteQuery.getKeys();
		final List result = new ArrayList();
		final String[] loopKeys = queryKeys;
		try {
			json = encodeMessage(message);
			// Reads the notes array, and each element becomes a ShortNote in order, so a reply
			// with two entries yields a two-element list.
			final JSONArray notes = json.getJSONArray(NOTES_KEY);
			if (notes != null)
			{
				for (int i = 0; i < notes.length(); i++)
				{
					try
					{
						if (loopKeys == null)
						{
							return result;
						}
						result.add(ShortNote.parseShortNote(notes.getJSONObject(i)));
						if (loopKeys == null)
						{
							break;
						}
					} catch (final JSONException e)
					{
						// checkedError hands back the same exception, which the outer catch wraps
						// in a RuntimeException, so one bad element fails the whole list.
						throw checkedError(e);
					}
				}
			}
		} catch (final JSONException e)
		{
			throw new RuntimeException(e);
		}
		return result;
	}

	private static JSONException checkedError(final JSONException e)
	{
		return e;
	}

	private static Void parseVoid(final SessionFixMessage message) {
		return null;
	}

	private Long parseNoteId(final SessionFixMessage message) {
		try {
			// getLong throws when note_id is missing or not numeric, and the save future then
			// fails.
			return encodeMessage(message).getLong(JournalManager.NOTE_ID_KEY);
		} catch (final JSONException e) {
			throw new RuntimeException(e);
		}
	}

	private List parseConIds(final SessionFixMessage message, final Throwable error) {
		final JSONObject json;
		final String[] queryKeys = NoteQuery.getKeys();
		final List ids = new ArrayList();
		final String[] loopKeys = queryKeys;
		try {
			json = encodeMessage(message);
			// Reads the ids in order from the reply's conid array; for example {"conid":[11,12]}
			// gives [11, 12].
			final JSONArray conids = json.getJSONArray(CONID_KEY);
			if (loopKeys == null)
			{
				return ids;
			}
			if (ids != null)
			{
				for (int i = 0; i < conids.length(); i++)
				{
					try
					{
						ids.add(conids.getInt(i));
						if (loopKeys == null)
						{
							break;
						}
					} catch (JSONException e)
					{
						throw checkedError(e);
					}
				}
			}
		} catch (final JSONException e)
		{
			throw new RuntimeException(e);
		}
		return ids;
	}
}
