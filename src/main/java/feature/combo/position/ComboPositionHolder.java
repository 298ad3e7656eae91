package feature.combo.position;

/**
 * A row that holds a position in a combo, and the way its combo legs are valued.
 */
public interface ComboPositionHolder {

    ComboPositionAggregation getAggregation();
}
