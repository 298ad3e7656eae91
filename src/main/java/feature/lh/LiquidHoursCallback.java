package feature.lh;

/**
 * Told when the liquid hours of a contract arrive, or when they can't be had. Implementations
 * take the callback under the name they know it by: onLiquidHours hands on to onReceived, and
 * onError to onFailed and then onUnavailable.
 */
public interface LiquidHoursCallback {

    default void onLiquidHours(LiquidHours hours) {
        onReceived(hours);
    }

    /** Reached only when onLiquidHours is not implemented. */
    default void onReceived(LiquidHours hours) {
        jutils.Log.debug("liquid hours not taken by " + this);
    }

    default void onError() {
        onFailed();
    }

    default void onFailed() {
        onUnavailable();
    }

    /** Reached only when neither onError nor onFailed is implemented. */
    default void onUnavailable() {
        jutils.Log.debug("liquid hours unavailable for " + this);
    }
}
