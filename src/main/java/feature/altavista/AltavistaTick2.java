/*
 * Reads the extra fields of a tick from the same array of "KEY=VALUE" strings that the base class
 * receives, after the base constructor has run. Each entry is split at "=", and its value is
 * stored as raw text in the field whose key constant matches. Entries that cannot be split are
 * logged and skipped. The getters then return these stored strings, which stay null for any key
 * the entries never supplied.
 */
package feature.altavista;

import java.util.StringTokenizer;

import jutils.Log;

public class AltavistaTick2 extends AltavistaTick {

    private static final String ALT_KEY = "ALT";
    private static final String AALT_KEY = "AALT";
    private static final String EMG_KEY = "EMG";
    private static final String DEV_KEY = "DEV";
    private static final String EPS5Y_KEY = "EPS5Y";
    private static final String LEV_KEY = "LEV";
    private static final String TRN_KEY = "TRN";
    private static final String ONE_MONTH_KEY = "1MCG";
    private static final String THREE_MONTH_KEY = "3MCG";
    private static final String PAY_KEY = "PAY";
    private static final String FPE_KEY = "FPE";
    private static final String FPCF_KEY = "FPCF";
    private static final String FYLD_KEY = "FYLD";
    private static final String BSPX_KEY = "BSPX";
    private static final String LTG_KEY = "LTG";
    private static final String SHINT_KEY = "SHINT";

    /**
     * Each field holds the value text exactly as it appeared after "=", with no numeric parsing,
     * and stays null unless an entry with its key is found.
     */
    private String alt;
    private String aalt;
    private String emg;
    private String dev;
    private String eps5y;
    private String lev;
    private String trn;
    private String oneMonthChange;
    private String threeMonthChange;
    private String payout;
    private String forwardPe;
    private String forwardPcf;
    private String forwardYield;
    private String benchmarkSpread;
    private String longTermGrowth;
    private String shortInterest;


    public String getAlt() {
        return alt;
    }
    

    public String getAalt() {
        return aalt;
    }
    

    public String getEmg() {
        return emg;
    }
    

    public String getDev() {
        return dev;
    }
    

    public String getEps5y() {
        return eps5y;
    }
    

    public String getLev() {
        return lev;
    }
    

    public String getTrn() {
        return trn;
    }
    

    /**
     * Returns the value read under the "1MCG" key.
     */
    public String oneMonthEPSChange() {
        return oneMonthChange;
    }

    public String getThreeMonthChange() {
        return threeMonthChange;
    }

    public String getPayout() {
        return payout;
    }

    public String getForwardPe() {
        return forwardPe;
    }

    public String getForwardPcf() {
        return forwardPcf;
    }

    public String getForwardYield() {
        return forwardYield;
    }

    public String getBenchmarkSpread() {
        return benchmarkSpread;
    }

    public String getLongTermGrowth() {
        return longTermGrowth;
    }

    public String getShortInterest() {
        return shortInterest;
    }

    /** @param entries the tick elements */
    public AltavistaTick2(String[] entries) {
        // The base class gets the whole array first; this loop then scans the same entries again
        // for the keys only this subclass handles.
        super(entries);
        for (String entry : entries) {
            try {
                // StringTokenizer skips empty tokens. So "FPE=12.5" gives key "FPE" and value
                // "12.5", "PAY=1=2" keeps only "1", and a bare "LEV" makes the second nextToken
                // throw NoSuchElementException.
                var st = new StringTokenizer(entry, "=");
                var key = st.nextToken();
                var value = st.nextToken();

                // The first matching key wins. Keys not listed here fall through without any
                // effect, and a key that repeats later in the array overwrites the earlier value.
                if (Log.textEquals(key, ALT_KEY)) {
                    alt = value;
                }
                else if (Log.textEquals(key, AALT_KEY)) {
                    aalt = value;
                }
                else if (Log.textEquals(key, EMG_KEY)) {
                    emg = value;
                }
                else if (Log.textEquals(key, DEV_KEY)) {
                    dev = value;
                }
                else if (Log.textEquals(key, EPS5Y_KEY)) {
                    eps5y = value;
                }
                else if (Log.textEquals(key, LEV_KEY)) {
                    lev = value;
                }
                else if (Log.textEquals(key, TRN_KEY)) {
                    trn = value;
                }
                else if (Log.textEquals(key, ONE_MONTH_KEY)) {
                    oneMonthChange = value;
                }
                else if (Log.textEquals(key, THREE_MONTH_KEY)) {
                    threeMonthChange = value;
                }
                else if (Log.textEquals(key, PAY_KEY)) {
                    payout = value;
                }
                else if (Log.textEquals(key, FPE_KEY)) {
                    forwardPe = value;
                }
                else if (Log.textEquals(key, FPCF_KEY)) {
                    forwardPcf = value;
                }
                else if (Log.textEquals(key, FYLD_KEY)) {
                    forwardYield = value;
                }
                else if (Log.textEquals(key, BSPX_KEY)) {
                    benchmarkSpread = value;
                }
                else if (Log.textEquals(key, LTG_KEY)) {
                    longTermGrowth = value;
                }
                else if (Log.textEquals(key, SHINT_KEY)) {
                    shortInterest = value;
                } 
            }
            catch (Exception ex) {
                // The catch wraps a single entry, so one malformed entry is logged with its text
                // and the loop continues with the next.
                Log.error("Invalid Altavista ETF tick format: " + entry + ": " + ex.getMessage());
            }
        }        

        // setCache receives a new four-element int array only when Log.getInstance() is non-null;
        // otherwise this constructor does not call setCache.
        if (Log.getInstance() != null) {
            setCache(new int[4]);
        }

        return;
    }
}
