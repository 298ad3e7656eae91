package feature.mt.shared;

/**
 * The state of NewsTitleParser inside an option block: the marker being read, whether its value
 * has been opened by a ':' (marking), and whether a payload's closing ';' is pending (flagged).
 */
class ParseState {
	private SharedNewsUtilities$Mode mode = SharedNewsUtilities$Mode.NONE;
	private boolean marking;
	private boolean flagged;

	SharedNewsUtilities$Mode getMode() {
		return mode;
	}

	void setMode(SharedNewsUtilities$Mode mode) {
		this.mode = mode;
	}

	/** A new marker was read: its value is not open yet and nothing is pending. */
	void markSeen() {
		marking = false;
		flagged = false;
	}

	boolean isMarking() {
		return marking;
	}

	void setMarking(boolean marking) {
		this.marking = marking;
	}

	boolean isFlagged() {
		return flagged;
	}

	void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
}
