package trader.common.tag;

/**
 * Texts of the allocation settings.
 */
public final class TagTexts {

    public static final Tag ALLOCATION = new Tag("Allocation");

    private TagTexts() {
    }
}
