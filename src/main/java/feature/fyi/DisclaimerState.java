package feature.fyi;

/**
 * What the FYI sidecar shows besides the notifications: the state of the disclaimers that the user
 * must acknowledge.
 */
class DisclaimerState {
	private final State state = new State();

	State state() {
		return state;
	}

	/** The disclaimers' text, and whether the user has acknowledged it. */
	static final class State {
		private volatile String text = "";
		private volatile boolean accepted;

		boolean isAccepted() {
			return accepted;
		}

		String text() {
			return text;
		}

		void setText(String text) {
			this.text = text == null ? "" : text;
		}

		void accept() {
			accepted = true;
		}
	}
}
