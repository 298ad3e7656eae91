package torlerel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.MarketRecord;

import jfix.SecurityType;

import jutils.Log;

/**
 * A generic tick: a kind of market data, beyond the plain quote, that a contract's record can be
 * asked for by its code. Each tick says for which contracts it is valid, how it addresses them
 * and how it decodes its raw tick bytes into the record.
 */
public abstract class TorleRelBase implements TickTagHandler {
    /** What processTick returns when the tick bytes cannot be decoded. */
    public static final int ERROR_RESULT = -1;

    private static final Services SERVICES = new Services();

    private final boolean releasable;
    private final int tickId;
    private final int variant;
    private final int maxAge;
    private final String name;

    /**
     * @param releasable true if a subscription to the tick may be released while others use it
     * @param tickId     the code of the tick
     * @param variant    the kind within the tick's family, such as a bond type
     * @param maxAge     how long a received value stays good
     * @param name       the tick's name
     */
    protected TorleRelBase(boolean releasable, int tickId, int variant, int maxAge, String name) {
        this.releasable = releasable;
        this.tickId = tickId;
        this.variant = variant;
        this.maxAge = maxAge;
        this.name = name;
    }

    /** Read by the tick code before its optional steps; set with -Dtorlerel.primary=true. */
    public static boolean primaryFlag() {
        return Boolean.getBoolean("torlerel.primary");
    }

    /** Read by the tick code before its optional steps; set with -Dtorlerel.secondary=true. */
    public static boolean secondaryFlag() {
        return Boolean.getBoolean("torlerel.secondary");
    }

    public int getTickId() {
        return tickId;
    }

    /** @return the code by which the tick is requested */
    public int code() {
        return tickId;
    }

    public int getVariant() {
        return variant;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public String getName() {
        return name;
    }

    public boolean isReleasable() {
        return releasable;
    }

    public boolean isNews() {
        return false;
    }

    public boolean isRealtime() {
        return true;
    }

    public boolean isDefaultVisible() {
        return true;
    }

    /** @return true if the tick needs a market data permission */
    public boolean isRestricted() {
        return true;
    }

    /** @return true if the tick applies to the contract at all */
    public boolean isValidFor(Instrument2 contract, AbstractTorleRelTag$OverrideValidityCheck validity) {
        return contract != null;
    }

    public final boolean isValid(Instrument2 contract, AbstractTorleRelTag$OverrideValidityCheck validity) {
        return isValidFor(contract, validity);
    }

    /**
     * @return true if the tick may be requested for the contract: it must be valid for it, and a
     *         restricted tick needs a contract that is not restricted unless the permission check is
     *         skipped
     */
    public boolean isAllowed(Instrument2 contract, AbstractTorleRelTag$OverrideValidityCheck validity) {
        if (!isValidFor(contract, validity)) {
            return false;
        }
        if (!isRestricted() || validity == AbstractTorleRelTag$OverrideValidityCheck.IGNORE_DATA_PERMISSION_CHECK) {
            return true;
        }
        return !contract.isRestricted();
    }

    @Override
    public int getConid(Instrument2 contract) {
        return contract.getConid();
    }

    @Override
    public SecurityType getSecurityType(Instrument2 contract) {
        return contract.getSecType();
    }

    @Override
    public String getTickExchange(Instrument2 contract) {
        return contract.getExchange();
    }

    @Override
    public String getDisplayExchange(Instrument2 contract) {
        return contract.getExchange();
    }

    /**
     * Decodes the raw bytes of one tick into the record. A tick that carries no data of its own
     * has nothing to decode and reports {@link #ERROR_RESULT}.
     *
     * @return the decoder's result
     */
    public int processTick(int tickType, double txTime, byte[] bytes, MarketRecord record, int lastUpdate, MarketDataType securityType) {
        Log.warn("tick " + name + " (" + tickId + ") has no decoder");
        return ERROR_RESULT;
    }

    protected Services getServices() {
        return SERVICES;
    }

    /** @return what every tick hands its decoded values on with */
    static Services services() {
        return SERVICES;
    }

    @Override
    public String toString() {
        return name + "(" + tickId + ")";
    }

    /** What the ticks use to hand decoded values on. */
    public static final class Services {
        private final TickDispatcher tickDispatcher = new TickDispatcher();

        public TickDispatcher getTickDispatcher() {
            return tickDispatcher;
        }
    }

    /** Hears the decoded ticks. */
    public interface TickListener {
        void onTick(Object quoteKey, Object item, Object values);
    }

    /** Hands each decoded tick to its listeners. */
    public static final class TickDispatcher {
        private final List<TickListener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(TickListener listener) {
            listeners.add(listener);
        }

        public void removeListener(TickListener listener) {
            listeners.remove(listener);
        }

        public void publish(Object quoteKey, Object item, Object values) {
            for (TickListener listener : listeners) {
                listener.onTick(quoteKey, item, values);
            }
        }
    }
}
