package jclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A contract, known by its contract id, with the instruments that trade it (one a listing or
 * routing exchange). The first instrument added is the primary one. The static checks tell valid
 * contract ids from unset ones (0, negative or Integer.MAX_VALUE).
 */
public class ContractValidator
{
	private final int conid;
	private final String name;
	private final List<Instrument2> contexts = new ArrayList<Instrument2>();
	private final List<trader.common.data.DataListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<trader.common.data.DataListener>();

	public ContractValidator(int conid, String name) {
		this.conid = conid;
		this.name = name;
	}

	public static boolean isValidConid(int conid) {
		return conid > 0 && conid != Integer.MAX_VALUE;
	}

	public static boolean isValidId(int conid) {
		return isValidConid(conid);
	}

	public static boolean isValid(int conid) {
		return isValidConid(conid);
	}

	/**
	 * True for null and for a contract without a valid id.
	 */
	public static boolean isEmpty(ContractValidator contract) {
		return contract == null || !isValidConid(contract.conid);
	}

	private volatile String industry;

	/** The industry the contract's company is classified under; null until it is known. */
	public String industry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public int getConid() {
		return conid;
	}

	public int conid() {
		return conid;
	}

	public String getName() {
		return name;
	}

	/**
	 * Adds an instrument of this contract, once.
	 */
	public synchronized void add(Instrument2 instrument) {
		if (!contexts.contains(instrument)) {
			contexts.add(instrument);
			for (trader.common.data.DataListener listener : listeners) {
				listener.instrumentUpdated(instrument);
			}
		}
	}

	/** Whether a contract was found: a valid id with an instrument that trades it. */
	public synchronized boolean isFound() {
		return isValidConid(conid) && !contexts.isEmpty();
	}

	public synchronized List<Instrument2> contexts() {
		return Collections.unmodifiableList(new ArrayList<Instrument2>(contexts));
	}

	public List<Instrument2> getContracts() {
		return contexts();
	}

	/**
	 * The primary instrument, or Instrument2.NONE while there is none.
	 */
	public synchronized Instrument2 getPrimaryContract() {
		return contexts.isEmpty() ? Instrument2.NONE : contexts.get(0);
	}

	public Instrument2 getInstrument() {
		return getPrimaryContract();
	}

	/**
	 * Whether the contract is an index, as its primary instrument tells.
	 */
	public boolean isIndex() {
		return getPrimaryContract().isIndex();
	}

	/**
	 * The position held in this contract in the IB portfolio; an empty position when there is none.
	 */
	public brokerage.PriceUtils getIbPosition() {
		return positionIn(jalrotor.PortfolioType.IB);
	}

	/**
	 * The position held in this contract in the away portfolio; an empty position when there is
	 * none.
	 */
	public brokerage.PriceUtils getAwayPosition() {
		return positionIn(jalrotor.PortfolioType.AWAY);
	}

	private brokerage.PriceUtils positionIn(jalrotor.PortfolioType type) {
		brokerage.PriceUtils position = type.portfolio().getPosition(conid);
		return position != null ? position : new brokerage.PriceUtils(conid, 0);
	}

	private volatile trader.olympiad.BookModel bookModel = new trader.olympiad.BookModel();

	/** How the contract's books are shown: a MultiBookModel when several books quote it. */
	public trader.olympiad.BookModel getBookModel() {
		return bookModel;
	}

	public void setBookModel(trader.olympiad.BookModel bookModel) {
		this.bookModel = bookModel;
	}

	/** True when the subscription key names an underlying (a valid conid). */
	public static boolean hasUnderlying(int subscriptionKey) {
		return isValidConid(subscriptionKey);
	}

	/** Tells the listener of each instrument of the contract: those held now at once, later ones as they are added. */
	public void addListener(trader.common.data.DataListener listener) {
		listeners.add(listener);
		for (Instrument2 instrument : contexts()) {
			listener.instrumentUpdated(instrument);
		}
	}
}
