package feature.market.efp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

/**
 * The EFP views of one contract: one a way of keeping its quotes, made on first use and kept.
 */
public class EfpSource {
	private final Instrument2 contract;
	private final Map<KeepAlivePreference, EfpInfo> infos = new ConcurrentHashMap<KeepAlivePreference, EfpInfo>();

	public EfpSource(Instrument2 contract) {
		this.contract = contract;
	}

	public EfpInfo getInfo(KeepAlivePreference context) {
		KeepAlivePreference key = context == null ? KeepAlivePreference.CACHE_IS_OK : context;
		return infos.computeIfAbsent(key, k -> new EfpInfo(contract, TopView.REGULAR, k));
	}
}
