package pelbetec.selection;

import java.util.function.Predicate;

/**
 * A kind of selected item that a window is marked by, such as the options of the option tools.
 */
public final class SelectedItemKind {

    /** Items whose contract is an option. */
    public static final SelectedItemKind OPTIONS = new SelectedItemKind(item -> item.hasContract() && item.getContract().isOption());

    /** Items whose order may have a hedge attached: it is open and its instrument can be hedged. */
    public static final SelectedItemKind ATTACH_HEDGE = new SelectedItemKind(item -> item.getOrder() != null
            && jclient.ClientApp.getInstance().getOrderServices().getHedgingRules().supportsHedging(item.getOrder()));

    private final Predicate<SelectionItem> test;

    private SelectedItemKind(Predicate<SelectionItem> test) {
        this.test = test;
    }

    /** Whether the item is of this kind; no item is. */
    public boolean isEnabled(SelectionItem item) {
        return item != null && test.test(item);
    }
}
