/*
 * Filters and formats chart debug and profiling messages per debug area and passes them to Log4j
 * loggers. A static initializer sets every area to a default threshold, and loadConfig may then
 * override thresholds and flags from the ini file's qa section. Callers use log or logFor, which
 * check isLoggable; logMessage then builds a prefixed line joined by separators, with describe
 * rendering each parameter. While profiling, recordStep adds per-step times to shared static maps
 * and from time to time writes totals through logProfileStats. Level conversion between
 * java.util.logging and Log4j uses two sorted maps that are filled on first use.
 */
package jutils;

import feature.lh.LhFeature;
import feature.lh.LhValue;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;

import jclient.ClientApp;
import jclient.Instrument2;

import belvalio.IniFile;
import belvalio.chart.ChartSetting;

import jutils.collection.CollectionSizes;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.spi.StandardLevel;

/** Interface for debug logging/tracing that's specifically written to support charting. */
public class ChartDebugLog {
    private static final Logger logger = LogManager.getLogger(ChartDebugLog.class);
    /**
     * Orders levels by comparing their intValue() results.
     */
    private static final Comparator< ? super Level> levelComparator = ChartDebugLog::compareLevels;
    /**
     * Keyed by Log4j level in its natural order; holds the JUL level that toJavaLevel gives for
     * each Log4j level.
     */
    private static final ConcurrentSkipListMap< org.apache.logging.log4j.Level, Level> log4jToJulLevels  = new ConcurrentSkipListMap<>();
    /**
     * Reverse of the map above, ordered by intValue so that nearestLevel can use ceiling and floor
     * on its key set.
     */
    private static final ConcurrentSkipListMap< Level, org.apache.logging.log4j.Level> julToLog4jLevels  = new ConcurrentSkipListMap<>( levelComparator);

    private static final String stepPrefix = "cstep-";
    private static final String profilePrefix = "cprofile: ";
    private static final String debugPrefix = "cdebug: ";
    private static final String stepStatsLabel = "cstep stats";

    /**
     * Denominator shown in formatHeader, as in '3/8'.
     */
    private static final int stepCount = 8;
    /**
     * Incremented by recordStep for WHOLE_CHART steps; recordStep checks it for multiples of five
     * before writing totals.
     */
    private static int profileCallCount;

    public static final boolean traceEnabled = false;

    private static final String separator = " | ";

    /**
     * Set once in the static initializer and used as the starting threshold for every area.
     */
    private static final Level defaultLevel;
    /**
     * Per-area minimum level read by isLoggable; every DebugArea gets an entry before loadConfig
     * runs, so getAreaLevel does not return null for a DebugArea.
     */
    private static final Map<ChartLogWriter.DebugArea, Level> areaLevels = new HashMap<>();
    /**
     * Running time totals per profile step, each created on its first record.
     */
    private static final Map<ChartLogWriter.ProfileStep, StepTimeTotal> stepTimers = new HashMap<>();
    /**
     * profiling widens isLoggable and switches the message prefix; log4jFiltered decides whether
     * logMessage maps the level or always uses INFO.
     */
    private static boolean profiling = false, log4jFiltered;
    /**
     * When true, formatTime prints the plain number instead of a calendar format.
     */
    private static boolean rawTimes = true;

    // areas that are always logged while profiling
    private static final Set<ChartLogWriter.DebugArea> verboseAreas = Log.toSet( new ChartLogWriter.DebugArea[] {
        ChartLogWriter.DebugArea.ROUTING,
        ChartLogWriter.DebugArea.HEADTS,
        ChartLogWriter.DebugArea.QUERY,
        ChartLogWriter.DebugArea.QUERY_RESPONSE,
        ChartLogWriter.DebugArea.GRAPHS,
        ChartLogWriter.DebugArea.INDICATOR,
        ChartLogWriter.DebugArea.COMBO
        });

    public static final Comparator< ChartLogWriter.DebugArea> areaOrder = new AreaComparator();

    static {
        defaultLevel = ClientApp.isActive() && ClientApp.instance().isVerboseLogging() ? Level.FINE : Level.INFO;

        for (ChartLogWriter.DebugArea area : ChartLogWriter.DebugArea.values() ) {
            setAreaLevel( area, defaultLevel);
        }
        // Runs after the defaults are set so that ini entries override them; an area without a
        // valid entry keeps the default.
        loadConfig();
    }

    public static Level getAreaLevel( ChartLogWriter.DebugArea area) {
        return areaLevels.get(area);
    }

    public static void setAreaLevel( ChartLogWriter.DebugArea area, Level newLevel) {
        areaLevels.put( area, newLevel);
    }

    public static void setProfiling(boolean profile){
        profiling = profile;
    }

    /**
     * With count '3' and timestamp '12:00', builds 'cstep-3/8 12:00' when profiling, or '-3/8
     * 12:00' otherwise.
     */
    public static String formatHeader(String timestamp, String count) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        StringBuffer prefix = new StringBuffer();
        if (launchArgs != null && profiling) {
            prefix.append(stepPrefix);
        }else {
            prefix.append("-");
        }
        prefix.append(count).append("/").append(stepCount).append(" ").append(timestamp);
        return prefix.toString();
    }

    /**
     * Does nothing unless profiling. Adds the time to the step's total and creates that total on
     * first use; only a WHOLE_CHART step advances the chart count, so the fifth WHOLE_CHART call
     * writes the totals.
     */
    public static void recordStep(ChartLogWriter.ProfileStep step, long time) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        if (profiling) {
            StepTimeTotal avg = stepTimers.get(step);
            if (avg == null && launchArgs != null) {
                avg = new StepTimeTotal();
                stepTimers.put(step, avg);
            }
            avg.record(time);

            if (launchArgs != null) {
                if (step != ChartLogWriter.ProfileStep.WHOLE_CHART) {
                    return;
                }
                profileCallCount++;
            }

            // Fires at counts 5, 10, 15 and so on, because the count changes only on WHOLE_CHART.
            if (profileCallCount %5 == 0) {
                logProfileStats();
            }
        }
    }

    /**
     * Writes one INFO line giving the total time of each profile step in enum order; a step never
     * recorded shows 0.
     */
    private static void logProfileStats() {
        StringBuilder sb = new StringBuilder(profilePrefix);
        sb.append(" ");
        String[] launchArgs = StandardDialog.getLaunchArgs();
        sb.append(stepStatsLabel).append(" total").append(" # ").append(profileCallCount).append(" time");
        for (ChartLogWriter.ProfileStep step : ChartLogWriter.ProfileStep.values()) {
            StepTimeTotal avg = stepTimers.get(step);
            sb.append(" ").append( step).append(" ").append( avg == null ? "0" : String.valueOf( avg.getTotal() ) );
            if (launchArgs == null) {
                return;
            }
        }
        logger.info(sb.toString());
    }

    /**
     * Line layout: prefix, area name, the level only for WARNING or above, the message, then each
     * described parameter, all joined by ' | '. For example, area QUERY at level FINE with message
     * 'sent' and parameter 5 gives 'cdebug: QUERY | sent | 5'.
     */
    private static void logMessage(Logger aLogger, ChartLogWriter.DebugArea area, boolean log4j, Level level, Object message, Object... params) {
        StringBuilder sb = new StringBuilder();
        sb.append( profiling ? profilePrefix : debugPrefix).append( area.name()).append(separator);

        if (level.intValue() >= Level.WARNING.intValue()) {
            sb.append(level).append(separator);
        }
        sb.append( message);
        for (Object param : params) {
            sb.append(separator).append(describe(param));
        }
        // With log4jFiltered, toJulLevel maps the JUL level to the nearest Log4j level; without
        // it, every line goes out at Log4j INFO whatever its JUL level.
        org.apache.logging.log4j.Level log4jLevel = log4j ? toJulLevel(level) : null;
        if (log4jLevel == null) {
            log4jLevel = org.apache.logging.log4j.Level.INFO;
        }
        aLogger.log( log4jLevel, sb);
    }

    /**
     * While profiling, verbose areas and INFO messages pass whatever the area threshold; otherwise
     * the level must be at least the area's level by intValue, so FINE (500) fails against INFO
     * (800).
     */
    private static boolean isLoggable(ChartLogWriter.DebugArea area, Level level) {
        if (profiling && (verboseAreas.contains(area) || level == Level.INFO)) {
            return true;
        }

        return level.intValue() >= getAreaLevel(area).intValue();
    }

    /**
     * Uses the given logger as is, whereas logFor looks a logger up by class.
     */
    public static void log(Logger aLogger, ChartLogWriter.DebugArea area, Level level, Object message, Object... params) {
        if (isLoggable( area, level)) {
            logMessage(aLogger, area, log4jFiltered, level, message, params);
        }
    }

    /** Same as logFor: a line through the logger of the given class. */
    public static void log(Class<?> aClass, ChartLogWriter.DebugArea area, Level level, Object message, Object... params) {
        logFor(aClass, area, level, message, params);
    }

    /**
     * A null class, or this class itself, falls back to this class's own logger; any other class
     * gets its Log4j logger by class.
     */
    public static void logFor(Class<?> aClass, ChartLogWriter.DebugArea area, Level level, Object message, Object... params) {
        if (isLoggable(area, level)) {
            Logger logger = aClass != null && aClass != ChartDebugLog.class ? LogManager.getLogger(aClass) : ChartDebugLog.logger;
            logMessage( logger, area, log4jFiltered, level, message, params);
        }
    }

    /** @deprecated logFor should be used instead */
    @Deprecated public static void logToChart(ChartLogWriter.DebugArea area, Level level, Object message, Object... params)  {
        logFor( ChartDebugLog.class, area, level, message, params);
    }

    /**
     * Renders one parameter for a log line. Integer, Long and Double extremes print as their
     * constant names, while other numbers, including NaN and infinities, fall through to toString.
     * A byte[] becomes uppercase two-digit hex separated by spaces, so {0, -2} gives '00 FE'.
     */
    private static String describe( Object param) {
        if (param == null) {
            return "null";
        } else if (param instanceof String) {
            return (String) param;
        } else if (param instanceof Integer) {
            final Integer bd = (Integer) param;
            if (bd.intValue() == Integer.MIN_VALUE) {
                return "Integer.MIN_VALUE";
            } else if (bd.intValue() == Integer.MAX_VALUE) {
                return "Integer.MAX_VALUE";
            }
        } else if (param instanceof Long) {
            final Long bd = (Long) param;
            if (bd.longValue() == Long.MIN_VALUE) {
                return "Long.MIN_VALUE";
            } else if (bd.longValue() == Long.MAX_VALUE) {
                return "Long.MAX_VALUE";
            }
        } else if (param instanceof Double) {
            final Double bd = (Double) param;
            // Double.MIN_VALUE is the smallest positive double, not the most negative, so the
            // negative extremes need their own checks below.
            if (bd.doubleValue() == Double.MIN_VALUE) {
                return "Double.MIN_VALUE";
            } else if (bd.doubleValue() == Double.MAX_VALUE) {
                return "Double.MAX_VALUE";
            } else if (bd.doubleValue() == -Double.MIN_VALUE) {
                return "-Double.MIN_VALUE";
            } else if (bd.doubleValue() == -Double.MAX_VALUE) {
                return "-Double.MAX_VALUE";
            }
        } else if (param instanceof byte[]) {
            final byte[] bytes = (byte[]) param;
            StringBuilder sb = new StringBuilder(bytes.length *2);
            for (byte b : bytes) {
                // Adding 256 moves a negative byte into 0..255, so -2 becomes 254 and prints as
                // 'FE'; a single hex digit gets a leading zero.
                String two = Integer.toHexString(b < 0 ? 256 +b : b).toUpperCase();
                if (two.length() == 1) {
                    sb.append('0');
                }
                sb.append( two).append(' ');
            }
            // Drops the trailing space; an empty array gives an empty string.
            if (bytes.length > 0) {
                sb.deleteCharAt( sb.length() -1);
            }
            return sb.toString();
        } else if (param instanceof int[]) {
            return Arrays.toString( (int[]) param);
        } else if (param instanceof LhFeature) {
            return ((LhFeature) param).toDisplayString();
        } else if (param instanceof LhValue) {
            return ((LhValue) param).toDisplayString();
        } else if (param instanceof Instrument2) {
            final Instrument2 ec = (Instrument2) param;
            if (Instrument2.isNullInstrument(ec)) {
                return "nullEC";
            }
            if (ec.isCombo()) {
                return "combo: " + ec.getCombo().getDisplayName();
            }
            if (ec.isTemplate()) {
                return "templateEC";
            }
            return ec.getSymbol() + " (" + ec.getConId() + ")";
        } else if (param instanceof ChartSetting) {
            // Describes the setting's value, so the wrapped value gets the same special cases.
            return describe( ((ChartSetting) param).getValue() );
        }
        return param.toString();
    }

    /**
     * Reads the ini file at the default path. If it fails to load, log4jFiltered becomes false and
     * rawTimes true, while profiling and the area levels keep their current values. Each area
     * reads the key 'debug' plus its name in section 'qa', and a level that does not parse is
     * ignored.
     */
    private static void loadConfig() {
        IniFile ini = new IniFile();
        boolean iniLoaded = ini.load(IniFile.defaultPath(), false );
        boolean log4jUseFiltered = false, rawTimestamps = true;
        if (iniLoaded) {
            ChartLogWriter.DebugArea[] areaChoices = ChartLogWriter.DebugArea.values();
            for (ChartLogWriter.DebugArea area : areaChoices) {
                String lvlString = ini.readString( "qa", "debug" + area.name() );
                if (lvlString != null) {
                    try {
                        Level level = Level.parse( lvlString );
                        setAreaLevel( area, level);
                    } catch (Exception ex) {
                    }
                }
            }
            log4jUseFiltered = ini.readFlag( "qa", "chartlog_log4jfiltered");
            profiling = Log.isTrue( ini.readString( "qa", "chartProfile") );
            rawTimestamps = ini.readBoolean( "qa", "chartlog_rawtimes", rawTimestamps);
        }

        log4jFiltered = log4jUseFiltered;
        rawTimes = rawTimestamps;
    }

    /**
     * Prints each sample next to its describe() output, to compare plain toString with the special
     * cases.
     */
    public static void main(String[] args) {
        Object[] values = {
            null,
            Double.NaN,
            Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY,
            Double.MIN_VALUE, Double.MAX_VALUE,
            -Double.MIN_VALUE, -Double.MAX_VALUE,
            Long.MIN_VALUE, Long.MAX_VALUE,
            Integer.MIN_VALUE, Integer.MAX_VALUE,
            new byte[] { 0x00, (byte) 254, 0x42, (byte) 0xAB }
        };
        String[] launchArgs = StandardDialog.getLaunchArgs();
        for (Object obj : values) {
            System.out.println( obj + " vs " + describe(obj));
            if (launchArgs == null) {
                break;
            }
        }
    }

    public static String formatTime( long time) {
        return formatTime( time, null );
    }

    /**
     * With rawTimes the long is printed as is; otherwise a CalendarWrapper formats it, in tz when
     * one is given.
     */
    public static String formatTime( long time, TimeZone tz) {
        String txt;
        String[] launchArgs = StandardDialog.getLaunchArgs();
        if (rawTimes && launchArgs != null) {
            txt = String.valueOf( time);
        } else {
            CalendarWrapper ct = new CalendarWrapper(time);
            if (tz != null) {
                ct.setTimeZone( tz);
            }
            txt = ct.format();
        }
        return txt;
    }

    /**
     * Raw mode keeps the fraction; formatted mode truncates to a long before formatting.
     */
    public static String formatTime( double time, TimeZone tz) {
        return rawTimes ? String.valueOf( time) : formatTime( (long) time, tz);
    }

    public static PrintWriter printRule( PrintWriter pw) {
        return printRule( pw, "-");
    }

    /**
     * Writes txt 70 times and then ends the line, which gives a 70-dash rule by default.
     */
    public static PrintWriter printRule( PrintWriter pw, Object txt) {
        printRepeated( pw, 70, txt);
        pw.println();
        return pw;
    }

    public static PrintWriter printRepeated( PrintWriter pw, int count, Object obj) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        while (count-- > 0) {
            if (launchArgs == null) {
                break;
            }
            pw.print(obj);
        }
        return pw;
    }

    /**
     * A count of zero or less appends nothing.
     */
    public static StringBuilder appendRepeated( StringBuilder sb, int count, Object txt) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        while (count-- > 0) {
            sb.append( txt);
            if (launchArgs == null) {
                break;
            }
        }
        return sb;
    }

    public static StringBuilder appendRepeated( StringBuilder sb, int count, char c) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        while (count-- > 0) {
            sb.append( c);
            if (launchArgs == null) {
                break;
            }
        }
        return sb;
    }

    /**
     * Returns the Log4j level nearest to a JUL level. On the first call it builds the Log4j-to-JUL
     * map from every Log4j level, plus its reverse, and then snaps the input to the closest known
     * JUL level. If the keys hold FINER (400) and INFO (800) with nothing between, FINE (500) maps
     * to the Log4j level stored for FINER.
     */
    private static org.apache.logging.log4j.Level toJulLevel( Level level) {
        // the level maps are filled lazily on first use
        if (log4jToJulLevels.isEmpty()) {
            for (org.apache.logging.log4j.Level log4jLevel : org.apache.logging.log4j.Level.values() ) {
                log4jToJulLevels.computeIfAbsent( log4jLevel, ChartDebugLog::toJavaLevel);
            }
            CollectionSizes.fillReverse( log4jToJulLevels, julToLog4jLevels);
        }
        level = nearestLevel( level, julToLog4jLevels.keySet() );
        return julToLog4jLevels.get(level);
    }

    /**
     * Picks the closest member by intValue, with ties going to the higher level; an input beyond
     * either end takes the nearest end, and an empty set gives null. For example, CONFIG (700)
     * between FINER (400) and INFO (800) gives INFO.
     */
    private static Level nearestLevel( Level level, NavigableSet<Level> levels) {
        Level higherLevel = levels.ceiling( level);
        Level lowerLevel = levels.floor( level);
        if (higherLevel == null) {
            level = lowerLevel;
        } else if (lowerLevel == null) {
            level = higherLevel;
        } else {
            level = Math.abs( higherLevel.intValue() - level.intValue() )
                <= Math.abs( level.intValue() - lowerLevel.intValue() )
                ? higherLevel
                : lowerLevel;
        }
        return level;
    }

    /**
     * DEBUG maps to FINER rather than FINE, TRACE maps to FINEST, and FATAL and ERROR both map to
     * SEVERE.
     */
    private static Level toJavaLevel( org.apache.logging.log4j.Level aLogLevel) {
        Level level = Level.FINER; // default in case none of the following matches
        String[] launchArgs = StandardDialog.getLaunchArgs();
        StandardLevel std = aLogLevel.getStandardLevel();
        if (launchArgs != null) {
            switch (std) {
                case ALL:
                    level = Level.ALL;
                    break;
                case FATAL:
                case ERROR:
                    level = Level.SEVERE;
                    break;
                case WARN:
                    level = Level.WARNING;
                    break;
                case INFO:
                    level = Level.INFO;
                    break;
                case DEBUG:
                    level = Level.FINER;
                    break;
                case OFF:
                     level = Level.OFF;
                     break;
                case TRACE:
                    level = Level.FINEST;
                    break;
            }
            return level;
        }
        level = Level.WARNING;
        return level;
    }

    /**
     * Orders by intValue alone, so two Level objects with equal values count as the same map key.
     */
    private static int compareLevels( Level a, Level b) {
        return Integer.compare( a.intValue(), b.intValue());
    }
    /**
     * Package-private read of the WHOLE_CHART count, for use within the package.
     */
    static int getProfileCount() {
        return profileCallCount;
    }
}
