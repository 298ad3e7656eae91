/*
 * Builds an order-entry section from an Algorithm by making one AttributeElement for each of the
 * algorithm's attributes and each remaining available optional attribute. Displayed ones get a
 * row, and the section hides itself when no row is added. The window is both the context and the
 * element source of its AlgoEvaluator, which is used in validateData and while loadData picks
 * defaults. loadData fills attribute values in three passes over the elements. saveData and commit
 * clear the order's algo attribute map and refill it with clones in priority order. The position,
 * portfolio and account getters read through the order context.
 */
package trader.order.entry;

import jalrotor.def.AccountSpec;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoAttributeEvaluatorElementMap;
import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoContext;
import norrivio.algo.AlgoElementSource;
import norrivio.algo.AlgoEvaluator;
import norrivio.algo.AlgoException;
import norrivio.algo.Algorithm;
import norrivio.attribs.holder.CashQuantityValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.OrderFormatter;

import trader.common.TraderException;
import trader.common.tag.TagType;

public class AlgorithmWindow extends OrderEntryBase implements AlgoContext, AlgoElementSource<AttributeElement>, AlgoEntryView
{
    @Override
    public AlgoAttributeEvaluatorElementMap<AttributeElement> getElements() {
        return this.elements;
    }
    
    /**
     * Holds every element created, including elements for undisplayed attributes that are never
     * added as rows.
     */
    private final AlgoAttributeEvaluatorElementMap<AttributeElement> elements;
    private final AlgoEvaluator<AttributeElement> evaluator;
    private final Algorithm algorithm;
    /**
     * Set once any row is added; if it stays false, the constructor hides the window.
     */
    private boolean ready;
    
    public AlgoEvaluator<AttributeElement> getEvaluator() {
        return this.evaluator;
    }
    
    public Algorithm getAlgorithm() {
        return this.algorithm;
    }
    
    public boolean isReady() {
        return this.ready;
    }
    
    public AlgorithmWindow(final OrderPanelHost source, final Algorithm algorithm) throws AlgoException {
        super(source, algorithm.getComponentElement());
        this.elements = new AlgoAttributeEvaluatorElementMap<AttributeElement>();
        // The window is passed twice, as the evaluator's context and as its source of elements.
        this.evaluator = new AlgoEvaluator<AttributeElement>(this, this);
        this.algorithm = algorithm;
        this.setExpanded(true);
        // A copy of the optional attributes, so removing keys below leaves the algorithm's own map
        // alone; an optional attribute that is already displayed loses its key here and gets no
        // second row.
        final Map<String, AlgoAttribute> unmatched = new HashMap<String, AlgoAttribute>(algorithm.getOptionalAttributes());
        for (final AlgoAttribute attribute : algorithm.getAttributes().values()) {
            final AttributeElement element = new AttributeElement(attribute, this);
            this.elements.add(element);
            if (attribute.isDisplayed()) {
                element.addTo(this);
                unmatched.remove(attribute.getKey());
                this.ready = true;
            }
        }
        // Remaining attributes only get a row when available; cash quantities get a label and focus tracking
        for (final AlgoAttribute attribute : unmatched.values()) {
            if (!attribute.isAvailable()) {
                continue;
            }
            final int type = attribute.getTypeId();
            final AttributeElement element2 = (type == CashQuantityValue.TYPE.getId()) ? new AttributeElement(attribute, this, TagType.CASH_QUANTITY.getText()) : new AttributeElement(attribute, this);
            if (type == CashQuantityValue.TYPE.getId()) {
                element2.getComponent().addFocusListener(new RowFocusListener(this, element2));
            }
            this.elements.add(element2);
            element2.addTo(this);
            this.ready = true;
        }
        // No displayed or available attribute means nothing to show.
        if (!this.ready) {
            this.setVisible(false);
        }
    }
    
    @Override
    public String getTitle() {
        return OrderFormatter.formatDescription(this.getOrderDescriptor());
    }
    
    @Override
    public String getSymbol() {
        return this.getContract().getSymbol();
    }
    
    @Override
    public int getPosition() throws TraderException {
        return this.getOrderContext().getPositionData().getQuantity();
    }
    
    @Override
    public double getMarketValue() throws TraderException {
        return this.getOrderContext().getPortfolioData().getMarketValue();
    }
    
    @Override
    public double getCostBasis() throws TraderException {
        return this.getOrderContext().getPortfolioData().getCostBasis();
    }
    
    @Override
    public double getPnl() throws TraderException {
        // Unlike the other portfolio getters, P&L is asked for this window's contract.
        return this.getOrderContext().getPortfolioData().getPnl(this.getContract());
    }
    
    @Override
    public double getRiskValue() throws TraderException {
        return this.getOrderContext().getPortfolioData().getRiskValue();
    }
    
    @Override
    public AccountSpec getAccountSpec() {
        return this.getAccountInfo().getAccountSpec();
    }
    
    @Override
    public void applyLevel(final int level) {
        // Sets each element's enabled state for the given level, whether or not the element has a
        // row.
        final Iterator iterator = this.getElements().elementIterator();
        while (iterator.hasNext()) {
            ((AttributeElement) iterator.next()).updateEnabled(level);
        }
    }
    
    @Override
    public void validateData() throws TraderException {
        this.evaluator.evaluateAll();
    }
    
    @Override
    public void loadData() {
        final OpenOrder source = this.getOrder();
        final AccountSpec spec = this.getAccountSpec();
        final Instrument2 instrument = this.getInstrument();
        // Pass 1 restores stored values from the order, pass 2 applies defaults, pass 3 refreshes the rows
        for (int budging = 1; budging <= 3; ++budging) {
            final Iterator iterator = this.elements.elementIterator();
            while (iterator.hasNext()) {
                final AttributeElement element = (AttributeElement) iterator.next();
                final AlgoAttribute attribute = element.getAttribute();
                if (budging == 1 && attribute.isPersistent() && attribute.isRestorable()) {
                    // The value is taken from the order's attribute of the same key; the order's
                    // map is left as it is. No such attribute clears the value.
                    final AlgoAttribute src = source.getAlgoAttributes().get(attribute.getKey());
                    attribute.setValue((src == null) ? null : src.getValue());
                    // Restoring a cash-quantity attribute zeroes the order's quantity, even when
                    // the restored value is null.
                    if (attribute.getTypeId() == CashQuantityValue.TYPE.getId()) {
                        source.setQuantity(0);
                    }
                }
                // Only non-persistent attributes take defaults; persistent ones keep what pass 1
                // restored.
                if (budging == 2 && !attribute.isPersistent() && attribute.hasDefaults()) {
                    // Unconstrained attributes ask the provider with a null key; the rest ask with
                    // the default-filter key.
                    final String validatorKey = attribute.isUnconstrained() ? null : TagType.DEFAULT_FILTER.getText();
                    final List<?> defaults = attribute.getDefaultProvider(this).getValues(validatorKey);
                    final Object currentValue;
                    // A preset value wins and the default list is not tried.
                    if ((currentValue = attribute.getPresetValue()) != null) {
                        attribute.setValue(currentValue);
                    }
                    else {
                        // Defaults are tried from last to first, keeping the first one that
                        // evaluates true; index 0 is kept whatever the evaluator says. With
                        // defaults [a, b, c], c is set and evaluated, then b, then a. An empty
                        // list skips the loop and leaves the value unchanged.
                        for (int lookingForDefs = defaults.size() - 1; lookingForDefs >= 0; --lookingForDefs) {
                            attribute.setValue(defaults.get(lookingForDefs));
                            if (lookingForDefs == 0 || this.evaluator.evaluate(element, true)) {
                                break;
                            }
                        }
                    }
                }
                // Rows are enabled at level 1, redrawn, then shown or hidden for the account spec
                // and instrument.
                if (budging == 3) {
                    element.updateEnabled(1);
                    element.refresh();
                    element.updateVisibility(spec, instrument);
                }
            }
        }
    }
    
    @Override
    public void saveData() {
        // Clearing first drops attributes left from an earlier save that the window no longer
        // holds.
        this.getOrder().getAlgoAttributes().clear();
        this.copyAttributesTo(this.getOrder().getAlgoAttributes());
    }
    
    /** The section that picks the exchange: the algo exchange section around the window, else the window. */
    public OrderEntryBase getExchangeSelector() {
        // getAncestorOfClass gives the nearest enclosing AlgoExchangePanel, or null when there is
        // none.
        final java.awt.Container selector = javax.swing.SwingUtilities.getAncestorOfClass(AlgoExchangePanel.class, this);
        return (selector == null) ? this : (OrderEntryBase) selector;
    }
    
    /** Which of the window's inputs take entries. */
    public AlgoAttributeFilter getAttributeFilter() {
        return new AlgoAttributeFilter(this);
    }
    
    /** The ticket checked the window before (validateInput): committing stores its entries into the order. */
    @Override
    public void commit() {
        this.saveData();
    }
    
    /**
     * A null element ranks 0 and a pinned attribute ranks -10, ahead of any sort order above -10;
     * all others rank by their sort order.
     */
    private int priorityOf(final AttributeElement element) {
        if (element == null) {
            return 0;
        }
        if (element.getAttribute().isPinned()) {
            return -10;
        }
        return element.getAttribute().getSortOrder();
    }
    
    public void copyAttributesTo(final AlgoAttributeMap map) {
        // Ascending by priority: a pinned attribute with sort order 3 ranks -10 and is put before
        // an unpinned one with sort order 1. Each element commits its value before its attribute
        // is cloned, so the map gets the committed value in an object separate from the window's.
        this.elements.values().stream().sorted((record1, record2) -> this.priorityOf(record1) - this.priorityOf(record2)).forEach(record -> {
            record.commitValue();
            final AlgoAttribute attr = record.getAttribute();
            // commitValue has already run even when the element has no attribute; only the put is
            // skipped.
            if (attr != null) {
                map.put((AlgoAttribute)attr.clone());
            }
        });
    }
    
    /**
     * Does the same as pass 3 of loadData, without refreshing the element values.
     */
    public void applySpec() {
        final AccountSpec spec = this.getAccountInfo().getAccountSpec();
        final Instrument2 instrument = this.getInstrument();
        final Iterator iterator = this.elements.elementIterator();
        while (iterator.hasNext()) {
            final AttributeElement element = (AttributeElement) iterator.next();
            element.updateEnabled(1);
            element.updateVisibility(spec, instrument);
        }
    }
}
