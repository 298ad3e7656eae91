package feature.optionexercise.data;

/**
 * How an option exercise row came about: an expiry (NONE), an early exercise the account holder
 * asked for, or an early exercise the server notifies of before a dividend.
 */
public enum OptionExerciseMode
{
    NONE,
    EARLY_EXERCISE,
    EARLY_NOTIFY
}
