package norrivio.attribs.exercise;

/**
 * The instruction suggested for an option position (e.g. exercise before a dividend); an order
 * holds it only when it is not the default one.
 */
public class OptionExerciseSuggestion extends InstructionAttribute
{

    public static final OptionExerciseSuggestion INSTANCE = new OptionExerciseSuggestion();

    /** The attribute that an order's attributes are asked for the suggestion by. */
    public static final OptionExerciseSuggestion KEY = INSTANCE;

    public static final OptionExerciseSuggestion SUGGESTION = INSTANCE;

    public OptionExerciseSuggestion()
    {
        super("Exercise Suggestion");
    }
}
