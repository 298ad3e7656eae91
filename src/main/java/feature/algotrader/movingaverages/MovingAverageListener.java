package feature.algotrader.movingaverages;

/**
 * Told of each new value of a moving average it subscribed to, Double.MAX_VALUE while there is
 * none, and of the errors of its historical data.
 */
public interface MovingAverageListener {

    void onPrice(double price);

    void onError(String message);
}
