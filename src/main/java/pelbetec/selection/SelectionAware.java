package pelbetec.selection;

/**
 * An action whose menu item depends on the selection it would act on.
 */
public interface SelectionAware {

    /** Whether the action is offered for the selection at all. */
    boolean isAvailableFor(OrderSelection selection);

    /** Whether the offered action can run on the selection. */
    boolean isEnabledFor(OrderSelection selection);
}
