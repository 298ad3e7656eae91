package feature.derivatives;

import java.util.Collections;
import java.util.List;

import jclient.ClientApp;
import jclient.ContractReference;
import jclient.Instrument2;

import jfix.SecurityType;

import twslaunch.trader.common.Subscription;

/**
 * The service (registered as "LightWeightDerivativeRequestManager") that subscribes to the
 * derivatives of an underlying; destroying the subscription ends it.
 */
public interface DerivativeRequestManager {

	/** @return the derivative types a request for the given derivative type asks for */
	static List<SecurityType> optionsFor(SecurityType derivativeType) {
		return derivativeType == null || derivativeType == SecurityType.UNKNOWN ? Collections.<SecurityType>emptyList()
				: Collections.singletonList(derivativeType);
	}

	Subscription subscribe(DerivativeRequestKey key, List<SecurityType> types, DerivativeListener listener);

	/** Hands the callback the derivatives of the request once; destroying the answer drops them. */
	twslaunch.trader.common.AccountSearchListener request(DerivativeRequest request,
			LightWeightDerivativeRequestManager.DerivativeCacheType type, DerivativeCacheCallback callback);

	/**
	 * As request, for the underlying of the contract id and the derivative type (null for every
	 * type): the underlying's symbol is the session's contract's, or asked for by the contract id.
	 */
	default twslaunch.trader.common.AccountSearchListener request(final int conid, final SecurityType secType,
			final LightWeightDerivativeRequestManager.DerivativeCacheType type, final DerivativeCacheCallback callback) {
		Instrument2 underlying = ClientApp.getInstance().getContractCache().get(conid);
		if (underlying != null) {
			return request(DerivativeRequest.create(conid, underlying.getSymbol(), secType, null), type, callback);
		}
		final twslaunch.trader.common.AccountSearchListener[] answer = new twslaunch.trader.common.AccountSearchListener[1];
		final boolean[] destroyed = new boolean[1];
		ClientApp.getInstance().contractRequests().requestDetails(new ContractReference(null, null, (SecurityType) null, conid), value -> {
			if (destroyed[0]) {
				return;
			}
			if (value.getDefinitions().isEmpty()) {
				callback.onFailed("No contract " + conid);
				return;
			}
			answer[0] = request(DerivativeRequest.create(conid, value.getDefinitions().get(0).getSymbol(), secType, null), type, callback);
		});
		return () -> {
			destroyed[0] = true;
			if (answer[0] != null) {
				answer[0].destroy();
			}
		};
	}
}
