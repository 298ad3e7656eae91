/*
 * Wraps the language-processing result for free-form input and flags itself as natural language,
 * so callers can tell it apart from text and button inputs.
 */
package feature.bot.statemachine;

import feature.bot.nlp.FeedbackRequest;

public class NaturalLanguageInput extends UserInput {

	private FeedbackRequest nlpResult;

	// ------------------------------------------------------------------------
	// Properties
	// ------------------------------------------------------------------------

    public FeedbackRequest getNlpResult() {
    	return nlpResult;
    }

	@Override
	public boolean isNaturalLanguage() {
		return true;
	}

    public NaturalLanguageInput(FeedbackRequest nlpResult) {
        super();

        this.nlpResult = nlpResult;
    }

    @Override
    public String toString() {
    	return nlpResult.toString();
    }

}
