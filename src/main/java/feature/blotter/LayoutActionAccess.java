package feature.blotter;

/**
 * Marks the package-visible constructor of {@link LayoutActionListener}, whose own constructor is
 * private; its callers pass null.
 */
final class LayoutActionAccess {

    private LayoutActionAccess() {
    }
}
