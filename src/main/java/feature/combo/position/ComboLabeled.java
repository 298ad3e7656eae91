package feature.combo.position;

/**
 * A position row that can stand for a combo in the combo position views.
 */
public interface ComboLabeled {
}
