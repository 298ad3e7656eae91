/*
 * Builds the PEGGED_TO_BENCHMARK order-type section. The constructor makes the order-type selector
 * node the section's header and adds seven attribute nodes for the starting price, reference
 * contract, reference price range and change amounts. bindView then adds the section with its
 * heading to the view builder and places one form field per node, finding each node by its
 * attribute. Every attribute that bindView looks up is one the constructor adds, so adding or
 * removing an attribute means changing both methods.
 */
package feature.details.order;

import feature.details.common.OrderTypeSelector;
import feature.details.order.composite.CompositeSection;
import feature.details.order.ui.SectionHeading;
import feature.details.order.ui.DetailTexts;
import feature.details.order.ui.OrderUiStyle;
import feature.details.order.ui.PeggedChangeField;
import feature.details.order.ui.DetailsViewBuilder;

import norrivio.attribs.StartingPrice;
import norrivio.attribs.StockRangeLower;
import norrivio.attribs.StockRangeUpper;
import norrivio.attribs.StockRefPrice;
import norrivio.attribs.holder.ReferenceContractHolder;
import norrivio.pegtobench.PeggedChangeAmount;
import norrivio.pegtobench.ReferenceChangeAmount;

import jclient.selectmenu.ContractMenuFlavour;

import jibtypes.OrderType;

import jutils.Log;

import trader.common.document.JtsTextField;

public class OrderTypeSection extends CompositeSection {

	public static final String orderTypeName = nameOf(OrderType.PEGGED_TO_BENCHMARK);

	public OrderTypeSection() {
		// The selector node goes to the superclass along with the order type; the other attributes
		// follow as children, in the same order in which bindView lays out their fields.
		super(OrderType.PEGGED_TO_BENCHMARK, AttributeOrderNode.create(OrderTypeSelector.INSTANCE));
		addChild(AttributeOrderNode.create(StartingPrice.INSTANCE));
		addChild(AttributeOrderNode.create(ReferenceContractHolder.INSTANCE));
		addChild(AttributeOrderNode.create(StockRefPrice.INSTANCE));
		addChild(AttributeOrderNode.create(StockRangeLower.INSTANCE));
		addChild(AttributeOrderNode.create(StockRangeUpper.INSTANCE));
		addChild(AttributeOrderNode.create(ReferenceChangeAmount.INSTANCE));
		addChild(AttributeOrderNode.create(PeggedChangeAmount.INSTANCE));
		// Called after every child has been added.
		build();
	}

	@Override
	public void bindView(DetailsViewBuilder queryTask) {
		String text = defaultView().getText(OrderType.PEGGED_TO_BENCHMARK.getLabelKey());
		// Read before the form is built; the end of this method may restore it.
		boolean b = AbstractOrderDetail.isInitialized();
		queryTask.addSection(this, new SectionHeading(text, OrderUiStyle.COMBO_STYLE));

		// The fields go into the panel's own builder returned by getBoundView, not into queryTask,
		// which receives only the section and its heading.
		DetailsViewBuilder ui = getBoundView(queryTask);

		ui.getForm().addSelector(lookupByAttribute(OrderTypeSelector.INSTANCE), OrderUiStyle.FIELD_STYLE);
		ui.getForm().addPriceField(lookupByAttribute(StartingPrice.INSTANCE));
		// The reference contract is entered in a fixed text field 20 columns wide that uses the
		// reference-contract menu flavour.
		ui.getForm().addContractField(lookupByAttribute(ReferenceContractHolder.INSTANCE), null, JtsTextField.createFixFieldByColumns(20), ContractMenuFlavour.REFERENCE_CONTRACT, true);
		// Each of these price fields gets its own label string.
		ui.getForm().addLabeledPriceField(lookupByAttribute(StockRefPrice.INSTANCE), "ReferenceStartPrice");
		ui.getForm().addLabeledPriceField(lookupByAttribute(StockRangeLower.INSTANCE), "ReferenceLow");
		ui.getForm().addLabeledPriceField(lookupByAttribute(StockRangeUpper.INSTANCE), "ReferenceHigh");
		ui.getForm().addLabeledPriceField(lookupByAttribute(ReferenceChangeAmount.INSTANCE), "PeggedPriceChange");
		// PeggedChangeAmount gets a custom field built on its node's editor model, with amount
		// styling and a gap of 8 from DetailTexts; it is added through addField instead of the
		// form.
		PeggedChangeField changeField = new PeggedChangeField(lookupByAttribute(PeggedChangeAmount.INSTANCE).getEditorModel(), OrderUiStyle.AMOUNT_STYLE, DetailTexts.DEFAULT.getGap(8), true);
		ui.addField(lookupByAttribute(PeggedChangeAmount.INSTANCE), changeField);

		// Whenever Log.current() is non-null this restores the shared initialized flag to its
		// value on entry, so every detail, panel and action here keeps behaving the same.
		if (Log.current() != null) {
			AbstractOrderDetail.setInitialized(b);
		}
	}

}
