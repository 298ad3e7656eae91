/*
 * Keeps the allocation row of an order attributes panel in step with the order being edited,
 * reacting to section events the panel sends. onOrderChanged writes the row editor's value into
 * the order, onEnable seeds and loads the editor, and onDisable leaves it enabled only for NEW
 * orders. onHide sets the row's visibility from the allocation selector and, when every guard
 * passes, copies an allocation profile's total into the size spinner. refresh runs
 * registerListeners, which swaps a fresh AllocationItemListener onto the selector combo and keeps
 * it in itemListener.
 */
package trader.order.entry;

import feature.hedging.HedgeSupport;

import norrivio.BooleanAttribute;
import norrivio.attribs.DoNotAutoClosePositions;

import jclient.OpenOrder;

import jfa.allocations.AllocationParams;
import billing.profiles.AllocationProfile;

import jfix.FixOrderState;

import jutils.NumberUtils;

class AllocationSectionListener implements OrderSectionListener {

    AllocationSectionListener( OrderAttributesPanel owner ) {
        super();

		this.owner = owner;
    }

    @Override
	public void onOrderChanged(OpenOrder order) {
    	// The order is written only when allocation is both supported and editable; otherwise it
    	// is left untouched.
    	if( OrderAttributesPanel.isAllocationSupported( owner ) ) {
			if( ( OrderAttributesPanel.isAllocationEditable( owner ) ) )
				OrderAttributesPanel.getAllocationRow( owner ).getEditor().storeTo( order );
    	}
	}

	@Override
	public void refresh( ) {
		registerListeners();
	}


	/**
	 * Each call replaces the AllocationItemListener previously added to the combo by this listener.
	 */
	public void registerListeners() {
		if( OrderAttributesPanel.isAllocationSupported( owner ) ) {
			// Removing the earlier listener first means repeated refresh calls never leave more
			// than one listener from this object on the combo.
			if( itemListener != null )
				owner.getPanel().getAllocationSelector().getCombo().removeItemListener( itemListener );
			itemListener = new AllocationItemListener( this );
			owner.getPanel().getAllocationSelector().getCombo().addItemListener( itemListener );
		}
	}

    @Override
	public void onDisable() {
    	// An unsupported or non-editable row is always disabled; otherwise the editor is enabled
    	// only while the panel's order is in the NEW state.
    	if ((!OrderAttributesPanel.isAllocationSupported( owner )) || 
    			(!OrderAttributesPanel.isAllocationEditable( owner )) ) 
			OrderAttributesPanel.getAllocationRow( owner ).getEditor().setEnabled( false );
    	else
			OrderAttributesPanel.getAllocationRow( owner ).getEditor().setEnabled( owner.getPanel().getOrder().getOrderState() == FixOrderState.NEW );
    }

    @Override
	public void onEnable() {
		if( OrderAttributesPanel.isAllocationSupported( owner ) && OrderAttributesPanel.isAllocationEditable( owner ) ) {
			// Seeding happens only for a NEW order that has no DoNotAutoClosePositions attribute
			// yet: the attribute takes the inverse of the default auto-close setting, so
			// auto-close true gives false. It is set on the order before loadFrom, so the editor
			// then shows the seeded value.
			if ((owner.getPanel().getOrder().getAttributes().getAttribute( DoNotAutoClosePositions.class ) == null) && 
					(owner.getPanel().getOrder().getOrderState() == FixOrderState.NEW)) {
				boolean autoClose = OrderEntryBase.current().getOrderDefaults().getAllocationSettings().isAutoClosePositions();
				BooleanAttribute attrib = (BooleanAttribute) OrderAttributesPanel.getAllocationRow( owner ).getEditor().getAttribute();
				attrib.setValue( !autoClose );
				owner.getPanel().getOrder().getAttributes().setAttribute( attrib );
			}

			OrderAttributesPanel.getAllocationRow( owner ).getEditor().loadFrom( owner.getPanel().getOrder() );
			return;
		}

		// Reached when allocation is unsupported or not editable; an unsupported but editable row
		// gets no change here.
		if( !OrderAttributesPanel.isAllocationEditable( owner ) )
			OrderAttributesPanel.getAllocationRow( owner ).getEditor().setSelected( true );
	}

	@Override
	public void onHide() {
	    OpenOrder order;
		// templateID gathers the selector's group, amount, method and profile; the amount goes to
		// setLegacyMode as it stands.
		final AllocationParams templateID = new AllocationParams();
		templateID.setGroupName(owner.getPanel().getAllocationSelector().getGroup());
		templateID.setLegacyMode(owner.getPanel().getAllocationSelector().getAmount());
		templateID.setMethod(owner.getPanel().getAllocationSelector().getMethod());
		templateID.setProfile(owner.getPanel().getAllocationSelector().getProfile());
		// The row is visible only when allocation is supported and the params carry a group, with
		// or without a profile.
		OrderAttributesPanel.getAllocationRow( owner ).setVisible( (OrderAttributesPanel.isAllocationSupported( owner ) == false) ? false :
		(templateID.hasGroupAndNoProfile() || templateID.hasGroupAndProfile()) ? true : false);

		// Each guard below returns early and leaves the spinner unchanged: no order, a routed
		// order without the routed-sizing feature, an invalid amount, a missing, hidden or
		// disabled spinner, an unknown profile, a type code other than 3, or a hedged order.
		order = owner.getOrder();
		if( order == null )
			return;

		if( order.isRouted() && OrderEntryBase.current().getFeatures().isSizingForRoutedOrders() == false )
			return;

		if( NumberUtils.isValid(owner.getPanel().getAllocationSelector().getAmount()) != true )
			return;

		if( owner.getSizeSpinnerOwner() == null || owner.getSizeSpinnerOwner().getSpinner().isVisible() != true )
			return;
		if( owner.getSizeSpinnerOwner().getSpinner().isEnabled() != true )
			return;

		final AllocationProfile aProfile = OrderEntryBase.current().getAllocationData().getProfiles().find(templateID.getProfile());
		if( aProfile == null )
			return;

		if( aProfile.getType() != 3 )
			return;

		if( HedgeSupport.isHedged(owner.getOrder()) )
			return;

		double dblQty = aProfile.getTotalValue();

		if( (NumberUtils.isValid(dblQty)) != true )
			return;

		// The cast truncates toward zero, so a total of 150.7 gives 150, and the spinner is set
		// only if isValidQuantity accepts that result.
		int qty = (int) dblQty;
		if( NumberUtils.isValidQuantity(qty) )
			owner.getSizeSpinnerOwner().getSpinner().setValue(qty);
	}

	final private OrderAttributesPanel owner;

	/**
	 * Stays null until the first registerListeners call with allocation supported.
	 */
	private AllocationItemListener itemListener;

}
