package feature.bot.statemachine;

/**
 * Input given to the bot state machine.
 *
 * A text input carries raw text; an action input matches another input by its text or by its tag's label.
 *
 */
public class UserInput {

    public UserInput() {
	}

    // ------------------------------------------------------------------------
    // Properties
    // ------------------------------------------------------------------------

	public boolean isNaturalLanguage() {
		return false;
	}

	/**
	 * Only a ReplyInput is an answer that goes back to the language server.
	 */
	public boolean isReply() {
		return false;
	}

	/**
	 * Only a TextInput yields text. Every other input, including ActionInput and
	 * NaturalLanguageInput, yields null, so text matching never succeeds for them.
	 */
	public static String textOf(UserInput input) {
	    if (input instanceof TextInput) {
	        return TextInput.getText((TextInput)(input));
	    } else {
	        return null;
	    }
	}

}
