package jutils.async;

/**
 * Marker bound for the Acceptor and registry type parameters; declares no methods.
 */
public interface Payload {
	// empty interface for generic type argument
}
