package sollerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceVarianceRelation;

/**
 * The hierarchy of an aggregated pricescan hangs a derivative's position under the node of its
 * underlying, and a position on a non-derivative at the top.
 */
class PositionHierarchyTest
{
	private static final ContractID STOCK = new ContractID(1);
	private static final ContractID OPTION = new ContractID(2);
	private static final ContractID FUTURE = new ContractID(3);

	private final Map<ContractID, ContractParameterIf> params = new HashMap<ContractID, ContractParameterIf>();
	private final Map<ContractID, PriceVarianceRelation> primaries = new HashMap<ContractID, PriceVarianceRelation>();

	/** A request that knows the parameters of the contracts, and answers nothing else. */
	private final AggregatedPricescanRequestIf request = (AggregatedPricescanRequestIf) Proxy.newProxyInstance(
		getClass().getClassLoader(), new Class<?>[] { AggregatedPricescanRequestIf.class },
		(proxy, method, args) -> method.getName().equals("getContractParam") ? params.get(args[0])
			: method.getName().equals("getPrimaryInfo") ? primaries.get(args[0])
			: method.getReturnType() == boolean.class ? Boolean.FALSE : null);

	private void contract(ContractID conid, Contract.AssetType type, ContractID underlying)
	{
		params.put(conid, (ContractParameterIf) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { ContractParameterIf.class }, (proxy, method, args) -> switch (method.getName()) {
				case "getConid" -> conid;
				case "getAssetType" -> type;
				case "getUnderlyingConid" -> underlying;
				default -> null;
			}));
	}

	private static PositionIf position(ContractID conid)
	{
		return new PositionIf() {
			@Override public ContractID getConid() { return conid; }
			@Override public String getScenarioId() { return "base"; }
			@Override public double getPositionSizeDouble() { return 10; }
			@Override public boolean isEmptyPosition() { return false; }
		};
	}

	@Test
	void derivativesHangUnderTheirUnderlyingAndOtherContractsAtTheTop()
	{
		contract(STOCK, Contract.AssetType.STK, null);
		contract(OPTION, Contract.AssetType.OPT, STOCK);
		contract(FUTURE, Contract.AssetType.FUT, null);
		PositionHierarchy<PositionIf> hierarchy = new PositionHierarchy<PositionIf>("base",
			new AggregatedContractSource(request, new HashMap<>()));

		hierarchy.addPosition(position(OPTION));

		assertEquals(Set.of(STOCK), hierarchy.getUltimateUnderConids());
		assertSame(hierarchy.getNode(STOCK), hierarchy.getNode(OPTION).getParent());

		hierarchy.removePosition(OPTION);
		assertEquals(Set.of(), hierarchy.getAllHierachyConids());

		// a future without an underlying contract is a top node of its own
		hierarchy.addPosition(position(FUTURE));
		assertEquals(Set.of(FUTURE), hierarchy.getUltimateUnderConids());
	}

	@Test
	void removingThePrimaryHoldersPositionKeepsTheContractsGroupedUnderIt()
	{
		contract(STOCK, Contract.AssetType.STK, null);
		contract(FUTURE, Contract.AssetType.FUT, null);
		primaries.put(FUTURE, new PriceVarianceRelation() {
			@Override public int primaryUndConid() { return STOCK.getConid(); }
			@Override public double ratio() { return 1; }
		});
		PositionHierarchy<PositionIf> hierarchy = new PositionHierarchy<PositionIf>("base",
			new AggregatedContractSource(request, new HashMap<>()));
		hierarchy.addPosition(position(STOCK));
		hierarchy.addPosition(position(FUTURE));

		hierarchy.removePosition(STOCK);
		assertEquals(Set.of(STOCK, FUTURE), hierarchy.getConidSubSet(STOCK));
	}
}
