package feature.journal.connection;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.naming.NameNotFoundException;

import jclient.ClientApp;

import trader.common.factory.AccountSearchHandler;

import feature.journal.shared.messages.DataBlob;
import feature.journal.shared.messages.Note;
import feature.journal.shared.messages.ShortNote;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Asynchronous access to journal notes. current() resolves the implementation by name from the
 * client's naming context.
 */
public interface JournalManager extends AccountSearchHandler
{

	public static final String MANAGER_NAME = "JournalManager";
	static final Logger logger = LogManager.getLogger(JournalManager.class);
	/**
	 * Returned when lookup fails. Its methods return null rather than futures, so callers cannot
	 * chain on them.
	 */
	static final JournalManager defaultManager = new NullJournalManager();
	public static final String REQUEST_TYPE_KEY = "request_type";
	public static final String NOTE_ID_KEY = "note_id";

	public static JournalManager current()
	{
		return lookup(ClientApp.getInstance());
	}

	/**
	 * Only NameNotFoundException is handled: it is logged and the fallback is returned. A bound
	 * object of another type fails the cast with ClassCastException.
	 */
	public static JournalManager lookup(final ClientApp client)
	{
		try
		{
			final Object journalManager = client.getRegistry().lookup(JournalManager.MANAGER_NAME);
			return (JournalManager)journalManager;
		} catch (final NameNotFoundException e)
		{
			logger.error("JournalManager was not resolved", e);
			return defaultManager;
		}
	}

	/**
	 * Return a future containing a list of the connection ids
	 **/
	CompletableFuture<List<Integer>> getConnectionIds();

	/**
	 * Save a note to the journal, and return the note's id.
	 * 
	 * @param note
	 *            the note to be saved.
	 * @return the note's id in the <code>CompletableFuture</code>
	 */
	CompletableFuture<Long> saveNote(Note note);

	/** Delete a note with the given id */
    CompletableFuture<Void> deleteNote(long noteId);

	CompletableFuture<List<ShortNote>> fetchNotes(NoteQuery query);

	CompletableFuture<List<ShortNote>> fetchNoteList(NoteQuery query);

	CompletableFuture<List<DataBlob>> getImages(GetImageRequest request);

	CompletableFuture<Note> getNote(long noteId);
}
