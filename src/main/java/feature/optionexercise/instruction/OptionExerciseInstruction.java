package feature.optionexercise.instruction;

import ji18n.Language;

/**
 * What to do with an option position at expiry or before a dividend. The server's suggestion code
 * (FIX tag 6809) is the ordinal of the instruction; a code out of range is no suggestion.
 */
public enum OptionExerciseInstruction
{
    NONE("None", false),
    EXERCISE("Exercise", false),
    LAPSE("Lapse", false),
    DO_NOTHING("Do_Nothing", false),
    EXERCISE_PARTIAL("Exercise_Partial", false),
    LAPSE_PARTIAL("Lapse_Partial", false),
    HOLD_PARTIAL("Hold_Partial", false),
    EXERCISE_DIVIDENDS("Exercise_Dividends", true),
    ASSIGNED_DIVIDENDS("Assigned_Dividends", false),
    MANAGE_POSITION("Manage_Position", false),
    REMOVE("Remove", false);

    private final String key;
    private final boolean earlyRestricted;

    OptionExerciseInstruction(String key, boolean earlyRestricted)
    {
        this.key = key;
        this.earlyRestricted = earlyRestricted;
    }

    public String displayName()
    {
        return Language.get(key);
    }

    /**
     * The name in the choice list: the partial choices ask for a quantity, so they end in an
     * ellipsis.
     */
    public String choiceListDisplayName()
    {
        boolean partial = this == EXERCISE_PARTIAL || this == LAPSE_PARTIAL || this == HOLD_PARTIAL;
        return partial ? displayName() + "..." : displayName();
    }

    public static OptionExerciseInstruction resolveSuggestion(int code)
    {
        OptionExerciseInstruction[] all = values();
        return code >= 0 && code < all.length ? all[code] : NONE;
    }

    /** True for a suggestion that an early exercise, which the server does not make on its own, needs. */
    public static boolean earlyAutoExerciseRestricted(int code)
    {
        return resolveSuggestion(code).earlyRestricted;
    }
}
