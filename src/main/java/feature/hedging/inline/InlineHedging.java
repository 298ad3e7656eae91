package feature.hedging.inline;

import feature.inline.InlineView;

import jclient.OpenOrder;

/**
 * Inline hedging of an order: a view of the hedge's values (ratio, size, beta) that edits a copy
 * of the order, its state as the user left it, and the editor that checks it.
 */
public abstract class InlineHedging {

    private final InlineView view = new InlineView();
    private OpenOrder order;

    /** Builds the view's fields. */
    public void init() {
        build(view);
    }

    public InlineView getView() {
        return view;
    }

    /** Shows the order's hedging values in the view. */
    public void setOrder(OpenOrder order) {
        this.order = order;
        load(order);
    }

    public OpenOrder getOrder() {
        return order;
    }

    /** Lets go of the order and empties the view. */
    public void destroy() {
        order = null;
        view.removeAll();
    }

    /** The values the view holds now. */
    public abstract Object getState();

    public abstract HedgingEditor getEditor();

    protected abstract void build(InlineView view);

    protected abstract void load(OpenOrder order);
}
