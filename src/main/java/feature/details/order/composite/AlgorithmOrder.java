/*
 * Represents one algorithm as an order detail node. Its constructor adds a child selector node
 * that holds an AlgorithmSelector, and whether that selector reports the algorithm as selected
 * gates both preparing and applying. onPrepare either runs the hedge visitor over the children or
 * picks a child to mark selected. onApply copies the children's algo attributes into the request's
 * attribute map and then runs the post visitor. onValidate checks children and attributes only
 * when the request names this algorithm. buildUi and configureField build the search view and one
 * typed input field per attribute. Most methods branch on whether FlowControl.primary() or
 * secondary() is nonzero.
 */
package feature.details.order.composite;

import feature.date.DateValue;
import feature.date.TimeValue;
import feature.date.TimestampValue;
import feature.details.common.AlgorithmDetails;
import feature.details.common.AlgorithmSelector;
import feature.details.common.AttributeProvider;
import feature.details.common.Attributes;
import feature.details.common.OrderRequest;
import feature.details.common.DetailNode;
import feature.details.common.itr.NodeVisitor;
import feature.details.order.AttributeOrderNode;
import feature.details.order.OrderNode;
import feature.details.order.OrderRule;
import feature.details.order.ui.CancelAction;
import feature.details.order.ui.DisplayMode;
import feature.details.order.ui.FieldRegistry;
import feature.details.order.ui.FieldView;
import feature.details.order.ui.DetailSummary;
import feature.details.order.ui.SearchAction;
import feature.details.order.ui.EditorField;
import feature.details.order.ui.ViewBuilder;
import feature.messages.Features;

import norrivio.Attribute;
import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.Algorithm;

import java.text.NumberFormat;
import java.util.Iterator;

import javax.swing.JTextField;

import jclient.ClientApp;

import jmarketrules.MarketRules;

import jutils.CalendarWrapper;
import jutils.Formats;
import jutils.Log;

import trader.common.TraderException;
import trader.common.tag.TagType;

/**
 * <p>
 * An order detail for an algo and its attributes
 * </p>
 */
public class AlgorithmOrder extends AlgorithmDetails<DetailNode> implements OrderNode {
    /**
     * Passed to find() in onPrepare to choose the child that gets marked selected when the
     * algorithm itself is not selected; it is the only visitor field here that is not final.
     */
    private NodeVisitor attributeVisitor;
    /**
     * Run over the children at the end of onApply, after setRequest has handed it the request
     * being applied.
     */
    private final MessageSink postVisitor;
    /**
     * Run over the children in onApply when this order has a real algorithm and the request's map
     * names a different one, before that map is cleared.
     */
    private final ClearAction clearVisitor;
    /**
     * Run over the children in onPrepare once this algorithm is selected; setRequest is called
     * first so it works on the current request.
     */
    private final Instrument2 hedgeVisitor;
    /**
     * Child node whose attribute must stay an AlgorithmSelector, because isSelected, setSelected
     * and setAlgorithm all cast it to that type.
     */
    private final AttributeOrderNode selector;

    /**
     * Constructor
     * 
     * @param algo
     *            the associated algo
     */
    public AlgorithmOrder(final Algorithm algo) {
        super(algo);
        this.attributeVisitor = new RefreshCallback(this);
        this.postVisitor = new MessageSink(this, null);
        this.clearVisitor = new ClearAction(null);
        this.hedgeVisitor = new Instrument2(this, null);
        // Built after super(algo) so getTitle and getAlgorithmName return this algorithm's values;
        // adding it to the children means visitors run over the children also reach it.
        this.selector = AttributeOrderNode.createNamedMulti(this.getTitle(), new AlgorithmSelector(this.getAlgorithmName()));
        this.getChildren().add(this.selector);
        // Runs once per constructed order, registering the algorithm code with a description
        // formatted from its display name through TagType.ALGO_DESCRIPTION.
        FieldRegistry.INSTANCE.register(algo.getCode(), TagType.ALGO_DESCRIPTION.format(new String[]{algo.getDisplayName()}), null);
    }

    @Override
    public boolean isExpandable() {
        return false;
    }

    /**
     * Returns null rather than an empty array, so callers must handle a null rule list.
     */
    @Override
    public OrderRule[] getRules() {
        return null;
    }

    @Override
    public void onPrepare(final OrderRequest request) {
        final boolean b = FlowControl.primary() != 0;
        // The selector is prepared before isSelected is read below, so the selection check sees
        // whatever its onPrepare set.
        this.selector.onPrepare(request);
        // Stored in the inherited evaluated field before either return path, so it is set
        // whichever way the method ends.
        this.evaluated = this.getContext().isActive();
        DetailNode node = this;
        if (b) {
            // When the algorithm is selected, visitors are registered for the request and the
            // hedge visitor gets the request before walking the children; the method then returns
            // without running defaultRender.
            if (this.isSelected()) {
                this.registerVisitors(request);
                this.hedgeVisitor.setRequest(request);
                this.getChildren().accept(this.hedgeVisitor);
                if (b) {
                    return;
                }
            }
            // Otherwise the child that attributeVisitor finds becomes the one to mark selected.
            node = this.getChildren().find(this.attributeVisitor);
        }
        final RsiReport rsiReport = (RsiReport) node;
        // A found child is marked selected; when find yields no child nothing is selected, yet
        // defaultRender still runs over the children.
        if (!b || rsiReport != null) {
            rsiReport.setSelected(true);
        }
        this.getChildren().accept(defaultRender);
    }

    @Override
    public void onApply(final OrderRequest request) {
        final boolean b = FlowControl.primary() != 0;
        // Nothing is applied, and no change is fired, unless this algorithm is selected.
        if (this.isSelected()) {
            final AlgoAttributeMap map = request.getAlgoAttributes();
            final String algoName = map.getAlgorithmName();
            // With the primary flag set, the check block lets applying go on when the request's
            // algorithm name is non-empty, equals this algorithm's name, the request carries an
            // algo override, or the ALGO_DEFAULTS feature is enabled for the client app. Otherwise
            // it returns. For example, an empty name with no override and the feature off returns
            // here without touching the map.
            boolean accepted = Log.isEmpty(algoName);
            check: {
                if (b) {
                    if (!accepted) {
                        break check;
                    }
                    accepted = Log.isEqual(algoName, this.getAlgorithmName());
                }
                if (b) {
                    if (accepted) {
                        break check;
                    }
                    accepted = request.isAlgoOverride();
                }
                if (b) {
                    if (accepted) {
                        break check;
                    }
                    accepted = Features.ALGO_DEFAULTS.isEnabled(ClientApp.getInstance());
                }
                if (!accepted) {
                    return;
                }
            }
            Algorithm algorithm = this.getAlgorithm();
            Algorithm none = Algorithm.NONE;
            collect: {
                AlgorithmOrder order;
                post: {
                    if (b) {
                        // ClearAction runs before the map is cleared, while the map still holds
                        // the other algorithm's name and attributes.
                        if (algorithm != none && !Log.isEqual(algoName, this.getAlgorithmName())) {
                            this.clearVisitor.setRequest(request);
                            this.getChildren().accept(this.clearVisitor);
                        }
                        // The map is emptied even when the algorithm is NONE, so a NONE order
                        // leaves no attributes copied from its children.
                        map.clear();
                        order = this;
                        if (!b) {
                            break post;
                        }
                        algorithm = order.getAlgorithm();
                        none = Algorithm.NONE;
                    }
                    // Only a real algorithm copies attributes from its children.
                    if (algorithm != none) {
                        final Iterator iterator = this.getChildren().iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            final DetailNode timeSalesData = (DetailNode) iterator.next();
                            if (!b) {
                                break collect;
                            }
                            // A child is skipped unless it is an AttributeProvider whose attribute
                            // is an AlgoAttribute.
                            boolean provided = timeSalesData instanceof AttributeProvider;
                            Attribute attribute;
                            fetch: {
                                if (b) {
                                    if (!provided) {
                                        continue;
                                    }
                                    attribute = ((AttributeProvider) timeSalesData).getAttribute();
                                    if (!b) {
                                        break fetch;
                                    }
                                    provided = attribute instanceof AlgoAttribute;
                                }
                                if (!provided) {
                                    continue;
                                }
                                attribute = ((AttributeProvider) timeSalesData).getAttribute();
                            }
                            // copyValue writes the request's value into the result of
                            // Attributes.copyOf rather than into the child's own attribute, and
                            // only results whose owner is null are added to the map.
                            final AlgoAttribute copy = (AlgoAttribute) Attributes.copyOf((AlgoAttribute) attribute);
                            RsiReport.copyValue(request, copy);
                            if (copy.getOwner() == null) {
                                map.add(copy);
                            }
                        } while (b);
                    }
                    // The post visitor runs for every selected order, NONE included, after the map
                    // has been rebuilt.
                    this.postVisitor.setRequest(request);
                    order = this;
                }
                order.getChildren().accept(this.postVisitor);
            }
            // Listeners on the request are notified once per apply, after the map and post visitor
            // have run.
            request.fireChanged();
        }
    }

    /**
     * Indicates if the attached algo is matched
     * 
     * @return true if the attached algo is matched, false otherwise
     */
    public boolean isSelected() {
        return ((AlgorithmSelector) this.selector.getAttribute()).isSelected();
    }

    /**
     * Updates the selection flag
     * 
     * @param selected
     *            the selection flag
     */
    public void setSelected(final boolean selected) {
        ((AlgorithmSelector) this.selector.getAttribute()).setSelected(selected);
    }

    /**
     * Sets the algo
     * 
     * @param algo
     *            the algo
     */
    public void setAlgorithm(final Algorithm algo) {
        ((AlgorithmSelector) this.selector.getAttribute())
                .select((algo == null) ? null : algo.getCode());
    }

    @Override
    public void onValidate(final OrderRequest request) throws TraderException {
        final boolean b = FlowControl.primary() != 0;
        final String algoName = request.getAlgoAttributes().getAlgorithmName();
        // i is 1 when the request names this algorithm and 0 otherwise; with the primary flag set
        // a 0 returns at once, so requests for other algorithms are not validated here, and a 1 is
        // reset to 0 to start the child index.
        int i = Log.isEqual(algoName, this.getAlgorithmName()) ? 1 : 0;
        if (b) {
            if (i == 0) {
                return;
            }
            i = 0;
        }
        while (true) {
            if (i < this.getChildren().size()) {
                try {
                    // Children are validated in list order; the first TraderException stops the
                    // loop and is rethrown unchanged through passThrough.
                    this.getChildren().get(i).onValidate(request);
                    ++i;
                    if (!b) {
                        break;
                    }
                    if (b) {
                        continue;
                    }
                }
                catch (TraderException ex) {
                    throw passThrough(ex);
                }
            }
            try {
                // After every child passes, the attributes as a whole are checked; on failure
                // onPrepare runs again for the request before the exception is rethrown.
                this.validateAttributes(request);
                break;
            }
            catch (TraderException ex) {
                this.onPrepare(request);
                throw ex;
            }
        }
    }

    public void buildUi(final ViewBuilder builder) {
        // Runs the registry's reset action over every child before any view is bound.
        this.getChildren().accept(FieldRegistry.INSTANCE.resetAction());
        final boolean b = FlowControl.secondary() != 0;
        final SearchAction searchAction = new SearchAction(this.getTitle());
        // This order is bound to a SearchAction, and that action's own builder receives the
        // algorithm selector field and the child fields.
        builder.bind(this, searchAction);
        final ViewBuilder childBuilder = searchAction.getBuilder();
        childBuilder.fields().addAlgorithmSelector(this.selector, this.getAlgorithmName());
        AlgorithmOrder order = this;
        if (!b) {
            // With the secondary flag zero and the algorithm NONE, the selector is shown read-only
            // and the children are attached without FilterCallback adding fields for them.
            if (order.getAlgorithm() == Algorithm.NONE) {
                ((DetailSummary) childBuilder.getView(this.selector)).setDisplayMode(DisplayMode.READ_ONLY);
                if (!b) {
                    searchAction.attach(this.getChildren());
                    return;
                }
            }
            order = this;
        }
        // Otherwise FilterCallback walks the children with the inner builder and search action;
        // the children are attached to the search action last on both paths.
        order.getChildren().accept(new FilterCallback(this, childBuilder, searchAction));
        searchAction.attach(this.getChildren());
    }

    protected void configureField(final ViewBuilder builder, final RsiReport attribute) {
        final boolean b = FlowControl.secondary() != 0;
        final AlgoAttribute j = attribute.getAttribute();
        // custom counts only when the attribute asks for a custom editor and, with the secondary
        // flag zero, the builder also has a custom field registered for it.
        boolean custom = j.hasCustomEditor();
        AlgoAttribute labelSource = j;
        if (!b) {
            custom = custom && builder.fields().hasCustomField(attribute);
            // An attribute that is neither visible nor custom is bound as HIDDEN and gets no input
            // field.
            if (!j.isVisible() && !custom) {
                builder.bind(attribute, FieldView.HIDDEN);
                return;
            }
            labelSource = attribute.getAttribute();
        }
        final String g = labelSource.getLabel();
        final Class<?> m = j.getValueType();
        final FieldView field;
        if (b) {
            // the field kind is not looked up on this path
            if (!custom) {
                builder.fields().addTextField(attribute, g);
            }
            else {
                if (m == Integer.class) {
                    builder.fields().addIntegerField(attribute, g);
                }
                builder.fields().addDecimalField(attribute, g);
                builder.fields().addTextField(attribute, g);
            }
            field = builder.getView(attribute);
            if (!(field instanceof EditorField)) {
                return;
            }
        }
        else {
            // only plain input fields get number formatting
            boolean plainField = false;
            // The field kind follows the value type: a custom field first, then Boolean as a check
            // box, the three date kinds as date fields seeded with a new value of the same kind,
            // and enum types as a choice list with the attribute's choices and default. Anything
            // else becomes a plain field.
            if (custom) {
                builder.fields().addCustomField(attribute);
            }
            else if (m.equals(Boolean.class)) {
                builder.fields().addCheckBox(attribute, g);
            }
            else if (m.equals(DateValue.class)) {
                builder.fields().addDateField(attribute, g, new DateValue(new CalendarWrapper()));
            }
            else if (m.equals(TimeValue.class)) {
                builder.fields().addDateField(attribute, g, new TimeValue(new CalendarWrapper()));
            }
            else if (m.equals(TimestampValue.class)) {
                builder.fields().addDateField(attribute, g, new TimestampValue(new CalendarWrapper()));
            }
            else if (AlgoAttribute.isEnumType(m)) {
                builder.fields().addChoice(attribute, g, j.getChoices(), j.getDefaultChoice());
            }
            else {
                plainField = true;
                // Among plain fields, an open list becomes a combo box that is made editable when
                // its view is a CancelAction. Otherwise non-numbers get a text field, Integer,
                // Short and Byte get an integer field, and other Number types such as Double or
                // Long get a decimal field.
                if (j.isOpenList()) {
                    builder.fields().addComboBox(attribute, g);
                    final FieldView comboView = builder.getView(attribute);
                    if (comboView instanceof CancelAction) {
                        ((CancelAction) comboView).setEditable(true);
                    }
                }
                else if (!Number.class.isAssignableFrom(m)) {
                    builder.fields().addTextField(attribute, g);
                }
                else if (m == Integer.class || m == Short.class || m == Byte.class) {
                    builder.fields().addIntegerField(attribute, g);
                }
                else {
                    builder.fields().addDecimalField(attribute, g);
                }
            }
            if (plainField) {
                final FieldView view = builder.getView(attribute);
                if (view instanceof EditorField) {
                    final EditorField p4 = (EditorField) view;
                    final int s = j.getPrecision();
                    // Doubles get a format without grouping whose fraction digits are capped at
                    // the attribute's precision, and a precision of Integer.MAX_VALUE skips the
                    // format. For precision 2, the value 1234.5678 is shown with no thousands
                    // separator and at most two decimals.
                    if (m.equals(Double.class) && s != Integer.MAX_VALUE) {
                        final NumberFormat format = Formats.createNumberFormat(MarketRules.DEFAULT);
                        format.setGroupingUsed(false);
                        format.setMaximumFractionDigits(s);
                        p4.setFormat(format);
                    }
                    // Numeric editors whose options include 8192 are narrowed to 4 columns; the
                    // cast needs the editor's component to be a JTextField.
                    if (p4.getOptions().has(8192) && Number.class.isAssignableFrom(m)) {
                        ((JTextField) p4.getComponent()).setColumns(4);
                    }
                }
            }
            field = builder.getView(attribute);
            // Only a DetailSummary view gets the options set below; any other view ends the method
            // here.
            if (!(field instanceof DetailSummary)) {
                return;
            }
        }
        final DetailSummary resultLabel = (DetailSummary) field;
        // Option 128 is added to every DetailSummary field that reaches this point.
        resultLabel.setOptions(resultLabel.getOptions().with(128));
        // With the secondary flag zero, option 2048 is added only for required attributes that are
        // not open lists; an optional attribute returns before that.
        boolean restricted = j.isRequired();
        if (!b) {
            if (!restricted) {
                return;
            }
            restricted = j.isOpenList();
        }
        if (!restricted) {
            resultLabel.setOptions(resultLabel.getOptions().with(2048));
        }
    }

    /**
     * These static helpers forward to the instance's applyValues, and the three of them make the
     * same call.
     */
    static void applyValues(final AlgorithmOrder order, final OrderRequest request) {
        order.applyValues(request);
    }

    static void reapplyValues(final AlgorithmOrder order, final OrderRequest request) {
        order.applyValues(request);
    }

    /**
     * Both this and supports forward to the instance's isSupported.
     */
    static boolean isSupported(final AlgorithmOrder order, final AlgoAttribute attribute) {
        return order.isSupported(attribute);
    }

    static void updateValues(final AlgorithmOrder order, final OrderRequest request) {
        order.applyValues(request);
    }

    static boolean supports(final AlgorithmOrder order, final AlgoAttribute attribute) {
        return order.isSupported(attribute);
    }

    /**
     * Returns its argument unchanged, so onValidate rethrows the child's original exception.
     */
    private static TraderException passThrough(TraderException ex) {
        return ex;
    }
}
