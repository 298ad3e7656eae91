package feature.yieldoptimizer;

import java.util.List;

import feature.market.efp.EfpInfo;
import feature.market.efp.EfpSource;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

/**
 * The ranks and rates of the optimizer's contracts. A rank is Integer.MAX_VALUE when there is
 * none; a position of Double.MAX_VALUE is unset.
 */
public final class YieldMath {
	private YieldMath() {
	}

	/** The whole quantity of a position, truncated toward zero; 0 for an unset position. */
	public static int toQuantity(double position) {
		if (position == Double.MAX_VALUE || Double.isNaN(position)) {
			return 0;
		}
		return (int) position;
	}

	/** The contract whose position a contract's rate is read from: an EFP's underlying, else itself. */
	public static Instrument2 getRequiredContract(Instrument2 contract) {
		if (!Instrument2.isEmpty(contract) && contract.isEfp() && !Instrument2.isEmpty(contract.getUnderlying())) {
			return contract.getUnderlying();
		}
		return contract;
	}

	/** The rank of a contract: its quantity, or Integer.MAX_VALUE for none. */
	public static int getRank(Instrument2 contract) {
		if (Instrument2.isEmpty(contract)) {
			return Integer.MAX_VALUE;
		}
		return toQuantity(contract.getPosition());
	}

	/**
	 * The rank of a row: the sum of the ranks weighted by the weights, rounded; Integer.MAX_VALUE
	 * without an instrument or when the lists are missing or of other lengths.
	 */
	public static int computeRank(Instrument2 instrument, List<Integer> ranks, List<Double> weights) {
		if (Instrument2.isEmpty(instrument) || ranks == null || weights == null || ranks.isEmpty() || ranks.size() != weights.size()) {
			return Integer.MAX_VALUE;
		}
		double sum = 0;
		for (int i = 0; i < ranks.size(); i++) {
			sum += ranks.get(i).intValue() * weights.get(i).doubleValue();
		}
		return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(sum)));
	}

	/** The financing rate of a contract: the buy rate of its EFP view, 0 when it has none. */
	public static double getRate(Instrument2 contract) {
		EfpSource source = Instrument2.isEmpty(contract) ? null : contract.getEfpSource();
		if (source == null) {
			return 0.0;
		}
		EfpInfo info = source.getInfo(KeepAlivePreference.CACHE_IS_OK);
		return info.getBuyRate() == Double.MAX_VALUE ? 0.0 : info.getBuyRate();
	}
}
