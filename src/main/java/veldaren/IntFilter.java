package veldaren;

/**
 * Filters ids by visibility and enablement.
 */
public interface IntFilter {

    boolean isVisible(int id);
    boolean isEnabled(int id);

    /**
     * Shared, stateless filters: ALLOW_ALL passes every id, DENY_ALL passes none.
     */
    static final IntFilter ALLOW_ALL = new AllowAllFilter();
    static final IntFilter DENY_ALL = new DenyAllFilter();
}
