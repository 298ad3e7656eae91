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
	WARNING;
}
