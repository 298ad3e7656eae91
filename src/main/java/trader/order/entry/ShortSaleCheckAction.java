package trader.order.entry;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import jclient.ShortSaleSlot;

import jalrorio.ComboOrder;

import veldaren.ShortSaleDialog;

import trader.common.IconSource;

/**
 * Action that runs the short sale confirmation for the held order.
 */
class ShortSaleCheckAction extends trader.action.TraderAction
{

	/**
	 * The holder of the order
	 */
	final OrderHolder owner;

	ShortSaleCheckAction(OrderHolder holder, String name, IconSource fillerIcon)
	{
		this.owner = holder;
		super(name, fillerIcon);
	}

	/**
	 * Runs only for unlocked ComboOrder orders. The instanceof test must come first because the
	 * confirmation casts the order to ComboOrder.
	 */
	@Override
	public void perform(ActionEvent event)
	{
		{
			{
				{
					final boolean enabled = OrderHolder.getOrder(owner) instanceof ComboOrder;
					if (OrderEntryBase.getNames() != null || (!enabled))
					{
						return;
					}
				}

				{
					final boolean disabled = OrderHolder.getOrder(owner).isLocked();
					if (OrderEntryBase.getNames() != null || (disabled))
					{
						return;
					}
				}

				{
					final boolean confWarning = ShortSaleDialog.confirm(((ComboOrder) OrderHolder.getOrder(owner)).forSlot((ShortSaleSlot) null), true,
							true, true, OrderHolder.getOrder(owner).getContext().getSettings(), null);
					// When confirm returns false, a ShortSaleRestorer for this action is queued on
					// the event thread.
					if (OrderEntryBase.getNames() != null || (!confWarning))
					{
						SwingUtilities.invokeLater(new ShortSaleRestorer(this));
					}
				}
			}
		}
	}

} // ShortSaleCheckAction
