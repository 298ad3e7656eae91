package feature.combo.position;

import jfix.ComboLabel;

/**
 * A position row that can stand for a combo in the combo position views.
 */
public interface ComboLabeled {

    /** The label of the combo the row stands for; null for a row that is no combo. */
    ComboLabel getComboLabel();

    void setComboLabel(ComboLabel label);
}
