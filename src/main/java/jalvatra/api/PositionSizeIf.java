package jalvatra.api;

import com.ib.jolt.math.BigDecimals;
import com.ib.jolt.util.DontObfuscate;

import java.math.BigDecimal;

/**
 * A risk container may implement this interface to indicate that that the feed provides an intrinsic size for the object.
 */
@DontObfuscate
public interface PositionSizeIf {

    /**
     * Accessor for the size of the position in the "native" real units of the position.
     *
     * @return the size of the position in the "native" real units of the position, null if feed does not provide a value for the position size.
     */
    BigDecimal getPositionSize();

    /**
     * Accessor for the size of the position in the "native" real units of the position.
     * Passthrough to getPositionSize() by default; implementations may override it.
     *
     * @return the size of the position in the "native" real units of the position, Double.NaN if feed does not provide a value for the position size.
     */
    default double getPositionSizeDouble() {
        final BigDecimal posSize = getPositionSize();
        // The double may be rounded. A null size maps to NaN, so callers must test with
        // Double.isNaN, since NaN never equals itself.
        return posSize == null ? Double.NaN : posSize.doubleValue();
    }

    /**
     * Accessor for zero nature of the position
     *
     * @return true if position is zero-null, false otherwise
     */
    default boolean isEmptyPosition() {
        // Each call fetches the size anew. isNonEmptyPosition negates the same test, so the two
        // disagree only if the size changes between calls.
        return BigDecimals.isNullOrZero(getPositionSize());
    }

    /**
     * Accessor for non-zero nature of the position
     *
     * @return true if position is non-zero, false otherwise
     */
    default boolean isNonEmptyPosition() {
        return !BigDecimals.isNullOrZero(getPositionSize());
    }

}
