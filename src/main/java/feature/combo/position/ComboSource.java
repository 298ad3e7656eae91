package feature.combo.position;

/**
 * A position row whose values come from the legs of a combo.
 */
public interface ComboSource {
}
