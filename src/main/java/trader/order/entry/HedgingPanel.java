/*
 * Shows the hedging part of an order entry inside one BorderLayout container. For built-in hedging
 * it holds an order preview, and for inline hedging it holds an inline hedging editor. refresh
 * swaps which child is shown and, for inline hedging, replaces the duplicate of the order that the
 * inline editor works on. load keeps that duplicate in step with the entry model and sets
 * visibility and enablement. save and validateFields act only while the inline view is visible,
 * and save writes ratio, maximum size and beta back to the real order.
 */
package trader.order.entry;

import norrivio.attribs.hedging.HedgingRatio;
import norrivio.attribs.hedging.MaxHedgingSize;
import norrivio.attribs.hedging.UserBeta;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import feature.details.common.AttributeHandlers;
import feature.details.order.ui.PreviewConfig;
import feature.hedging.inline.InlineHedging;
import feature.inline.InlineView;

import jclient.OpenOrder;
import jclient.order.ColumnSet;

import trader.common.TraderException;
import trader.common.composite.ComponentElement;
import trader.common.tag.TagType;
import trader.order.preview.OrderPreviewPanel;
import trader.order.proc.CloningType;

public class HedgingPanel extends OrderEntryBase {

    public final static ComponentElement element = new ComponentElement("hedging", TagType.HEDGING.getDisplayName(),
                    TagType.HEDGING.getDisplayName());

    private final OrderPreviewPanel preview;
    private final InlineHedging inlineHedging;
    private final InlineView inlineView;
    /**
     * Duplicate of the entry order handed to the inline editor. It is null until refresh meets an
     * order with inline hedging, and it is disposed before each replacement and in flushOrder.
     */
    private OpenOrder clonedOrder;
    private final JPanel container = new JPanel(new BorderLayout());
    /**
     * refresh flips this flag whenever it swaps the preview and the inline view, so each remove
     * call targets the child that is currently added.
     */
    private boolean attached; // true while the preview is shown

    private HedgingState getHedgingState() {
        return (HedgingState) inlineHedging.getState();
    }

    public HedgingPanel(OrderPanelHost o) {
        super(o, element);

        preview = new OrderPreviewPanel("AttachedHedging", PreviewConfig.HEDGING);
        preview.setColumnSet(ColumnSet.HEDGING);
        preview.initialize();
        inlineHedging = new InlineHedgingAdapter(this);
        inlineHedging.init();
        inlineView = inlineHedging.getView();

        // make ourselves explicitly vertical, and the first element is flush
        // with the top of us
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        add(container);
        add(Box.createVerticalGlue());

        container.add(preview);
        attached = true;
    }

    @Override
    public void flushOrder() {
        super.flushOrder();
        if (null != clonedOrder)
            clonedOrder.dispose();
        clonedOrder = null;
    }

    @Override
    public void release() {
        preview.dispose();
        inlineHedging.destroy();
        clonedOrder = null;
    }

    @Override
    public void refresh() {
        // Built-in hedging is checked first, so an order that has it gets the preview even if it
        // also reports inline hedging.
        if (getOrder().hasBuiltInHedging()) {

            // let's make sure we are showing the preview panel
            if (!this.attached) {

                container.remove(inlineView);
                container.add(preview);
                attached = true;

            }

            preview.showOrder(getOrder());
            container.revalidate();
            return;
        }

        // With neither kind of hedging, whichever child is present stays in place and only the
        // layout is redone.
        if (!getOrder().hasInlineHedging()) {
            container.revalidate();
            return;
        }

        // let's make sure we are showing the inline hedging panel
        if (this.attached) {

            container.remove(preview);
            container.add(inlineView, BorderLayout.NORTH);
            attached = false;

        }

        // Each refresh rebuilds the duplicate from the current order, disposing the previous one
        // first so that only one copy is alive.
        if (null != clonedOrder)
            clonedOrder.dispose();

        clonedOrder = new OpenOrder(getOrder(), CloningType.DUPLICATE);
        clonedOrder.setOwner(getOrder().getOwner());
        clonedOrder.setInline(true);

        inlineHedging.setOrder(clonedOrder);

        container.revalidate();
    }

    @Override
    public void load(int operation) {
        OpenOrder hedgingOrder = null;
        boolean tagPreviewActive = false;

        // With built-in hedging, the hedge order is used only for simple order types or when
        // preferences force the hedge preview. Otherwise hedgingOrder stays null, and the panel
        // below is hidden and disabled.
        if (getOrder().hasBuiltInHedging()) { //built in hedging
            if (jibtypes.OrderType.isSimple(getOrderType()) || getOrderEntry().getPreferences().isHedgePreviewForced())
                hedgingOrder = getOrder().getHedgeOrder();
        } else if (getOrder().hasInlineHedging()) { //inline hedging
            hedgingOrder = getOrder();
            // The duplicate exists only after refresh, so before that there is nothing to sync.
            // Otherwise size, side, contract and account are copied onto it, and then recalculate
            // runs.
            if (null != clonedOrder) {
                clonedOrder.setSize(getEntryModel().getQuantityModel().getSize());
                clonedOrder.setSide(getEntryModel().getQuantityModel().getSide());
                clonedOrder.setContract(getEntryModel().getContract());
                clonedOrder.setAccount(getOrder().getAccount());
                clonedOrder.recalculate();
            }
            tagPreviewActive = true;
        }

        if (null != hedgingOrder) {
            // if we have an order show either the preview or the inline view
            preview.setVisible(!tagPreviewActive);
            inlineView.setVisible(tagPreviewActive);
            setEnabled(true);
        } else {
            preview.setVisible(false);
            inlineView.setVisible(false);
            setEnabled(false);
        }
    }

    @Override
    public void save() {
        // load sets the inline view's visibility, so saving is also skipped when load last chose
        // the preview or hid both views.
        if (!getOrder().hasInlineHedging() || !inlineView.isVisible())
            return;

        AttributeHandlers.forAttribute(HedgingRatio.INSTANCE).apply(getHedgingState().getRatio(),
                        getOrder());
        AttributeHandlers.forAttribute(MaxHedgingSize.INSTANCE).apply(getHedgingState().getMaxSize(),
                        getOrder());
        AttributeHandlers.forAttribute(UserBeta.INSTANCE).apply(getHedgingState().getBeta(),
                        getOrder());

        // The summary is updated only after all three attributes are applied, so it reflects the
        // new hedging values.
        getOrderEntry().getViews().getOrderSummary().update(getOrder());
    }

    @Override
    public void validateFields() throws TraderException {
        if (!getOrder().hasInlineHedging() || !inlineView.isVisible())
            return;

        inlineHedging.getEditor().validateInput();
    }

    public int getOrderCount() {
        // Returns 0 without inline hedging or before refresh has built the duplicate. Otherwise
        // the count comes from the duplicate, not from the real order.
        if (!getOrder().hasInlineHedging())
            return 0;

        if (null == clonedOrder)
            return 0;

        return clonedOrder.getOrderCount();
    }
}
