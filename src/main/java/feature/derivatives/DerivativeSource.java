package feature.derivatives;

import java.util.List;

import elrelin.DefinitionList;

import jalrotor.models.Callback;

import jfix.SecurityType;

/**
 * Defines derivatives of a subscription: hands the callback the definitions of the given
 * derivatives of the given type.
 */
public interface DerivativeSource {

	void request(List<Derivative> derivatives, SecurityType secType, DerivativeRequestMode requestMode, DerivativeResultMode resultMode,
			Callback<DefinitionList> callback);
}
