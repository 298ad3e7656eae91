package torlerel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A generic tick known by its code and name, and the registry of the generic ticks by code. The
 * ticks the program knows from the start are the constants below; ticks made at run time, such as
 * the bond ticks, are added with {@link #register(TorleRelBase)}. The codes are this program's
 * own numbering.
 */
public class GenericTick extends TorleRelBase {
    private static final Map<Integer, TorleRelBase> TICKS = Collections.synchronizedMap(new LinkedHashMap<>());

    public static final BasicTick SNAPSHOT = tick(1, "Snapshot");
    public static final BasicTick SHUTDOWN = tick(2, "Shutdown");
    public static final BasicTick AUCTION = tick(3, "Auction");
    public static final BasicTick auction = AUCTION;
    public static final BasicTick COMPANY_CALENDAR = tick(4, "CompanyCalendar");
    public static final BasicTick CSCREEN = tick(5, "CScreen");
    public static final BasicTick DMM = tick(6, "Dmm");
    public static final BasicTick EMA = tick(7, "Ema");
    public static final BasicTick IB_RATE = tick(8, "IbRate");
    public static final BasicTick OPTION_MID_POINT_IV = tick(9, "OptionMidPointIv");
    public static final BasicTick PREMIUM = tick(10, "Premium");
    public static final BasicTick RECOGNIA = tick(11, "Recognia");
    public static final HistoricalVolatilityTick HV_TERM_1 = registered(new HistoricalVolatilityTick(21, "HvTerm1", 10));
    public static final HistoricalVolatilityTick HV_TERM_2 = registered(new HistoricalVolatilityTick(22, "HvTerm2", 20));
    public static final HistoricalVolatilityTick HV_TERM_3 = registered(new HistoricalVolatilityTick(23, "HvTerm3", 30));
    public static final HistoricalVolatilityTick HV_TERM_4 = registered(new HistoricalVolatilityTick(24, "HvTerm4", 60));
    public static final HistoricalVolatilityTick HV_TERM_5 = registered(new HistoricalVolatilityTick(25, "HvTerm5", 90));
    public static final HistoricalVolatilityTick HV_TERM_6 = registered(new HistoricalVolatilityTick(26, "HvTerm6", 120));
    public static final HistoricalVolatilityTick HV_TERM_7 = registered(new HistoricalVolatilityTick(27, "HvTerm7", 180));
    public static final AnalystRatingTick ARGUS_RESEARCH = rating(31, "ArgusResearch", 1);
    public static final AnalystRatingTick FORD_RESEARCH = rating(32, "FordResearch", 2);
    public static final AnalystRatingTick MARKETEDGE = rating(33, "MarketEdge", 3);
    public static final AnalystRatingTick MARKETGRADER = rating(34, "MarketGrader", 4);
    public static final AnalystRatingTick MORNINGSTAR = rating(35, "Morningstar", 5);
    public static final AnalystRatingTick NEW_CONSTRUCTS = rating(36, "NewConstructs", 6);
    public static final AnalystRatingTick SADIF = rating(37, "Sadif", 7);
    public static final AnalystRatingTick THESTREET = rating(38, "TheStreet", 8);
    public static final AnalystRatingTick VALIDEA = rating(39, "Validea", 9);
    public static final AnalystRatingTick VALUENGINE = rating(40, "ValuEngine", 10);
    public static final AnalystRatingTick ZACKS = rating(41, "Zacks", 11);

    /** Decodes the text ticks that arrive as events. */
    public static final RawTickHandler tickHandler = new TorleRelParser();

    public GenericTick(int code, String name) {
        super(true, code, 0, Integer.MAX_VALUE, name);
    }

    private static BasicTick tick(int code, String name) {
        BasicTick tick = new BasicTick(code, name);
        register(tick);
        return tick;
    }

    private static AnalystRatingTick rating(int code, String name, int providerId) {
        AnalystRatingTick tick = new AnalystRatingTick(code, name, providerId);
        register(tick);
        return tick;
    }

    /** Registers the tick and hands it back, for the tick constants of other classes. */
    static <T extends TorleRelBase> T registered(T tick) {
        register(tick);
        return tick;
    }

    /** Adds the tick under its code; a tick registered later under the same code replaces it. */
    public static void register(TorleRelBase tick) {
        TICKS.put(tick.code(), tick);
    }

    /** @return the tick registered under the code, or null */
    public static TorleRelBase find(int code) {
        return TICKS.get(code);
    }
}
