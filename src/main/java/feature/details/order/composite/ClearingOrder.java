/*
 * Bundles the account, give-up, clearing and clearing-profile attribute nodes into one detail that
 * is always valid and editable and is shown in a plain view. Applying it applies each node to the
 * request and then adds a single shared ClearingProcessor to the request.
 */
package feature.details.order.composite;

import feature.details.common.OrderRequest;
import feature.details.common.OrderState;
import feature.details.common.itr.NodeVisitor;
import feature.details.order.AbstractOrderDetail;
import feature.details.order.AttributeOrderNode;
import feature.details.order.ui.PlainDetailView;
import feature.details.order.ui.DetailsViewBuilder;

import norrivio.attribs.ClearingAttrib;
import norrivio.attribs.holder.AccountHolder;
import norrivio.attribs.holder.ClearingProfileHolder;
import norrivio.attribs.holder.GiveupHolder;

import trader.order.proc.OrderProcessor;

/**
 * <p>
 * A composite order includes account, give-up, clearing attributes
 * </p>
 */
public class ClearingOrder extends AbstractOrderDetail {
    /**
     * Name of the order
     */
    public static final String NAME = "NCUClearing";
    /**
     * One processor, created in the static initializer, is shared by every ClearingOrder and added
     * to the request on each apply.
     */
    private static final OrderProcessor callback;

    public ClearingOrder() {
        super(NAME);
        this.add(AttributeOrderNode.create(AccountHolder.KEY));
        this.add(AttributeOrderNode.create(GiveupHolder.KEY));
        this.add(AttributeOrderNode.create(ClearingAttrib.KEY));
        this.add(AttributeOrderNode.create(ClearingProfileHolder.KEY));
    }

    @Override
    public boolean accepts(final OrderState request) {
        final boolean b = FlowControl.secondary() != 0;
        // With the secondary flag zero, a state with clearing enabled and any child selected is
        // accepted at once. Otherwise acceptance falls back to whether the account node matches,
        // so a state with clearing disabled is accepted exactly when the account matches.
        boolean b2 = request.isClearingEnabled();
        if (!b) {
            if (b2) {
                b2 = this.getChildren().accept(NodeVisitor.ANY_SELECTED);
                if (b) {
                    return b2;
                }
                if (b2) {
                    return true;
                }
            }
            b2 = this.lookupByAttribute(AccountHolder.KEY).isMatched();
        }
        if (b) {
            return b2;
        }
        if (!b2) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public void bindView(final DetailsViewBuilder conditionRender) {
        conditionRender.bind(this, new PlainDetailView());
    }

    @Override
    public void onApply(final OrderRequest request) {
        // Nodes are applied in the order they were added, and the processor is added only after
        // all four have written to the request.
        this.lookupByAttribute(AccountHolder.KEY).onApply(request);
        this.lookupByAttribute(GiveupHolder.KEY).onApply(request);
        this.lookupByAttribute(ClearingAttrib.KEY).onApply(request);
        this.lookupByAttribute(ClearingProfileHolder.KEY).onApply(request);
        request.addProcessor(ClearingOrder.callback);
    }

    static {
        callback = new ClearingProcessor(null);
    }
}
