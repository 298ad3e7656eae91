package feature.blotter;

/**
 * Marks the package-visible constructor of {@link PriceLevelOrder}, whose own constructor is
 * private; its callers pass null.
 */
final class ConstructorTag {

    private ConstructorTag() {
    }
}
