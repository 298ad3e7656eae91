package feature.journal;

/**
 * Kinds of event JournalModel sends to listeners, wrapped in a JournalTabEvent.
 */
public enum JournalModelEvent$Type
{
	INITIALIZE,
	META_DATA_LOADED,
	JOURNAL_RESET,
	JOURNAL_LOADED,
	WARNING,
	/** A note was added to the journal. */
	ADDED,
	/** A note of the journal changed. */
	UPDATED,
	/** The journal's loading was cancelled. */
	CANCELLED,
	/** The journal's settings changed. */
	MODIFIED,
	/** An information message for the journal. */
	INFO;
}
