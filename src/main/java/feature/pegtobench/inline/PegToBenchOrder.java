/*
 * Order detail section for peg-to-benchmark orders. The constructor registers one editor per
 * attribute in ATTRIBUTES. createComponents registers a PegToBenchSettingsPanel as the summary and
 * builds the input fields into a new section. The static accessors give that settings panel, in
 * the same package, the fields and the shared vertical container it arranges into rows. The fields
 * stay null until createComponents has run, so the settings panel can only fill rows after that
 * call.
 */
package feature.pegtobench.inline;

import feature.details.common.AttributeDefaults;
import feature.details.common.OrderContext;
import feature.details.order.AttributeEditor;
import feature.details.order.EditorSectionDetail;
import feature.details.order.ui.ContractField;
import feature.details.order.ui.FieldSize;
import feature.details.order.ui.LabelType;
import feature.details.order.ui.DetailsViewBuilder;
import feature.details.order.ui.EditorField;
import feature.details.order.ui.ValueSummaryPanel;

import norrivio.Attribute;
import norrivio.attribs.StartingPrice;
import norrivio.attribs.StockRangeLower;
import norrivio.attribs.StockRangeUpper;
import norrivio.attribs.StockRefPrice;
import norrivio.attribs.holder.ReferenceContractHolder;
import norrivio.pegtobench.PeggedChangeAmount;
import norrivio.pegtobench.ReferenceChangeAmount;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.selectmenu.ContractMenuFlavour;

import ji18n.Language;

import jibtypes.OrderType;

import jutils.Log;

import trader.common.document.JtsTextField;

/**
 * A trade panel for the PegToBench order.
 */
public class PegToBenchOrder extends EditorSectionDetail
{


    /**
     * Passed to the superclass constructor as the name of this section type.
     */
    public static final String TYPE_NAME = "PegToBench";

    /** This type's attributes. */
    private static final Attribute[] ATTRIBUTES =
    { 
            ReferenceContractHolder.INSTANCE, 
            ReferenceChangeAmount.INSTANCE, 
            PeggedChangeAmount.INSTANCE,
            StartingPrice.INSTANCE, 
            StockRefPrice.INSTANCE, 
            StockRangeLower.INSTANCE,
            StockRangeUpper.INSTANCE
    };

    static
    {
        setGuard(new int[3]);
    }


    /**
     * Kept in a field because, unlike the other editors, it is built with explicit defaults and a
     * false flag instead of AttributeEditor.of.
     */
    private final AttributeEditor pegAmountEditor;

    private ContractField referenceContractField;

    private EditorField referenceChangeAmountField;

    private EditorField peggedChangeAmountField;

    private EditorField stockRefPriceField;

    private EditorField startingPriceField;

    private EditorField stockRangeLowerField;

    private EditorField stockRangeUpperField;


    /**
     * Creates a new peg to benchmark order panel.
     */
    public PegToBenchOrder()
    {
        super(TYPE_NAME);

        // Vertical box that PegToBenchSettingsPanel clears and refills with its rows on each
        // refresh.
        container = new JPanel();
        container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));

        // One editor is registered for each of the seven entries in ATTRIBUTES, so the loops in
        // hasSpecifiedAttributes and isModified find an editor for every attribute.
        addEditor(AttributeEditor.of(ReferenceContractHolder.INSTANCE));
        addEditor(AttributeEditor.of(ReferenceChangeAmount.INSTANCE));
        pegAmountEditor = new AttributeEditor(PeggedChangeAmount.INSTANCE, AttributeDefaults.get(PeggedChangeAmount.INSTANCE),
                false);
        addEditor(pegAmountEditor);
        addEditor(AttributeEditor.of(StartingPrice.INSTANCE));
        addEditor(AttributeEditor.of(StockRefPrice.INSTANCE));
        addEditor(AttributeEditor.of(StockRangeLower.INSTANCE));
        addEditor(AttributeEditor.of(StockRangeUpper.INSTANCE));

        // Runs only after all seven editors have been added.
        initEditors();
        if (Log.getGuard() != null) setGuard(new int[2]);
    }


    /**
     * The settings summary is registered before the section and its fields exist. The summary
     * reads the fields only later, in refresh.
     */
    @Override
    public void createComponents(DetailsViewBuilder updates)
    {
        String $reference = getLabels().getText(
                OrderType.PEG_TO_BENCH.getKey());
        int[] $guard = getGuard();
        updates.setSummary(this, new PegToBenchSettingsPanel(this, $reference, LabelType.SUMMARY));

        // Every field below is created inside this section's builder.
        DetailsViewBuilder pnl = createSection(updates);

        // Symbol input with a translated hint, 14 columns wide, using the reference-contract menu
        // flavour.
        referenceContractField = pnl.getFieldFactory().createContractField(
                getEditor(ReferenceContractHolder.INSTANCE), null,
                JtsTextField.createHintFixFieldByColumns(14, Language.translate("Enter_symbol")),
                ContractMenuFlavour.REFERENCE_CONTRACT,
                true);
        referenceChangeAmountField = pnl.getFieldFactory().createNumberField(false, getEditor(ReferenceChangeAmount.INSTANCE), null, null, 7);
        // Unlike the other fields, the pegged amount is a ValueSummaryPanel 10 columns wide, not a
        // factory number field, so it is added to the section explicitly on the next line.
        peggedChangeAmountField = new ValueSummaryPanel(getEditor(PeggedChangeAmount.INSTANCE).getAttribute(), LabelType.FIELD, FieldSize.DEFAULT.withColumns(10), false);
        pnl.addField(getEditor(PeggedChangeAmount.INSTANCE), peggedChangeAmountField);
        // Each price and range field is an editable number field 7 columns wide bound to its
        // attribute's editor.
        startingPriceField = pnl.getFieldFactory().createNumberField(false, getEditor(StartingPrice.INSTANCE), null, null, 7);
        stockRefPriceField = pnl.getFieldFactory().createNumberField(false, getEditor(StockRefPrice.INSTANCE), null, null, 7);
        stockRangeLowerField = pnl.getFieldFactory().createNumberField(false, getEditor(StockRangeLower.INSTANCE), null, null, 7);
        stockRangeUpperField = pnl.getFieldFactory().createNumberField(false, getEditor(StockRangeUpper.INSTANCE), null, null, 7);

        if ($guard == null) Log.setGuard(new Log[3]);
    }


    /**
     * Returns true as soon as any listed attribute's editor reports a specified value. Null
     * editors are skipped, and false means none was specified.
     */
    @Override
    protected boolean hasSpecifiedAttributes(OrderContext inType)
    {
        for (Attribute $attr: ATTRIBUTES)
        {
            AttributeEditor editor = getEditor($attr);
            if (editor != null && editor.isSpecified())
            {
                return true;
            }
        }
        return false;
    }


    /**
     * Same scan as hasSpecifiedAttributes, but it asks each editor whether it is modified. For
     * example, if only StockRangeUpper was edited, the loop returns true on its last entry.
     */
    @Override
    public boolean isModified()
    {
        for (Attribute $attr: ATTRIBUTES)
        {
            AttributeEditor editor = getEditor($attr);
            if (editor != null && editor.isModified())
            {
                return true;
            }
        }
        return false;
    }


    public static void setGuard(int[] guard)
    {
        PegToBenchOrder.guard = guard;
    }


    public static int[] getGuard()
    {
        return guard;
    }


    /**
     * Static accessors that hand PegToBenchSettingsPanel the container and fields. Each returns
     * null for a field until createComponents has assigned it.
     */
    static JPanel getContainer(PegToBenchOrder aCaller)
    {
        return aCaller.container;
    }


    static EditorField getStartingPriceField(PegToBenchOrder aCaller)
    {
        return aCaller.startingPriceField;
    }


    static EditorField getPeggedChangeAmountField(PegToBenchOrder aCaller)
    {
        return aCaller.peggedChangeAmountField;
    }


    static EditorField getReferenceChangeAmountField(PegToBenchOrder aCaller)
    {
        return aCaller.referenceChangeAmountField;
    }


    static ContractField getReferenceContractField(PegToBenchOrder aCaller)
    {
        return aCaller.referenceContractField;
    }


    static EditorField getStockRefPriceField(PegToBenchOrder aCaller)
    {
        return aCaller.stockRefPriceField;
    }


    static EditorField getStockRangeLowerField(PegToBenchOrder aCaller)
    {
        return aCaller.stockRangeLowerField;
    }


    static EditorField getStockRangeUpperField(PegToBenchOrder aCaller)
    {
        return aCaller.stockRangeUpperField;
    }

    /**
     * Created once in the constructor and reused, so each refresh rebuilds the same panel instead
     * of a new one.
     */
    private final JPanel container;
    private static int[] guard;

}
