package feature.optionexercise.suggestion;

/**
 * One suggestion message of an account's exercise session: the id the server gave it, which an
 * exercise instruction sent in answer quotes, and the suggestions by key that it carries.
 */
public class ExerciseSuggestion
{
    private final String id;
    private final ExerciseSuggestions suggestions;

    public ExerciseSuggestion(String id, ExerciseSuggestions suggestions)
    {
        this.id = id;
        this.suggestions = suggestions;
    }

    public String id()
    {
        return id;
    }

    public ExerciseSuggestions getSuggestions()
    {
        return suggestions;
    }
}
