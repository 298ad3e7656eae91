package feature.derivatives;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import jalrotor.models.Callback;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.ExpiryPair$ExpiryType;
import jfix.SecurityType;

import jutils.Log;

import twslaunch.trader.common.AccountSearchListener;
import twslaunch.trader.common.Subscription;

/**
 * The service registered as "LightWeightDerivativeRequestManager": the derivatives of an
 * underlying as the server's contract definitions (35=c by the underlying's symbol, the derivative
 * type and the exchange, or every exchange) give them. A request hands them on once as a cache; a
 * subscription hands them on as derivatives, with the definitions as their source. Destroying
 * either drops the answer that has not come yet.
 */
public class LightWeightDerivativeRequestManager implements DerivativeRequestManager {

	/** How much of the chain a request waits for: COMPLETE, every definition the server sends. */
	public enum DerivativeCacheType {
		COMPLETE
	}

	@Override
	public AccountSearchListener request(final DerivativeRequest request, DerivativeCacheType type,
			final DerivativeCacheCallback callback) {
		final Pending pending = new Pending();
		requestDefinitions(request.getUnderlying(), request.getSecurityType(), request.getExchange(), pending,
				new Callback<DefinitionList>() {
					@Override
					public void execute(DefinitionList definitions) {
						if (definitions.isEmpty()) {
							callback.onFailed("No derivatives of " + request);
							return;
						}
						List<Instrument2> contracts = new ArrayList<Instrument2>();
						for (BatchDefinition definition : definitions) {
							contracts.add(toDerivative(definition));
						}
						callback.onReceived(new DerivativeCache(contracts));
					}
				});
		return pending;
	}

	@Override
	public Subscription subscribe(DerivativeRequestKey key, List<SecurityType> types, final DerivativeListener listener) {
		final Pending pending = new Pending();
		for (SecurityType type : types) {
			requestDefinitions(key.getSymbol(), type, key.getExchange(), pending, new Callback<DefinitionList>() {
				@Override
				public void execute(DefinitionList definitions) {
					List<Derivative> derivatives = new ArrayList<Derivative>();
					for (BatchDefinition definition : definitions) {
						derivatives.add(new Derivative(toDerivative(definition), definition.getLastTradeDate(), definition.getExchange(),
								definition.getMultiplier(), definition.getTradingClass(), ExpiryPair$ExpiryType.REGULAR));
					}
					listener.onDerivatives(new DefinitionSource(definitions), derivatives);
				}
			});
		}
		return pending;
	}

	/** The derivative contract of the definition: with its expiry, strike, right (its code, '1' a call and '0' a put, as jfix.OptionRight reads it) and multiplier. */
	private Instrument2 toDerivative(BatchDefinition definition) {
		char right = definition.getRight();
		int multiplier = Log.parseInt(definition.getMultiplier());
		Instrument2 contract = new Instrument2(definition.getConid(), definition.getSymbol(), definition.getSecurityType(),
				definition.getExchange(), definition.getCurrency(), definition.getExpiry(), definition.getStrike(),
				right == 0 ? null : String.valueOf(right), multiplier == Integer.MAX_VALUE ? 1 : multiplier, null);
		contract.setLocalSymbol(definition.getLocalSymbol());
		contract.setDescription(definition.getDescription());
		contract.setDefinition(definition);
		return contract;
	}

	private void requestDefinitions(String symbol, SecurityType type, String exchange, final Pending pending,
			final Callback<DefinitionList> callback) {
		ClientApp.getInstance().contractRequests().requestDetails(new Instrument2(0, symbol, type, exchange, null),
				value -> {
					if (!pending.destroyed) {
						callback.execute(value.getDefinitions());
					}
				});
	}

	/** A request or subscription not destroyed yet. */
	private static final class Pending implements AccountSearchListener, Subscription {
		volatile boolean destroyed;

		@Override
		public void destroy() {
			destroyed = true;
		}
	}

	/** Hands back the definitions of the derivatives asked for, from those the subscription received. */
	private static final class DefinitionSource implements DerivativeSource {
		private final DefinitionList definitions;

		DefinitionSource(DefinitionList definitions) {
			this.definitions = definitions;
		}

		@Override
		public void request(List<Derivative> derivatives, SecurityType secType, DerivativeRequestMode requestMode,
				DerivativeResultMode resultMode, Callback<DefinitionList> callback) {
			Set<Integer> wanted = new HashSet<Integer>();
			for (Derivative derivative : derivatives) {
				wanted.add(Integer.valueOf(derivative.getContract().getConid()));
			}
			Collection<BatchDefinition> found = new ArrayList<BatchDefinition>();
			for (BatchDefinition definition : definitions) {
				if (wanted.contains(Integer.valueOf(definition.getConid()))
						&& (secType == null || secType == definition.getSecurityType())) {
					found.add(definition);
				}
			}
			callback.execute(new DefinitionList(found));
		}
	}
}
