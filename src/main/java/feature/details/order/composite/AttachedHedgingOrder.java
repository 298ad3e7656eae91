/*
 * Groups an order's attached-hedging attributes into one detail with nine attribute child nodes
 * and a change listener on the hedging-order holder node. bindView lays these out as a section
 * with one field per node. The holder, hedging type and the delta and FX contracts get fields with
 * listeners, the holder contract gets a contract field, and the rest get number or size fields.
 * applyHedgingType narrows the contract field to a security type chosen from the request's hedging
 * type. accepts and isValid decide from the holder and hedging-type nodes.
 */
package feature.details.order.composite;

import feature.details.common.OrderRequest;
import feature.details.common.OrderState;
import feature.details.order.AbstractOrderDetail;
import feature.details.order.AttributeOrderNode;
import feature.details.order.ui.ContractField;
import feature.details.order.ui.DisplayMode;
import feature.details.order.ui.DetailsViewBuilder;
import feature.details.order.ui.SizeField;
import feature.details.order.ui.ViewBuilder;

import norrivio.attribs.hedging.DeltaHedgingContract;
import norrivio.attribs.hedging.FxHedgingContract;
import norrivio.attribs.hedging.HedgingRatio;
import norrivio.attribs.hedging.HedgingType;
import norrivio.attribs.hedging.HedgingTypeEnum;
import norrivio.attribs.hedging.MaxHedgingSize;
import norrivio.attribs.hedging.SystemBetaHolder;
import norrivio.attribs.hedging.UserBeta;
import norrivio.attribs.holder.AttachedHedgingOrderHolder;
import norrivio.attribs.holder.HedgingContractHolder;

import jfix.SecurityType;

import jibtypes.OrderStyle;

import jutils.Log;

/**
 * <p>
 * A composite order includes attached hedging attributes
 * </p>
 */
public class AttachedHedgingOrder extends AbstractOrderDetail {
	/**
	 * Name of the order
	 */
	public static final String NAME = "AttachedHedging";

	/**
	 * Constructor
	 */
	public AttachedHedgingOrder() {
		// Every lookupByAttribute call in this class relies on its key having been added here.
		super(NAME);
		this.add(AttributeOrderNode
				.create(AttachedHedgingOrderHolder.KEY));
		this.add(AttributeOrderNode.create(HedgingType.KEY));
		this.add(AttributeOrderNode
				.create(HedgingContractHolder.KEY));
		this.add(AttributeOrderNode
				.create(DeltaHedgingContract.KEY));
		this.add(AttributeOrderNode.create(
				FxHedgingContract.KEY));
		this.add(AttributeOrderNode.create(SystemBetaHolder.KEY));
		this.add(AttributeOrderNode.create(UserBeta.KEY));
		this.add(AttributeOrderNode.create(HedgingRatio.KEY));
		this.add(AttributeOrderNode
				.create(MaxHedgingSize.KEY));
		// The listener is attached only after all nine nodes exist, and refresh is called once the
		// children and listener are in place.
		this
				.lookupByAttribute(AttachedHedgingOrderHolder.KEY).addChangeListener(new HedgingOrderListener(this));
		this.refresh();
	}

	@Override
	public void bindView(final DetailsViewBuilder conditionRender) {
		// The section title is the localized text for the ATTACHED_HEDGE order style key.
		final String translate = this.defaultView()
				.getText(OrderStyle.ATTACHED_HEDGE.getKey());
		final int flag = FlowControl.secondary();
		conditionRender.bind(this, new HedgeOrderView(this, translate,
				DisplayMode.SECTION, conditionRender));
		// Fields go into the builder bound to this order, not into the one passed in.
		final DetailsViewBuilder boundView = this.getBoundView(conditionRender);
		boundView
				.fields()
				.addField(this.lookupByAttribute(AttachedHedgingOrderHolder.KEY),
						new HedgingOrderFieldListener(this));
		int counter = flag;
		boundView.fields().addField(this.lookupByAttribute(HedgingType.KEY),
				new HedgingTypeListener(this));
		boundView.fields().addContractField(
				this.lookupByAttribute(HedgingContractHolder.KEY));
		boundView.fields().addField(
				this.lookupByAttribute(DeltaHedgingContract.KEY),
				new DeltaContractListener(this));
		boundView.fields().addField(
				this.lookupByAttribute(FxHedgingContract.KEY),
				new FxContractListener(this));
		boundView.fields().addNumberField(this.lookupByAttribute(SystemBetaHolder.KEY));
		boundView.fields().addNumberField(this.lookupByAttribute(UserBeta.KEY));
		boundView.fields().addNumberField(this.lookupByAttribute(HedgingRatio.KEY));
		// The holder-contract and max-size fields must be added before the casts below, which need
		// addContractField to yield a ContractField and addSizeField to yield a SizeField.
		boundView.fields().addSizeField(
				this.lookupByAttribute(MaxHedgingSize.KEY));
		((ContractField) boundView
				.getView(this.lookupByAttribute(HedgingContractHolder.KEY)))
				.setRenderer(HedgingContractHolder.RENDERER);
		((SizeField) boundView.getView(this
				.lookupByAttribute(MaxHedgingSize.KEY)))
				.setFormatter(MaxHedgingSize.FORMATTER);
		if (Log.current() != null) {
			counter++;
			FlowControl.update(counter);
		}
	}

	private void applyHedgingType(final OrderRequest request,
			final ViewBuilder boundView) {
		final boolean b = FlowControl.primary() != 0;
		final Object hedgingType = request.getValue(HedgingType.KEY);
		final ContractField contractField = (ContractField) boundView.getView(this
				.lookupByAttribute(HedgingContractHolder.KEY));
		SecurityType securityType;
		// With the primary flag set, FX hedging limits the contract to CASH and DELTA limits it to
		// STOCK; any other type, including none, clears the restriction with null.
		if (b) {
			if (hedgingType == HedgingTypeEnum.FX) {
				securityType = SecurityType.CASH;
			} else {
				securityType = (hedgingType == HedgingTypeEnum.DELTA) ? SecurityType.STOCK : null;
			}
		} else {
			securityType = (hedgingType == HedgingTypeEnum.FX) ? SecurityType.STOCK : null;
		}
		contractField.setSecurityType(securityType);
	}

	@Override
	protected boolean accepts(final OrderState request) {
		final boolean b = FlowControl.primary() != 0;
		// With the primary flag set, the state is accepted when either the hedging-order holder
		// node or the hedging-type node matches it, and rejected only when neither does.
		boolean b2 = this.lookupByAttribute(AttachedHedgingOrderHolder.KEY)
				.isMatched();
		if (b) {
			if (!b2) {
				b2 = this.lookupByAttribute(HedgingType.KEY).isMatched();
				if (!b) {
					return b2;
				}
				if (!b2) {
					return false;
				}
			}
			b2 = true;
		}
		return b2;
	}

	@Override
	public boolean isValid() {
		final boolean b = FlowControl.secondary() != 0;
		// With the secondary flag zero, the detail is valid when either the holder node or the
		// hedging-type node is flagged, and invalid only when neither is.
		boolean b2 = this.lookupByAttribute(AttachedHedgingOrderHolder.KEY)
				.isFlagged();
		if (!b) {
			if (!b2) {
				b2 = this.lookupByAttribute(HedgingType.KEY).isFlagged();
				if (b) {
					return b2;
				}
				if (!b2) {
					return false;
				}
			}
			b2 = true;
		}
		return b2;
	}

	/**
	 * Static forwarders that expose getBoundView and the private applyHedgingType to other classes
	 * in this package.
	 */
	static ViewBuilder getBoundView(final AttachedHedgingOrder order,
			final DetailsViewBuilder conditionRender) {
		return order.getBoundView(conditionRender);
	}

	static void applyHedgingType(final AttachedHedgingOrder order,
			final OrderRequest request, final ViewBuilder boundView) {
		order.applyHedgingType(request, boundView);
	}
}
