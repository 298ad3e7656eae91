package feature.combo.position;

/**
 * A position row whose values come from the legs of a combo.
 */
public interface ComboSource {

    /** How the combo's legs are counted in the row's values. */
    ComboPositionAggregation getAggregation();
}
