package optionmodel;

/**
 * The option pricing service that the server bridge hands out (IServer.getOptionPricer); outside
 * server mode there is none and DefaultIServer returns null.
 */
public class OptionPricer {
}
