/*
 * Runs when the historical data service becomes available: it registers the owner's chart
 * container under its client id, gives the chart a fresh position model and activates the chart
 * session.
 */
package feature.algotrader.movingaverages;

import solleza.PositionModel;

import jclient.ClientApp;

import jconnection.service.Callback;

class SubscriptionCallback implements Callback {
    SubscriptionCallback(MovingAverageAlgoChart owner) {
        this.owner = owner;
    }

    final MovingAverageAlgoChart owner;

    @Override
    public void onAvailable() {
        ClientApp.instance().getDataRegistry().register(owner.getClientId(), owner.getChartContainer());
        owner.getChart().setPositionModel(new PositionModel());
        owner.getChart().session().activate();
    }
}
