package com.ib.nia.omed.model.control;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.omed.model.VolatilityPair;
import com.ib.nia.omed.model.hierarchy.HierarchyModel;
import com.ib.nia.refstore.ChannelType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the volatility views share: the global chart settings, which every view shows unless its
 * underlying has settings of its own, the model hierarchy, and the channel whose dividends each
 * underlying's dividend chart shows.
 */
public final class ModelControls {

	private static final ModelControls INSTANCE = new ModelControls();

	private final VolatilityPair globalModel = new VolatilityPair();
	private final HierarchyModel hierarchyModel = new HierarchyModel();
	private final Map<ContractID, ChannelType> chartTypes = new ConcurrentHashMap<ContractID, ChannelType>();

	private ModelControls() {
		globalModel.setName("Global");
	}

	public static ModelControls getInstance() {
		return INSTANCE;
	}

	public VolatilityPair getGlobalModel() {
		return globalModel;
	}

	public HierarchyModel getHierarchyModel() {
		return hierarchyModel;
	}

	/**
	 * @return the channel of the dividends shown for the underlying; AUTO unless another was set
	 */
	public ChannelType getChartType(ContractID underlying) {
		return chartTypes.getOrDefault(underlying, ChannelType.AUTO);
	}

	public void setChartType(ContractID underlying, ChannelType channel) {
		chartTypes.put(underlying, channel);
	}
}
