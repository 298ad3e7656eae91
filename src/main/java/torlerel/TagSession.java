package torlerel;

import jclient.Instrument2;

/**
 * The subscription of a contract to one generic tick, such as the auction tick: its settings and
 * the electronic communication network its data comes from.
 */
public class TagSession {
    /** The settings of a session. */
    public static class Config {
        private volatile boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    private final Instrument2 contract;
    private final TorleRelBase tick;
    private final Config config = new Config();
    private volatile String ecn;

    public TagSession(Instrument2 contract, TorleRelBase tick) {
        this.contract = contract;
        this.tick = tick;
    }

    public Instrument2 getContract() {
        return contract;
    }

    public TorleRelBase getTick() {
        return tick;
    }

    public Config getConfig() {
        return config;
    }

    public String getEcn() {
        return ecn;
    }

    public void setEcn(String ecn) {
        this.ecn = ecn;
    }
}
