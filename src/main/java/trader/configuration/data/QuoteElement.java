package trader.configuration.data;

import java.util.Objects;

import belvalio.chart.ChartSettingDefaults;
import belvalio.chart.ChartSettingValue;
import belvalio.chart.ContractChartSetting;

import jclient.Instrument2;

import jfix.ConidExchangePair;
import jfix.SecurityType;

import mivalia.DontObfuscate;

/**
 * A contract as a window's configuration keeps it: its symbol, exchange, contract id and security
 * type, and the instrument it was made from where there is one. An element with no contract (id 0
 * and no symbol) stands for "no contract chosen". Workspaces keep elements with their settings.
 */
public class QuoteElement implements DontObfuscate {

    private String m_symbol;
    private String m_exchange;
    private int m_conid;
    private SecurityType m_type;
    private transient Instrument2 m_instrument;
    private transient boolean m_selectable;
    private transient ChartSettingValue m_setting;

    /** For the settings reader, which fills the fields. */
    private QuoteElement() {
        this("", "", 0, null);
    }

    /**
     * @param type the security type; null while the contract is not known
     */
    public QuoteElement(String symbol, String exchange, int conid, SecurityType type) {
        this(symbol, exchange, conid, type, null, true);
    }

    private QuoteElement(String symbol, String exchange, int conid, SecurityType type, Instrument2 instrument,
            boolean selectable) {
        m_symbol = symbol == null ? "" : symbol;
        m_exchange = exchange == null ? "" : exchange;
        m_conid = conid;
        m_type = type;
        m_instrument = instrument;
        m_selectable = selectable;
    }

    /**
     * The element of the instrument.
     *
     * @param selectable whether the user can pick the element in a contract list
     */
    public static QuoteElement create(Instrument2 instrument, boolean selectable) {
        Instrument2 i = instrument == null ? Instrument2.EMPTY : instrument;
        return new QuoteElement(i.getSymbol(), i.getExchange(), i.getConid(), i.getSecType(), i, selectable);
    }

    public static QuoteElement of(Instrument2 instrument) {
        return create(instrument, true);
    }

    /** The element of a chart setting: of its contract, keeping the setting itself. */
    public static QuoteElement of(ChartSettingValue setting) {
        QuoteElement element = of(setting.resolveWith(ChartSettingDefaults.DEFAULT));
        element.m_setting = setting;
        return element;
    }

    public static QuoteElement forInstrument(Instrument2 instrument) {
        return of(instrument);
    }

    public static QuoteElement fromContract(Instrument2 instrument) {
        return of(instrument);
    }

    /** The element of a custom spread: a combo named as the spread, whose contract id is the spread's id. */
    public static QuoteElement fromSpread(feature.customspread.CustomSpread spread) {
        return new QuoteElement(spread.getName(), "", spread.getId(), SecurityType.BAG);
    }

    /** Whether the element names a contract. */
    public static boolean isValid(QuoteElement element) {
        return element != null && (element.m_conid > 0 || !element.m_symbol.isEmpty());
    }

    /** Whether the element names a contract by its id, so that its details can be asked for. */
    public static boolean isDefined(QuoteElement element) {
        return element != null && element.m_conid > 0;
    }

    public String getSymbol() {
        return m_symbol;
    }

    public String symbol() {
        return m_symbol;
    }

    public String getExchange() {
        return m_exchange;
    }

    public int getConid() {
        return m_conid;
    }

    public int conid() {
        return m_conid;
    }

    /** The security type; null while the contract is not known. */
    public SecurityType getType() {
        return m_type;
    }

    public ConidExchangePair getConidExchange() {
        return new ConidExchangePair(m_conid, m_exchange);
    }

    public ConidExchangePair getConidExchangePair() {
        return getConidExchange();
    }

    /** The instrument the element was made from, or one made of its fields. */
    public Instrument2 getInstrument() {
        if (m_instrument != null) {
            return m_instrument;
        }
        return isValid(this) ? new Instrument2(m_conid, m_symbol, m_type, m_exchange, "") : Instrument2.EMPTY;
    }

    public Instrument2 getContract() {
        return getInstrument();
    }

    /** The instrument to switch to when the element is chosen; null for an element of no contract. */
    public Instrument2 getAlternate() {
        return isValid(this) ? getInstrument() : null;
    }

    /** The symbol of the underlying, or an empty text where there is none. */
    public String getUnder() {
        String under = m_instrument == null ? null : m_instrument.getUnder();
        return under == null ? "" : under;
    }

    public String getUnderlying() {
        return getUnder();
    }

    public boolean isCombo() {
        return m_instrument != null && m_instrument.isCombo();
    }

    /** The contract, exchange and legs of a combo element; null while the element has no instrument. */
    public jalrorio.ConidExchangeComboKey comboKey() {
        return m_instrument == null ? null : new jalrorio.ConidExchangeComboKey(m_instrument);
    }

    /** Whether the element stands for several contracts (a combo) rather than one. */
    public boolean isComposite() {
        return isCombo();
    }

    /** The chart setting the element was made from, or the setting of its contract. */
    public ChartSettingValue getSetting() {
        return m_setting != null ? m_setting : new ContractChartSetting(getInstrument());
    }

    /** Whether the element's setting holds a value other than a contract, such as a text. */
    public boolean hasValue() {
        return getValue() != null;
    }

    /** The value of the element's setting where it is not a contract; else null. */
    public Object getValue() {
        Object value = m_setting == null ? null : m_setting.getValue();
        return value instanceof Instrument2 ? null : value;
    }

    /** Whether the element can be picked in a contract list. */
    public boolean isSelectable() {
        return m_selectable;
    }

    /** The text a contract list shows for the element: its symbol, and its exchange where set. */
    public String getText() {
        return m_exchange.isEmpty() ? m_symbol : m_symbol + "@" + m_exchange;
    }

    @Override
    public String toString() {
        return getText();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuoteElement)) {
            return false;
        }
        QuoteElement other = (QuoteElement) obj;
        return m_conid == other.m_conid && m_symbol.equals(other.m_symbol) && m_exchange.equals(other.m_exchange);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_conid, m_symbol, m_exchange);
    }

    /** The quote as a chart names it: the contract's symbol. */
    public String getQuoteValue() {
        return m_symbol;
    }
}
