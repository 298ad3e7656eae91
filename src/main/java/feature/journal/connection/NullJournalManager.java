/*
 * Fallback manager that JournalManager.lookup returns when the registry lookup throws
 * NameNotFoundException. Every method returns null in place of a future, so callers that may
 * receive this instance must check the result for null before chaining on it.
 */
package feature.journal.connection;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import feature.journal.shared.messages.DataBlob;
import feature.journal.shared.messages.Note;
import feature.journal.shared.messages.ShortNote;

final class NullJournalManager implements JournalManager
{
	@Override
	public CompletableFuture<List<ShortNote>> fetchNoteList(NoteQuery query) {

		return null;
	}

	@Override
	public CompletableFuture<Long> saveNote(Note note) {
		return null;
	}

	@Override
	public CompletableFuture<List<ShortNote>> fetchNotes(NoteQuery query) {
		return null;
	}

	@Override
	public CompletableFuture<List<DataBlob>> getImages(GetImageRequest request) {
		return null;
	}

	@Override
	public CompletableFuture<Note> getNote(final long noteId) {
		return null;
	}

	@Override
	public CompletableFuture<List<Integer>> getConnectionIds() {
		return null;
	}

	@Override
	public CompletableFuture<Void> deleteNote(final long noteId) {
		return null;
	}
}
