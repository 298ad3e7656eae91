package feature.details.common;

import java.util.Objects;

import norrivio.Attribute;

/**
 * Helpers of the order details' editors.
 */
public final class DetailsHelper {

    private DetailsHelper() {
    }

    /**
     * The holder an editor keeps its state in (the order and quantity it offers choices for): the
     * holder given, which an editor cannot do without.
     */
    public static Attribute<?> ensureHolder(Attribute<?> holder) {
        return Objects.requireNonNull(holder, "an editor needs the attribute it edits");
    }
}
