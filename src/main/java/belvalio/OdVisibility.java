package belvalio;

/**
 * Which parts of an order preset its editor shows: each part is shown until it is hidden.
 */
public class OdVisibility {

	/** One part of the preset: shown or hidden, and whether the user changed it in the editor. */
	public static class Item {
		private boolean m_visible = true;
		private boolean m_changed;

		public boolean isVisible() { return m_visible; }
		public boolean isShown() { return m_visible; }
		public void setVisible(boolean visible) { m_visible = visible; }
		public void show() { m_visible = true; }
		public boolean isChanged() { return m_changed; }
		public void markChanged() { m_changed = true; }
	}

	private final Item m_amount = new Item();
	private final Item m_auto = new Item();
	private final Item m_fill = new Item();
	private final Item m_oco = new Item();
	private final Item m_displaySize = new Item();
	private final Item m_primaryType = new Item();
	private final Item m_secondaryType = new Item();
	private final Item m_primaryPrice = new Item();
	private final Item m_secondaryPrice = new Item();
	private final Item m_tertiaryPrice = new Item();
	private final Item m_limitValue = new Item();
	private final Item m_unitPrice = new Item();
	private final Item m_unitValue = new Item();
	private final Item m_limitPrice = new Item();
	private final Item m_displayValue = new Item();
	private final Item m_auxType = new Item();
	private final Item m_auxValue = new Item();
	private final Item m_selectorType = new Item();
	private final Item m_selectorValue = new Item();
	private final Item m_quantity = new Item();
	private final Item m_initialSize = new Item();
	private final Item m_subsequentSize = new Item();
	private final Item m_profitTaker = new Item();
	private final Item m_reverseOrder = new Item();
	private final Item m_reverse = new Item();
	private final Item m_adjustedType = new Item();
	private final Item m_adjustedOrderPrice = new Item();
	private final Item m_adjustedQuantityPrice = new Item();
	private final Item m_adjustedTrailingPrice = new Item();
	private final Item m_adjustedTrailingAmount = new Item();
	private final Item m_adjustedStop = new Item();
	// the parts of the preset's order settings page
	private final Item m_triggerMethod = new Item();
	private final Item m_route = new Item();
	private final Item m_account = new Item();
	private final Item m_duration = new Item();
	private final Item m_commissionPolicy = new Item();
	private final Item m_origin = new Item();
	private final Item m_solicitation = new Item();
	private final Item m_stop = new Item();
	private final Item m_postOnly = new Item();
	private final Item m_indic = new Item();
	private final Item m_algo = new Item();
	private final Item m_anonymous = new Item();
	private final Item m_confirm = new Item();
	private final Item m_displayQty = new Item();
	private final Item m_hidden = new Item();
	private final Item m_autoCancelParent = new Item();
	private final Item m_workThisOrder = new Item();
	private final Item m_consCost = new Item();
	private final Item m_oca = new Item();

	public Item getAmount() { return m_amount; }
	public Item getAuto() { return m_auto; }
	public Item getFill() { return m_fill; }
	public Item getOco() { return m_oco; }
	public Item getDisplaySize() { return m_displaySize; }

	public Item primaryType() { return m_primaryType; }
	public Item secondaryType() { return m_secondaryType; }
	public Item primaryPrice() { return m_primaryPrice; }
	public Item secondaryPrice() { return m_secondaryPrice; }
	public Item tertiaryPrice() { return m_tertiaryPrice; }
	public Item limitValue() { return m_limitValue; }
	public Item unitPrice() { return m_unitPrice; }
	public Item unitValue() { return m_unitValue; }
	public Item limitPrice() { return m_limitPrice; }
	public Item displayValue() { return m_displayValue; }
	public Item auxType() { return m_auxType; }
	public Item auxValue() { return m_auxValue; }
	public Item selectorType() { return m_selectorType; }
	public Item selectorValue() { return m_selectorValue; }
	public Item quantity() { return m_quantity; }
	public Item initialSize() { return m_initialSize; }
	public Item subsequentSize() { return m_subsequentSize; }
	public Item profitTaker() { return m_profitTaker; }
	public Item reverseOrder() { return m_reverseOrder; }
	public Item reverse() { return m_reverse; }
	public Item adjustedType() { return m_adjustedType; }
	public Item adjustedOrderPrice() { return m_adjustedOrderPrice; }
	public Item adjustedQuantityPrice() { return m_adjustedQuantityPrice; }
	public Item adjustedTrailingPrice() { return m_adjustedTrailingPrice; }
	public Item adjustedTrailingAmount() { return m_adjustedTrailingAmount; }
	public Item adjustedStop() { return m_adjustedStop; }

	public Item triggerMethod() { return m_triggerMethod; }
	public Item route() { return m_route; }
	public Item account() { return m_account; }
	public Item duration() { return m_duration; }
	public Item commissionPolicy() { return m_commissionPolicy; }
	public Item origin() { return m_origin; }
	public Item solicitation() { return m_solicitation; }
	public Item stop() { return m_stop; }
	public Item postOnly() { return m_postOnly; }
	public Item indic() { return m_indic; }
	public Item algo() { return m_algo; }
	public Item anonymous() { return m_anonymous; }
	public Item confirm() { return m_confirm; }
	public Item displayQty() { return m_displayQty; }
	public Item hidden() { return m_hidden; }
	public Item autoCancelParent() { return m_autoCancelParent; }
	public Item workThisOrder() { return m_workThisOrder; }
	public Item consCost() { return m_consCost; }
	public Item oca() { return m_oca; }
}
