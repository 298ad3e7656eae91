package jcolumn;

/**
 * A column whose data comes from an outside provider the user signs on to.
 */
public interface SsoColumn {

    /** The key of the provider's sign-on. */
    String getSsoKey();
}
