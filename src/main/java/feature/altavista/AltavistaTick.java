/*
 * Parses a semicolon-separated line of KEY=value entries into a tick holding thirteen optional
 * string fields. parse chooses a subclass by looking for "equity", then "fi", anywhere in the
 * lowercased line, and passes the split entries to that subclass. Any subclass must go through the
 * only constructor here, AltavistaTick(String[]). A shared static int array is checked only for
 * null, and a null array makes parse return the shared EMPTY instance. Lines containing neither
 * word are logged and also yield EMPTY.
 */
package feature.altavista;

import java.util.StringTokenizer;

import jutils.Log;

public class AltavistaTick
{

    private static final String CLSS_KEY = "CLSS";
    private static final String AUM_KEY = "AUM";
    private static final String EXP_KEY = "EXP";
    private static final String TRYTD_KEY = "TRYTD";
    private static final String TR1YR_KEY = "TR1YR";
    private static final String TR5YR_KEY = "TR5YR";
    private static final String TR10YR_KEY = "TR10YR";
    private static final String TRALL_KEY = "TRALL";
    private static final String TRDIF_KEY = "TRDIF";
    private static final String BAP_KEY = "BAP";
    private static final String CCNT_KEY = "CCNT";
    private static final String DFRQ_KEY = "DFRQ";
    private static final String RSI_KEY = "RSI";

    private static final String equity_KEY = "equity";
    private static final String fi_KEY = "fi";

    /**
     * Built from no entries, so every getter on it returns null.
     */
    public static final AltavistaTick EMPTY = new AltavistaTick(new String[0]);

    /**
     * @return the clss
     */
    public String getClss()
    {
        return this.clss;
    }

    /**
     * @return the aum
     */
    public String getAum()
    {
        return this.aum;
    }

    /**
     * @return the exp
     */
    public String getExp()
    {
        return this.exp;
    }

    /**
     * @return the trytd
     */
    public String getTrytd()
    {
        return this.trytd;
    }

    /**
     * @return the tr1yr
     */
    public String oneYearPerf()
    {
        // Returns the value read under the TR1YR key.
        return this.tr1yr;
    }

    /**
     * @return the tr5yr
     */
    public String getTr5yr()
    {
        return this.tr5yr;
    }

    /**
     * @return the tr10yr
     */
    public String getTr10yr()
    {
        return this.tr10yr;
    }

    /**
     * @return the trall
     */
    public String getTrall()
    {
        return this.trall;
    }

    /**
     * @return the bap
     */
    public String getBap()
    {
        return this.bap;
    }

    /**
     * @return the trdif
     */
    public String oneYearReturns()
    {
        // Returns the value read under the TRDIF key, not TR1YR.
        return this.trdif;
    }

    /**
     * @return the ccnt
     */
    public String getCcnt()
    {
        return this.ccnt;
    }

    /**
     * @return the dfrq
     */
    public String getDfrq()
    {
        return this.dfrq;
    }

    /**
     * @return the rsi
     */
    public String getRsi()
    {
        return this.rsi;
    }

    private String clss;
    private String aum;
    private String exp;
    private String trytd;
    private String tr1yr;
    private String tr5yr;
    private String tr10yr;
    private String trall;
    private String trdif;
    private String bap;
    private String ccnt;
    private String dfrq;
    private String rsi;
    /**
     * Shared by every caller. Its slots are never read in this class; only whether the reference
     * is null affects parse.
     */
    private static int[] cache = new int[2];

    /**
     * @return the cache
     */
    public static int[] getCache()
    {
        return cache;
    }

    protected AltavistaTick(String[] ticks)
    {
        String key, value;
        for( String tick : ticks )
        {
            try
            {
                // Tokenizing on '=' skips empty tokens. "AUM=12" gives key AUM and value 12.
                // "AUM=1=2" keeps only 1. "AUM=" or "AUM" throws on the second nextToken, lands in
                // the catch, and leaves the field unset.
                StringTokenizer st = new StringTokenizer(tick, "=");
                key = st.nextToken();
                value = st.nextToken();
                // Unknown keys are ignored, and a repeated key overwrites the earlier value.
                if( Log.equal(key, CLSS_KEY) )
                {
                    clss = value;
                }
                else if( Log.equal(key, AUM_KEY) )
                {
                    this.aum = value;
                }
                else if( Log.equal(key, EXP_KEY) )
                {
                    this.exp = value;
                }
                else if( Log.equal(key, TRYTD_KEY) )
                {
                    this.trytd = value;
                }
                else if( Log.equal(key, TR1YR_KEY) )
                {
                    this.tr1yr = value;
                }
                else if( Log.equal(key, TR5YR_KEY) )
                {
                    this.tr5yr = value;
                }
                else if( Log.equal(key, TR10YR_KEY) )
                {
                    this.tr10yr = value;
                }
                else if( Log.equal(key, TRALL_KEY) )
                {
                    this.trall = value;
                }
                else if( Log.equal(key, TRDIF_KEY) )
                {
                    this.trdif = value;
                }
                else if( Log.equal(key, BAP_KEY) )
                {
                    this.bap = value;
                }
                else if( Log.equal(key, CCNT_KEY) )
                {
                    this.ccnt = value;
                }
                else if( Log.equal(key, DFRQ_KEY) )
                {
                    this.dfrq = value;
                }
                else if( Log.equal(key, RSI_KEY) )
                {
                    this.rsi = value;
                }
            }
            catch( Exception ex )
            {
                // A bad entry is logged and skipped; the remaining entries are still parsed.
                Log
                    .err(
                        "Invalid Altavista ETF tick format: "
                            + tick
                            + ": "
                            + ex.getMessage());
            }

        }
    }

    public static AltavistaTick parse(String line)
    {
        // Only the subclass constructors see the individual entries; the classification below
        // tests the whole line.
        String[] lineList = line.split(";");
        AltavistaTick tick;
        int[] arr = getCache();
        boolean retVal = false;
        // Equity is tested first, so a line containing both "equity" and "fi" becomes an
        // AltavistaTick2 when the cache is non-null.
        retVal = isEquity(line);
        if( arr != null )
        {
            if( retVal )
            {
                tick = new AltavistaTick2(lineList);
                if( arr != null )
                {
                    return tick;
                }
                Log.register(new Log[2]);
            }
        }
        // With a null cache, retVal still holds the equity result. An equity line then builds an
        // AltavistaEtfTick that is not returned, and EMPTY is returned instead.
        if( arr != null )
        {
            retVal = isFixedIncome(line);
        }
        if( retVal )
        {
            tick = new AltavistaEtfTick(lineList);
            if( arr != null )
            {
                return tick;
            }
        }
        // Reached for lines with neither word, and for every line when the cache is null.
        Log.err("Invalid altavista ETF gettick: " + line);
        return AltavistaTick.EMPTY;
    }

    private static boolean isEquity(String line)
    {
        boolean flag = false;
        int[] arr = getCache();
        String lineLowerCase = line.toLowerCase();
        // Case-insensitive substring test, so "EQUITY" anywhere counts. The cache check below
        // leaves the result as it is.
        flag = lineLowerCase.contains(equity_KEY);
        if( arr != null )
        {
            if( flag )
            {
                flag = true;
            }
            else
            {
                flag = false;
            }
        }
        return flag;
    }

    private static boolean isFixedIncome(String line)
    {
        boolean flag = false;
        int[] arr = getCache();
        String lineLowerCase = line.toLowerCase();
        // Matches "fi" anywhere in the lowercased line, keys and values alike; for example,
        // "CLSS=Fixed" qualifies.
        flag = lineLowerCase.contains(fi_KEY);
        if( arr != null )
        {
            if( flag )
            {
                flag = true;
            }
            else
            {
                flag = false;
            }
        }
        return flag;

    }

    /**
     * @param cache the cache to set
     */
    public static void setCache(int[] cache)
    {
        // The reference is stored as given, not copied. Passing null makes every later parse
        // return EMPTY.
        AltavistaTick.cache = cache;
    }

}
