package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import brokerage.PriceUtils;

import jclient.Instrument2;

/**
 * The positions of one analysed portfolio as the risk client holds them: each position is kept by
 * contract, and once its contract is known its size, price and currency go to the risk server.
 */
public class JalvaTraSnapshot {
	private final JalvaTra jalvaTra;
	private final String account;
	private final Map<ContractID, PriceUtils> positions = new ConcurrentHashMap<>();

	JalvaTraSnapshot(JalvaTra jalvaTra, String account) {
		this.jalvaTra = jalvaTra;
		this.account = account;
	}

	public String getAccount() {
		return account;
	}

	/** Keeps the position until its contract's details arrive. */
	public void addPosition(PriceUtils position) {
		positions.put(new ContractID(position.getConid()), position);
	}

	/** Keeps the position and sends it to the risk server; without the contract it has no currency. */
	public void updatePosition(PriceUtils position, Instrument2 ec) {
		ContractID id = new ContractID(position.getConid());
		positions.put(id, position);
		double price = position.getPrice();
		Currency currency = ec == null || ec.getCurrency() == null ? null : Currency.valueOf(ec.getCurrency());
		jalvaTra.getPricingService().getPositionUpdater().updatePosition(id, (double) position.getAmount(), null,
				PriceUtils.isValid(price) ? Double.valueOf(price) : null, currency);
	}

	/** The contract's details arrived: its entry is priced again with the next update. */
	public void updateContract(Instrument2 ec) {
		ContractID id = new ContractID(ec.getConid());
		try {
			jalvaTra.resolveEntry(ec);
		} catch (JalvaTraException e) {
			jutils.Log.warn("IA: " + e.getMessage());
		}
		jalvaTra.updateContract(id);
	}

	/** The position kept for the contract, or null. */
	public PriceUtils getPosition(ContractID id) {
		return positions.get(id);
	}
}
