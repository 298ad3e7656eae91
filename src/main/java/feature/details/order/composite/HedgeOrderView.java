package feature.details.order.composite;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.details.common.OrderRequest;
import feature.details.order.ui.DisplayMode;
import feature.details.order.ui.FieldView;
import feature.details.order.ui.DetailsViewBuilder;

import norrivio.attribs.hedging.HedgingType;

import jclient.ClientApp;

/**
 * The view of the attached hedging order in the details: the order's panel, under its title when
 * it is shown as a section. Each time the hedging type changes, the contract field takes the
 * security type of the hedge entered.
 */
class HedgeOrderView extends JPanel implements FieldView, ChangeListener {
	private static final long serialVersionUID = 1L;

	final AttachedHedgingOrder order;
	final DetailsViewBuilder target;

	HedgeOrderView(final AttachedHedgingOrder order, final String title, final DisplayMode mode, final DetailsViewBuilder target) {
		super(new BorderLayout());
		this.order = order;
		this.target = target;
		if (mode == DisplayMode.SECTION) {
			setBorder(BorderFactory.createTitledBorder(title));
		}
		add(target.getPanel(order), BorderLayout.CENTER);
		order.lookupByAttribute(HedgingType.KEY).addChangeListener(this);
	}

	@Override
	public void stateChanged(final ChangeEvent e) {
		final OrderRequest request = new OrderRequest(ClientApp.getInstance().getPermissions());
		order.onApply(request);
		AttachedHedgingOrder.applyHedgingType(order, request, AttachedHedgingOrder.getBoundView(order, target));
	}
}
