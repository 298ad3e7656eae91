/*
 * Provides lookup helpers over the column identifier enum. A map from numeric id to constant is
 * built once when the class loads, and byId reads it. isStrikeColumn tests membership in a fixed
 * set of six constants. The remaining fields republish each enum constant under the registry's
 * name, so code can use ColumnRegistry.STRIKE and ColumnIdEnum.STRIKE interchangeably.
 */
package elrelin;

import java.util.HashMap;

/**
 * Utility methods to look up columns.
 * 
 *
 */
public class ColumnRegistry {
    
    /**
     * Keyed by each constant's colId, boxed to Integer. Only the static block below fills it, and
     * nothing in this class writes to it after that, so reads after class initialisation see a
     * fixed table.
     */
    private static final HashMap<Integer, ColumnIdEnum> BY_ID = new HashMap<Integer, ColumnIdEnum>();
    
    static {
        // values() yields constants in declaration order, so if two constants report the same
        // colId, the one declared later replaces the earlier in the map, and byId can only return
        // that later one.
        for(ColumnIdEnum c : ColumnIdEnum.values()) {
            BY_ID.put(c.colId(), c);
        }
    }
    /**
     * The int argument is autoboxed to an Integer key. An id that no constant carries returns null
     * rather than INVALID, so callers must handle null: if no constant reports id 9999, byId(9999)
     * is null.
     */
    public static ColumnIdEnum byId(int id) {
        return BY_ID.get(id);
    }
    
    /**
     * Compares with == because each enum constant is a single instance; a null argument matches
     * none of the six and yields false. Besides the plain, front, back and third strike columns,
     * the point spread and knockout price columns also count as strike columns, so a new
     * strike-like column has to be added to this condition.
     */
    public static boolean isStrikeColumn(ColumnIdEnum columnId) {
        if(columnId == STRIKE || columnId == FRONT_STRIKE || columnId == BACK_STRIKE || columnId == THIRD_STRIKE || columnId == POINT_SPREAD || columnId == KNOCKOUT_PRICE) {
            return true;
        }
        return false;
    }
    /**
     * Package-visible sentinel for an absent id; byId never consults it, so it has no effect on
     * lookups.
     */
    static final int NO_ID = -1;
    
    /**
     * The same object as ColumnIdEnum.INVALID. byId returns it only when INVALID's own colId is
     * looked up, never as a fallback for unknown ids.
     */
    public static final ColumnIdEnum INVALID    	= ColumnIdEnum.INVALID;

	/**
	 * Each alias below holds the very enum constant it names, so identity checks such as those in
	 * isStrikeColumn and ColumnComparator work whichever name the caller uses.
	 */
	public static final ColumnIdEnum EXCHANGE                              = ColumnIdEnum.EXCHANGE;
	public static final ColumnIdEnum UNDERLYING                            = ColumnIdEnum.UNDERLYING;
	public static final ColumnIdEnum EXPIRY                                = ColumnIdEnum.EXPIRY;
	public static final ColumnIdEnum STRIKE                                = ColumnIdEnum.STRIKE;
	public static final ColumnIdEnum RIGHT                                 = ColumnIdEnum.RIGHT;
	public static final ColumnIdEnum CURRENCY                              = ColumnIdEnum.CURRENCY;
	public static final ColumnIdEnum PRIMARY_EXCH                          = ColumnIdEnum.PRIMARY_EXCH;

	public static final ColumnIdEnum LOCAL_SYMBOL                          = ColumnIdEnum.LOCAL_SYMBOL;
	public static final ColumnIdEnum AGG_GROUP                             = ColumnIdEnum.AGG_GROUP;
	public static final ColumnIdEnum TOTAL                                 = ColumnIdEnum.TOTAL;
	public static final ColumnIdEnum MULTIPLIER                            = ColumnIdEnum.MULTIPLIER;
	public static final ColumnIdEnum TRADING_CLASS                         = ColumnIdEnum.TRADING_CLASS;
	public static final ColumnIdEnum STRATEGY                              = ColumnIdEnum.STRATEGY;
	public static final ColumnIdEnum FRONT                                 = ColumnIdEnum.FRONT;
	public static final ColumnIdEnum BACK                                  = ColumnIdEnum.BACK;
	public static final ColumnIdEnum DURATION                              = ColumnIdEnum.DURATION;
	public static final ColumnIdEnum MONTH                                 = ColumnIdEnum.MONTH;
	public static final ColumnIdEnum FRONT_STRIKE                          = ColumnIdEnum.FRONT_STRIKE;
	public static final ColumnIdEnum BACK_STRIKE                           = ColumnIdEnum.BACK_STRIKE;
	public static final ColumnIdEnum THIRD_STRIKE                          = ColumnIdEnum.THIRD_STRIKE;
	public static final ColumnIdEnum THIRD_MONTH                           = ColumnIdEnum.THIRD_MONTH;
	public static final ColumnIdEnum LEG_COUNT                             = ColumnIdEnum.LEG_COUNT;
	public static final ColumnIdEnum FRONT_RIGHT                           = ColumnIdEnum.FRONT_RIGHT;
	public static final ColumnIdEnum BACK_RIGHT                            = ColumnIdEnum.BACK_RIGHT;
	
	/**
	 * An alias declared here is not what makes a column reachable through byId. The map is built
	 * from ColumnIdEnum.values(), so every enum constant is found by its id whether or not this
	 * class has an alias for it.
	 */
	public static final ColumnIdEnum CUSIP                                 = ColumnIdEnum.CUSIP;
	public static final ColumnIdEnum COUPON                                = ColumnIdEnum.COUPON;
	public static final ColumnIdEnum CONVERTIBLE                           = ColumnIdEnum.CONVERTIBLE;
	public static final ColumnIdEnum CONTRACT_MONTH                        = ColumnIdEnum.CONTRACT_MONTH;
	public static final ColumnIdEnum MATURITY                              = ColumnIdEnum.MATURITY;
	public static final ColumnIdEnum ISSUE                                 = ColumnIdEnum.ISSUE;
	public static final ColumnIdEnum TYPE                                  = ColumnIdEnum.TYPE;
	public static final ColumnIdEnum NAME                                  = ColumnIdEnum.NAME;
	public static final ColumnIdEnum FAMILY                                = ColumnIdEnum.FAMILY;
	public static final ColumnIdEnum MORE_CONTRACT_INFO                    = ColumnIdEnum.MORE_CONTRACT_INFO;
	
	//news
	public static final ColumnIdEnum NEWS_SOURCE                               = ColumnIdEnum.NEWS_SOURCE;
	public static final ColumnIdEnum NEWS_TYPE                                 = ColumnIdEnum.NEWS_TYPE;
	public static final ColumnIdEnum NEWS_CATEGORY                             = ColumnIdEnum.NEWS_CATEGORY;
	
	public static final ColumnIdEnum LAST_PRICE                            = ColumnIdEnum.LAST_PRICE;
	public static final ColumnIdEnum LAST_SIZE                             = ColumnIdEnum.LAST_SIZE;
	public static final ColumnIdEnum LAST_TRADE_DATE                       = ColumnIdEnum.LAST_TRADE_DATE; 
	public static final ColumnIdEnum LAST_TRADE_DATE_FROM_TODAY            = ColumnIdEnum.LAST_TRADE_DATE_FROM_TODAY;
	public static final ColumnIdEnum YTW                                   = ColumnIdEnum.YTW;
	public static final ColumnIdEnum BOND_NAME                             = ColumnIdEnum.BOND_NAME;
	public static final ColumnIdEnum BOND_TYPE                             = ColumnIdEnum.BOND_TYPE;
	public static final ColumnIdEnum BOND_ADJUSTMENT_FACTOR               = ColumnIdEnum.BOND_ADJUSTMENT_FACTOR;
	
	public static final ColumnIdEnum WATCH_LIST                            = ColumnIdEnum.WATCH_LIST;
	public static final ColumnIdEnum DEBT_CLASS                            = ColumnIdEnum.DEBT_CLASS;
	public static final ColumnIdEnum WATCH_LIST_TYPE                       = ColumnIdEnum.WATCH_LIST_TYPE;
	public static final ColumnIdEnum ORGANIZATION_TYPE                     = ColumnIdEnum.ORGANIZATION_TYPE;
	public static final ColumnIdEnum RATING                                = ColumnIdEnum.RATING;
	public static final ColumnIdEnum STATE_CODE                            = ColumnIdEnum.STATE_CODE;
	public static final ColumnIdEnum BID_PRICE								= ColumnIdEnum.BID_PRICE;
	public static final ColumnIdEnum BID_SIZE								= ColumnIdEnum.BID_SIZE;
	public static final ColumnIdEnum ASK_PRICE								= ColumnIdEnum.ASK_PRICE;
	public static final ColumnIdEnum ASK_SIZE								= ColumnIdEnum.ASK_SIZE;
	public static final ColumnIdEnum RFQ_SUBMIT							= ColumnIdEnum.RFQ_SUBMIT;
	public static final ColumnIdEnum ISSUER 								= ColumnIdEnum.ISSUER;
	/**
	 * One of the six columns that isStrikeColumn treats as a strike column.
	 */
	public static final ColumnIdEnum KNOCKOUT_PRICE 						= ColumnIdEnum.KNOCKOUT_PRICE;
    public static final ColumnIdEnum REBATE_PRESENT                         = ColumnIdEnum.REBATE_PRESENT;
    public static final ColumnIdEnum MARKETING_NAME                         = ColumnIdEnum.MARKETING_NAME;
    public static final ColumnIdEnum SHORT_NAME 							= ColumnIdEnum.SHORT_NAME;
    public static final ColumnIdEnum TRADABLE								= ColumnIdEnum.TRADABLE;
    public static final ColumnIdEnum DIVIDEND_PROTECTION 					= ColumnIdEnum.DIVIDEND_PROTECTION;
    public static final ColumnIdEnum UNDERWRITER							= ColumnIdEnum.UNDERWRITER;
    /**
     * Also counted as a strike column by isStrikeColumn.
     */
    public static final ColumnIdEnum POINT_SPREAD							= ColumnIdEnum.POINT_SPREAD;
    public static final ColumnIdEnum CONTRACT_NAME_BOND_CONSOLIDATED		= ColumnIdEnum.CONTRACT_NAME_BOND_CONSOLIDATED;
    public static final ColumnIdEnum BID_CONSOLIDATED						= ColumnIdEnum.BID_CONSOLIDATED;
    public static final ColumnIdEnum ASK_CONSOLIDATED						= ColumnIdEnum.ASK_CONSOLIDATED;
    public static final ColumnIdEnum LAST_CONSOLIDATED						= ColumnIdEnum.LAST_CONSOLIDATED;
    public static final ColumnIdEnum SEC_TYPE 								= ColumnIdEnum.SEC_TYPE;
    public static final ColumnIdEnum BONUS_LEVEL 							= ColumnIdEnum.BONUS_LEVEL;
    public static final ColumnIdEnum CAP_VALUE 								= ColumnIdEnum.CAP_VALUE;
    public static final ColumnIdEnum SECURITY_BARRIER 						= ColumnIdEnum.SECURITY_BARRIER;
    public static final ColumnIdEnum FACTOR 								= ColumnIdEnum.FACTOR;

}
