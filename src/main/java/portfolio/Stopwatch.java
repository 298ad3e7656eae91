package portfolio;

/**
 * Times the work that the server bridge does for an order listener (IServer.getStopwatch). Outside
 * server mode there is none: DefaultIServer hands out null.
 */
public class Stopwatch {
}
