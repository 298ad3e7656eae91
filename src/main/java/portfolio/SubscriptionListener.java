package portfolio;

/**
 * Subscribes the topics of the controller's visible accounts, from the position model's queue.
 */
class SubscriptionListener implements Runnable {
    final PortfolioSubscriptionController controller;

    SubscriptionListener(PortfolioSubscriptionController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        PortfolioSubscriptionController.subscribeTopicsOf(controller, controller.accountOwner.visibleAccounts);
    }
}
