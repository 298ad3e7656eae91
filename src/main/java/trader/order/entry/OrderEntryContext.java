package trader.order.entry;

import java.awt.GridLayout;
import java.awt.event.FocusListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import norrivio.Attributes;

import jclient.OpenOrder;

import jfix.VolType;

import jibtypes.OrderType;
import jibtypes.RequestType;

import ji18n.Language;

import veldaren.LabeledNumberField;

import trader.common.tag.TagType;

/**
 * The option section of an order ticket: the order's quantity, its volatility and the type that
 * volatility is quoted in, its value, and whether the volatility follows the market (continuous
 * update) or is set by hand. The entry judges attributes with its own order type and market, which
 * may differ from the order's until it is applied.
 */
public class OrderEntryContext extends JPanel {

	private final OrderPanelHost context;
	private final OpenOrder order;
	private final RequestType requestType;
	private final Attributes attributeScope = new Attributes();
	private final JTextField quantityField = new JTextField(6);
	private final LabeledNumberField valueField = new LabeledNumberField(TagType.DEFAULT_VALUE.getDisplayName());
	private final VolatilityField volatilityField = new VolatilityField();
	private final JComboBox<VolType> volTypeBox = new JComboBox<VolType>(VolType.values());
	private final JCheckBox manualUpdateBox = new JCheckBox(Language.getString("Manual_update"));
	private OrderType orderType;
	private String mic;
	private VolType currentVolType;

	public OrderEntryContext(OrderPanelHost context, OpenOrder order) {
		super(new GridLayout(0, 2, 4, 2));
		this.context = context;
		this.order = order;
		this.requestType = order.isTransmitted() ? RequestType.MODIFY_ORDER : RequestType.NEW_ORDER;
		this.orderType = order.getOrderType();
		this.mic = order.getExchange();
		this.currentVolType = VolType.DEFAULT;
		volTypeBox.setSelectedItem(currentVolType);
		quantityField.setText(String.valueOf(order.getSizeValue()));

		quantityField.addFocusListener(new QuantityFocusLostListener(this));
		volTypeBox.addActionListener(new VolatilityUpdateListener(this));
		FocusListener continuous = new ContinuousUpdateFocusListener(this);
		manualUpdateBox.addFocusListener(continuous);

		add(new JLabel(TagType.QUANTITY_LABEL.getDisplayName()));
		add(quantityField);
		add(new JLabel(TagType.VOLATILITY.getDisplayName()));
		add(volatilityField);
		add(new JLabel(Language.getString("Volatility_type")));
		add(volTypeBox);
		add(new JLabel(valueField.getLabel()));
		add(valueField);
		add(new JLabel());
		add(manualUpdateBox);
	}

	/** The ticket window the section stands in. */
	public OrderPanelHost getContext() {
		return context;
	}

	public OpenOrder getOrder() {
		return order;
	}

	public OrderType getOrderType() {
		return orderType;
	}

	/** Judges the attributes with another order type than the order's, until it is applied. */
	public void setOrderType(OrderType orderType) {
		this.orderType = orderType;
	}

	/** The market (MIC) the entry routes to. */
	public String getMic() {
		return mic;
	}

	/** The exchange the entry routes to (its market). */
	public String getExchange() {
		return mic;
	}

	public void setMic(String mic) {
		this.mic = mic;
	}

	/** The attributes the entry's own fields set, which stand over the order's. */
	public Attributes getAttributeScope() {
		return attributeScope;
	}

	public RequestType getRequestType() {
		return requestType;
	}

	/** The volatility type chosen in the section. */
	public VolType getVolType() {
		return (VolType) volTypeBox.getSelectedItem();
	}

	public double getStrike() {
		return order.getInstrument().getStrike();
	}

	/** The option's expiry. */
	public String getTerm() {
		return order.getInstrument().getExpiry();
	}

	/** Writes the value field into the order as its limit price; other text is left. */
	private void applyValueField() {
		try {
			order.setLimitPrice(Double.parseDouble(valueField.getText().trim()));
		} catch (NumberFormatException e) {
			// not a number: the order keeps its price
		}
	}

	static Attributes attributesOf(OrderEntryContext owner) {
		return owner.order.getAttributes();
	}

	static boolean isManualUpdate(OrderEntryContext owner) {
		return owner.manualUpdateBox.isSelected();
	}

	static JTextField quantityFieldOf(OrderEntryContext owner) {
		return owner.quantityField;
	}

	static JTextField getValueField(OrderEntryContext owner) {
		return owner.valueField;
	}

	static void applyValue(OrderEntryContext owner) {
		owner.applyValueField();
	}

	static VolatilityField getVolatilityField(OrderEntryContext owner) {
		return owner.volatilityField;
	}

	/** The volatility type the field's text is in. */
	static VolType getCurrentVolType(OrderEntryContext owner) {
		return owner.currentVolType;
	}

	static void setVolType(OrderEntryContext owner, VolType volType) {
		owner.currentVolType = volType;
	}

	/** The volatility field: a number in percent, as the order's volatility type quotes it. */
	static class VolatilityField extends LabeledNumberField {

		VolatilityField() {
			super(TagType.VOLATILITY.getDisplayName());
		}

		/**
		 * The volatility entered for the option of that strike and term, as a fraction; UNSET while
		 * the field is empty.
		 */
		double readValue(double strike, String term) {
			if (isEmpty()) {
				return UNSET;
			}
			return Double.parseDouble(getText().trim().replace("%", "")) / 100;
		}
	}
}
