package trader.order.entry.delivery;

/**
 * Runs when the user did not confirm the size of the delivery choice: the choice goes back to the
 * default button.
 */
class RefreshTask implements Runnable
{
	final DeliveryController controller;

	RefreshTask(final DeliveryController controller)
	{
		this.controller = controller;
	}

	@Override
	public void run()
	{
		DeliveryController.getPanel(this.controller).getDefaultButton().setSelected(true);
	}
}
