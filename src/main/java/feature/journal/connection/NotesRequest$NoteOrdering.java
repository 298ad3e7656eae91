package feature.journal.connection;

/**
 * A way to sort the notes.
 */
public enum NotesRequest$NoteOrdering
{
	/** Order by the text */
	TEXT,
	/** Order by the date */
	DATE,
	/** Order by the symbol */
	SYMBOL,
	/** Do not order */
	NONE
}
