package jibtypes;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.EnumSet;

import org.junit.jupiter.api.Test;

class OrderPricingRulesTest
{
	@Test
	void kindsDecideWhichPricesAnOrderShows()
	{
		assertTrue( OrderKind.suppressesPrice( OrderType.MARKET.kind()));
		assertTrue( OrderKind.suppressesPrice( null));
		assertFalse( OrderKind.suppressesPrice( OrderType.STOP.kind()));
		assertTrue( OrderType.STOP_LIMIT.kind().hasTriggerPrice());
		assertFalse( OrderType.LIMIT.kind().hasTriggerPrice());
		assertTrue( OrderType.MARKET_ON_CLOSE.kind().isMarket());
		assertTrue( OrderType.VOLATILITY.kind().isVolatility());
		assertTrue( OrderType.VOLATILITY.kind().tracksInvalidPrice());
		assertFalse( OrderKind.supportsVolatility( null));
	}

	@Test
	void contractAndAlgoCapabilities()
	{
		ContractProfile profile = new ContractProfile( Arrays.asList( OrderType.LIMIT), "01");

		assertTrue( profile.supportsTimeInForce( '1'));
		assertFalse( profile.supportsTimeInForce( '3'));
		assertFalse( profile.supportsOrderType( OrderType.MARKET));
		assertTrue( ContractProfile.isEmpty( ContractProfile.EMPTY));

		AlgoCapabilities capabilities = new AlgoCapabilities( EnumSet.of( AlgoOrderType.LIMIT));

		assertTrue( AlgoCapabilities.isUnset( null));
		assertTrue( capabilities.supports( AlgoOrderType.LIMIT));
		assertFalse( capabilities.supports( AlgoOrderType.MARKET));
		assertTrue( AlgoOrderType.isRelative( AlgoOrderType.MIDPOINT));
		assertFalse( AlgoOrderType.MARKET.hasPriceConditions());
		assertNull( AlgoOrderType.getSupported( null, null));
		assertSame( OrderType.PEGGED_TO_MIDPOINT, AlgoOrderType.MIDPOINT.getOrderType());
	}
}
