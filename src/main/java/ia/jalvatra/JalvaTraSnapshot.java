package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ib.jolt.ref.price.MarkPriceType;

import brokerage.PriceUtils;

import jalvatra.api.RiskMeasureValue;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Record;

import jutils.Log;

/**
 * The positions of one analysed portfolio as the risk client holds them: each position is kept by
 * contract, and once its contract is known its size, price and currency go to the risk server.
 */
public class JalvaTraSnapshot {
	private final JalvaTra jalvaTra;
	private final String account;
	private final Map<ContractID, PriceUtils> positions = new ConcurrentHashMap<>();
	/** The cash positions marked at the price of the bond under them, by the bond. */
	private final Map<ContractID, List<ContractRiskEntry>> underlyingPositions = new ConcurrentHashMap<>();
	private volatile boolean stopped;
	/** The cash of the analysed portfolio. */
	private final CashPositionMap cashPositions = new CashPositionMap();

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

	public CashPositionMap getCashPositions() {
		return cashPositions;
	}

	/** Keeps the cash position as one marked at the price of the bond. */
	void addUnderlyingPosition(ContractID bond, ContractRiskEntry cash) {
		underlyingPositions.computeIfAbsent(bond, b -> new CopyOnWriteArrayList<ContractRiskEntry>()).add(cash);
	}

	static Map<ContractID, List<ContractRiskEntry>> underlyingPositions(JalvaTraSnapshot snapshot) {
		return snapshot.underlyingPositions;
	}

	/** The snapshot takes no more prices. */
	public void stop() {
		stopped = true;
	}

	public boolean isStopped() {
		return stopped;
	}

	/** Marks the measure at the bond's price as its record shows it, where there is one. */
	static void applyPrice(JalvaTraSnapshot snapshot, OptionQuote bond, IRiskMeasureUpdate measure) {
		double price = bond.price(Record.PriceUsage.SHOW_AS_IS);
		if (Log.isValid(price)) {
			measure.setPrice(new RiskMeasureValue(price, MarkPriceType.REAL));
		}
	}

	/** The priced cash position goes to the risk server with the next update. */
	public void update(ContractRiskEntry cash) {
		jalvaTra.updateContract(cash.getContractRisk().getContractId());
	}
}
