package lannovio;

/**
 * Decides whether a restricted window that changes contract may hand the change to an open window
 * of the same group that already shows that contract.
 */
public final class RestrictedWindowController
{
    /** Whether an open window may be reused for the new contract. */
    public enum Reuse
    {
        ALLOWED,
        NOT_ALLOWED
    }

    private RestrictedWindowController()
    {
    }
}
