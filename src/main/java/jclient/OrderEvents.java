package jclient;

import java.util.Observable;
import java.util.Observer;

/**
 * Tells its observers of each order that the session records or updates; the order is the
 * argument of the notice.
 */
public class OrderEvents extends Observable implements OrderListener
{
	public void addListener(Observer observer) {
		addObserver(observer);
	}

	public void removeListener(Observer observer) {
		deleteObserver(observer);
	}

	@Override
	public void onOrder(OpenOrder order) {
		fire(order);
	}

	@Override
	public void onFundUpdated(OpenOrder order) {
		fire(order);
	}

	public void fire(OpenOrder order) {
		setChanged();
		notifyObservers(order);
	}
}
