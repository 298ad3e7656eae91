package feature.algotrader.validation;

/**
 * The validation of a form: a pass collects the form's warnings (check) and shows them. The form
 * calls initialize once it is built, then validate whenever its fields change.
 */
public abstract class Validator extends ValidationHost {

    /** Hooks the form's fields so that their edits validate again. */
    public abstract void initialize();

    /** Adds the warnings of the form as it is now. */
    protected abstract void check(WarningSink sink);

    /** Runs a pass. */
    public void validate() {
        begin();
        check(this);
        end();
    }
}
