package jclient;

import elrelin.CachedValue;
import elrelin.DefinitionList;

import jutils.Log;

/**
 * Receives the answer to a security definition request: the reply as it came, the definitions
 * that it holds, or the server's refusal. The reply is handed on as its definitions unless a
 * listener takes the reply itself.
 */
public interface SecDefListener extends RequestCallback
{
	@Override
	default void process(CachedValue value) {
		onSecDefs(value.getBasket());
	}

	default void onSecDefs(DefinitionList definitions) {
		Log.debug("Security definitions not handled: " + definitions);
	}

	default void onRejected(String errors) {
		Log.warn("Security definition request rejected: " + errors);
	}
}
