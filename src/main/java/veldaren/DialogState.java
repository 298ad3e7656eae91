package veldaren;

import ji18n.Language;

/**
 * What a {@link MarketDataSelectionDialog} shows: its message, the texts of the use-delayed and
 * proceed options, and the information of the side panel, which shows only when there is some.
 */
public class DialogState {

	private final String message;
	private final String useDelayedText;
	private final String proceedText;
	private final String info;

	/** A state that shows only the message, with the plain option texts. */
	public DialogState(final String message) {
		this(message, Language.get("Use_Delayed_Data"), Language.get("Proceed_Adding"), null);
	}

	protected DialogState(final String message, final String useDelayedText, final String proceedText, final String info) {
		this.message = message;
		this.useDelayedText = useDelayedText;
		this.proceedText = proceedText;
		this.info = info;
	}

	public String getMessage() {
		return message;
	}

	public String getUseDelayedText() {
		return useDelayedText;
	}

	public String getProceedText() {
		return proceedText;
	}

	/** HTML text for the side panel; null where there is no side panel. */
	public String getInfo() {
		return info;
	}

	public boolean isSidePanelVisible() {
		return info != null;
	}
}
