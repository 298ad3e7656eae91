package pelbetec.selection;

/**
 * An action offered for a selection, shown and enabled according to what is selected.
 */
public interface SelectionAction {

    boolean isEnabled(OrderSelection selection);

    boolean isVisible(OrderSelection selection);
}
