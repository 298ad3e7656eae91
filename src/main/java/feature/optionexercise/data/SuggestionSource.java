package feature.optionexercise.data;

import feature.optionexercise.suggestion.ExerciseSuggestion;

/** The last exercise suggestion that reached the page's session; null before the first one. */
public class SuggestionSource {
	private volatile ExerciseSuggestion suggestion;

	public ExerciseSuggestion getSuggestion() {
		return suggestion;
	}

	void setSuggestion(ExerciseSuggestion suggestion) {
		this.suggestion = suggestion;
	}
}
