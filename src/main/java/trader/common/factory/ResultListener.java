package trader.common.factory;

/**
 * Told of the result of a started content; handed on with the start.
 */
public interface ResultListener {
}
