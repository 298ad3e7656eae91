/*
 * Edits how a stop or trailing-stop order is adjusted once triggered: the adjusted order type plus
 * trigger price, adjusted stop, stop limit and trailing amount with its unit. applyOrderType
 * enables the panel from the parent order type and fills the type choices, then
 * onAdjustedOrderTypeChanged enables only the fields that type uses. commit writes the fields to
 * the order and refresh reads them back. Double.MAX_VALUE serves as the unset trailing amount in
 * both directions.
 */
package trader.order.entry;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

import norrivio.attribs.holder.HolderFactory;

import ji18n.Language;

import jibtypes.OrderTypeChoices;
import jibtypes.OrderType;

import veldaren.LabeledNumberField;
import veldaren.SelectorBase;

import jutils.Log;
import trader.common.ComponentFactory;
import trader.common.OrderClassifier;
import trader.common.TraderException;
import trader.common.composite.ComponentElement;
import trader.common.tag.TagType;
import trader.order.Unit;
import trader.order.preview.PreviewHandler;
import twslaunch.trader.common.tag.Tag;

public class TrailingStopAdjustPanel extends OrderEntryBase implements Distanced {

	/**
	 * Message for a missing trigger price; commit throws it for any adjusting order type with an
	 * empty trigger field.
	 */
	public static final String adjustTag = TagType.FIELD_REQUIRED.format(new Tag[]{TagType.TRIGGER_PRICE});
	public static final ComponentElement adjustElement = new ComponentElement("adjust_panel", Language.get("Adjust"),//$NON-NLS-1$ //$NON-NLS-2$
			Language.get("Adjust_Stop_Trailing_Stop"));	//$NON-NLS-1$
	private final SelectorButton orderTypeBox;
	private final LabeledNumberField triggerPriceField;
	private final LabeledNumberField adjustedStopPriceField;
	private final LabeledNumberField adjustedStopLimitField;
	private final LabeledNumberField trailingAmountField;
	private final JComboBox unitCombo;
	private final JLabel trailingAmountLabel;
	private final PreviewHandler previewHelper;

	public OrderType getOrderType() {
		return orderTypeBox.getSelectedOrderType(); 
	}
	
	SelectorBase getOrderTypeComponent() {
		return orderTypeBox; 
	}
	
	@Override
	public FeatureKey getSelector() {
		return FeatureFlags.TRAILING_STOP_ADJUST;
	}
	
	public TrailingStopAdjustPanel(OrderPanelHost context) {
		super(context, adjustElement);
		orderTypeBox = new SelectorButton(FeatureFlags.TRAILING_STOP_ADJUST);
		triggerPriceField = LabeledNumberField.create("Trigger_Price");	//$NON-NLS-1$
		adjustedStopPriceField = LabeledNumberField.create("Adjusted_Stop_Price");	//$NON-NLS-1$
		adjustedStopLimitField = LabeledNumberField.create("Adjusted_Stop_Limit_Price");	//$NON-NLS-1$
		trailingAmountField = LabeledNumberField.create("Adjusted_Trailing_Amount");	//$NON-NLS-1$
		// Choices come from Unit.TRAILING_UNITS; setUnitState clears or defaults the selection.
		unitCombo = new JComboBox(Unit.TRAILING_UNITS);
		// The label is built from the trailing amount field's own label text and passed that
		// field.
		trailingAmountLabel = new AttributeLabel(trailingAmountField.getLabel(), trailingAmountField);
		previewHelper = new AdjustPreviewHandler(this);
		trailingAmountField.setColumns(5);
		add("Adjust_to_Order_Type", orderTypeBox);	//$NON-NLS-1$
		addFieldRow(triggerPriceField);
		addFieldRow(adjustedStopPriceField);
		addFieldRow(adjustedStopLimitField);
		addLabeledRow(trailingAmountLabel, trailingAmountField, unitCombo);

		ComponentFactory.bindUnit(trailingAmountField, unitCombo);
		orderTypeBox.addActionListener(new OrderTypeListener(this));
	}
	
	@Override
	protected JPanel createPanel() {
		return new TrailingStopAdjustPanelView(this);
	}

	private void addFieldRow(final LabeledNumberField field) {
		// A field without a label is logged as an error but still added, keyed by its (empty)
		// label.
		if(!Log.isNotEmpty(field.getLabel())) {
			Log.error("field does not have a label [" + field + "]");	//$NON-NLS-1$ //$NON-NLS-2$
		}
		add(field.getLabel(), field);
	}

	private void onAdjustedOrderTypeChanged() {
		OrderType orderType = orderTypeBox.getSelectedOrderType();
		// A read-only order disables every field below regardless of the order type.
		boolean editable = !getOrder().isReadOnly();
		setFieldState(triggerPriceField, orderType.hasTriggerPrice(), editable);
		setFieldState(adjustedStopPriceField, orderType.hasAdjustedStopPrice(), editable);
		setFieldState(adjustedStopLimitField, orderType.hasAdjustedStopLimitPrice(), editable);
		setFieldState(trailingAmountField, orderType.hasTrailingAmount(), editable);
		boolean hasTrailingAmount = orderType.hasTrailingAmount();
		boolean unitEditable;
		// Unit editability: false for a read-only order, the UNIT_SELECTABLE match when an
		// instrument is known, and true when it is not.
		if(!editable)
			unitEditable = false;
		else if(getOrder().getInstrument() != null)
			unitEditable = OrderClassifier.UNIT_SELECTABLE.matches(getOrder().getInstrument());
		else
			unitEditable = true;
		setUnitState(unitCombo, hasTrailingAmount, unitEditable);
	}

	/**
	 * Sets the state on a price field; a field the order type does not use is cleared.
	 * @param relevant <code>true</code> if the order type uses <code>field</code>
	 * @param editable <code>true</code> if the order may be edited
	 */
	private void setFieldState(LabeledNumberField field, boolean relevant, final boolean editable) {
		boolean enabled = relevant && editable;
		setComponentEnabled((Component) field, enabled);
		// Double.MAX_VALUE is written into a field the type does not use; the panel uses the same
		// value as the unset trailing amount in commit and refresh.
		if(!relevant)
			field.setValue(Double.MAX_VALUE);
	}

	private void setUnitState(final JComboBox unitCombo, final boolean relevant, final boolean editable) {
		setComponentEnabled(unitCombo, relevant && editable);
		// Clearing the unit here makes commit store Double.MAX_VALUE as the trailing amount and
		// leave the order's trailing unit unchanged.
		if(!relevant) {
			unitCombo.setSelectedItem(null);
			return;
		}
		// fall back to the first unit when none is selected
		if(unitCombo.getSelectedItem() == null && unitCombo.getItemCount() > 0)
			unitCombo.setSelectedIndex(0);
	}	

	/**
	 * Nothing is checked here; missing prices are reported by commit.
	 */
	@Override
	public void validateInput()
	throws TraderException {
	}

	@Override
	public void commit()
	throws TraderException {
		OrderType ordertype;
		ordertype = orderTypeBox.getSelectedOrderType();
		// The adjusted type is stored even when it does not adjust; such types return before any
		// field is checked or written.
		getOrder().setAdjustedOrderType(ordertype);
		if(!ordertype.isAdjusting())
			return;
		// Trigger price is required for every adjusting type; stop and stop-limit prices only when
		// the type requires them.
		if(triggerPriceField.isEmpty())
			throw new TraderException(adjustTag, triggerPriceField);
		if(adjustedStopPriceField.isEmpty() && ordertype.requiresStopPrice())
			throw TraderException.forField(adjustedStopPriceField);
		if(adjustedStopLimitField.isEmpty() && ordertype.requiresStopLimitPrice())
			throw TraderException.forField(adjustedStopLimitField);
		Unit unit;
		unit = (Unit)unitCombo.getSelectedItem();
		double trailingAmount;
		// Example: with no unit selected the trailing amount becomes Double.MAX_VALUE, otherwise
		// the unit parses the field text against the contract.
		if(unit == null)
			trailingAmount = Double.MAX_VALUE;
		else
			trailingAmount = unit.parse(trailingAmountField.getText(), getContract(), trailingAmountField, getDisplayContext());
		getOrder().setTriggerPrice(triggerPriceField.getValue(getContract(), true, getOrder()));
		getOrder().setAdjustedStopPrice(adjustedStopPriceField.getValue(getContract(), true, getOrder()));
		getOrder().setAdjustedStopLimitPrice(adjustedStopLimitField.getValue(getContract(), true, getOrder()));
		getOrder().setAdjustedTrailingAmount(trailingAmount);
		// Without a unit the order's existing trailing unit is kept.
		if(unit == null)
			return;
		getOrder().getDetails().setTrailingUnit(unit);
	}

	@Override
	public void refresh() {
		triggerPriceField.setValue(getOrder().getTriggerPrice(), getContract(), getOrder());
		adjustedStopPriceField.setValue(getOrder().getAdjustedStopPrice(), getContract(), getOrder());
		Unit unit;
		unit = getOrder().getDetails().getTrailingUnit();
		adjustedStopLimitField.setValue(getOrder().getAdjustedStopLimitPrice(), getContract(), getOrder());
		unitCombo.setSelectedItem(unit);
		String s;
		// An unset amount (Double.MAX_VALUE) shows as empty text; otherwise the text is the
		// order's trailing amount display value, not the stored adjusted amount.
		s = getOrder().getAdjustedTrailingAmount() != Double.MAX_VALUE ? "" + getOrder().getTrailingAmountDisplay() : "";	//$NON-NLS-1$ //$NON-NLS-2$
		trailingAmountField.setText(s);
		// Applying the parent type last re-enables fields and may overwrite unused ones with
		// Double.MAX_VALUE.
		applyOrderType(getParentOrderType());
	}

	@Override
	public void onModeChanged(int i) {
		// Mode 1 reloads everything, and refresh applies the order type itself; mode 6 changes
		// nothing; every other mode only reapplies the parent order type.
		if(i == 1) {
			refresh();
			return;
		}
		if(i != 6)
			applyOrderType(getParentOrderType());
	}

	public void applyOrderType(final OrderType orderType) {

		boolean isTrailingAdjustedType;
		// Whether the parent order type and entry mode allow adjustment decides whether the whole
		// panel is enabled.
		isTrailingAdjustedType = getOrder().allowsAdjustment(orderType, getEntryMode());
		
		setEnabled(isTrailingAdjustedType);
		
		// The type selector additionally stays disabled for a read-only order.
		setComponentEnabled(orderTypeBox, isTrailingAdjustedType && !getOrder().isReadOnly());
		
		if(isTrailingAdjustedType) {
			// Choices are rebuilt from the order and a holder made for the parent type, account
			// and source, then the order's stored adjusted type is selected again.
			final OrderTypeChoices choices = OrderType.getAdjustTypes(getOrder(), HolderFactory.create(getOrder(), getParentOrderType(), getAccount(), getSource()));
			orderTypeBox.setChoices(choices);
			orderTypeBox.setSelectedOrderType(getOrder().getAdjustedOrderType());
		}
		else {
			orderTypeBox.clearSelection();
		}
		// Runs in both branches so field states always follow the current selection.
		onAdjustedOrderTypeChanged();
	}

	/**
	 * Package-level static accessors expose the private type selector and type-change handler to
	 * other classes in this package.
	 */
	static SelectorButton orderTypeBoxOf(TrailingStopAdjustPanel panel) {
		return panel.orderTypeBox;
	}

	static void handleOrderTypeChanged(TrailingStopAdjustPanel panel) {
		panel.onAdjustedOrderTypeChanged();
	}
}
