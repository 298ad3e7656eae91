/*
 * Loads trading hours and time zones for stock classes from a '|'-separated spec file and two XML
 * files, then answers open time, close time and zone ID for symbols of the form name-suffix.
 * initialize or initializeFromSources builds a new singleton in a fixed order: readSpecs fills the
 * class, exchange and zone-offset maps, readExchanges maps exchanges to daylight rule ids, and
 * readDaylightRules parses the rule sets. buildZoneMap must run last, because it joins all of
 * these into zoneIdByKey. The getters look up the part of a symbol after its first '-' and turn
 * exchange-local hours into GMT minutes using the zone's current offset.
 */
package rallero.esignal;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jutils.StringUtils;
import jutils.Log;
import twslaunch.jutils.FileUtils;
import twslaunch.jutils.TimeSettings;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ExchangeTimeZones 
{
    private static final int DEFAULT_MILLIS_PER_SECOND = 1000;

    private static final int SECONDS_PER_MINUTE = 60;

    static final int MINUTES_PER_HOUR = 60;

    /**
     * 60,000. Spec offsets are in minutes and are multiplied by this for TimeZone, and TimeZone
     * offsets in milliseconds are divided by it to get minutes back.
     */
    static final int MILLIS_PER_MINUTE = SECONDS_PER_MINUTE * DEFAULT_MILLIS_PER_SECOND;

    private static final char SPACE = ' ';

    /**
     * Returned by parseOpenMinutes and parseCloseMinutes when the hours field has no usable space,
     * so no time is stored for that class.
     */
    private static final int NOT_FOUND = -1;

    /**
     * 540 (09:00). getOpenTime returns it unchanged when the suffix has no parsed open time, so
     * unlike parsed times it is not shifted by any zone offset.
     */
    private static final int DEFAULT_OPEN_MINUTES = 9 * MINUTES_PER_HOUR + 0;
    /**
     * 1020 (17:00). getCloseTime returns it unchanged in the same no-entry case.
     */
    private static final int DEFAULT_CLOSE_MINUTES = 17 * MINUTES_PER_HOUR + 0;

    /**
     * Suffix assumed by getOpenTime and getCloseTime for symbols without '-', while getTimeZoneId
     * gives such symbols DEFAULT_TIME_ZONE instead.
     */
    private static final String DEFAULT_EXCHANGE = "nyse";
    private static final String DEFAULT_TIME_ZONE = "US/Eastern";


    /**
     * Spec lines start with '|', so field 0 is the empty text before it and field 1 is the record
     * type such as "specexchange"; every index below counts from there.
     */
    private static final char FIELD_SEPARATOR = '|';
    /**
     * Field 6 of a stock class line is stored as that class's exchange code, and field 11 holds
     * its hours as "hhmm hhmm".
     */
    private static final int TZ_FIELD_INDEX = 6;
    private static final int EXCHANGE_HOURS_FIELD_INDEX = 11;
    
    /**
     * On zone and exchange lines field 2 is the map key; a zone line's offset in minutes is field
     * 4 and an exchange line's zone name is field 5.
     */
    private static final int KEY_FIELD_INDEX = 2;

    private static final int OFFSET_FIELD_INDEX = 4;

    private static final int ALT_KEY_FIELD_INDEX = 2;

    private static final int VALUE_FIELD_INDEX = 5;

    private static final String SPECS = "Specs.tab";

    /**
     * Prefixes are tested against lower-cased lines, so they must stay lower case.
     */
    private static final String SPEC_CLASS_PREFIX = "|specclass|stock";

    /**
     * Index where the class name begins in a matching line, and the start of the search for its
     * end marker.
     */
    private static final int SPEC_CLASS_PREFIX_LENGTH = SPEC_CLASS_PREFIX.length();;

    private static final String TIMEZONE_PREFIX = "|spectimezone|";

    private static final String EXCHANGE_PREFIX = "|specexchange|";

    private static final char EXCHANGE_SEPARATOR = '-';

    /**
     * Both XML file names are appended directly to the normalized path; no separator is inserted
     * here.
     */
    private static final String EXG_MAP_FILE = "DbcExgMap.tab";

    private static final String DAYLIGHT_RULES_FILE = "DbcDaylightRules.tab";

    private static final String EXCHANGE_TAG = "DbcExchange";

    private static final String EXG_TAG = "Exg";

    private static final String EXG_RULES_TAG = "ExgRules";

    private static final String DAYLIGHT_RULE_TAG = "DbcDaylightRule";

    private static final String KEY_TAG = "Key";

    private static final String MINUTES_TAG = "Minutes";

    private static final String BEGIN_RULE_TAG = "BeginRule";

    static final String MONTH_TAG = "Month";

    static final String DAY_FIELD = "Day";

    private static final String END_RULE_TAG = "EndRule";

    static final String WEEKDAY_TAG = "Weekday";

    static final String WEEKDAY_COUNT_TAG = "WeekdayCount";

    static final String TYPE_TAG = "Type";

    static final String LAST_WEEKDAY_TAG = "LastWeekday";

    static final String PAST_WEEKDAY_TAG = "PastWeekday";

    static final String FIRST_WEEKDAY_TAG = "FirstWeekday";

    static final String DAY_TAG = "Day";

    static final String NONE_TYPE = "None";

    static final String SOURCE_NAME = "test";

    /**
     * parseXml drops lines starting with COMMENT_START through a line ending with COMMENT_END, and
     * lines starting with DOCTYPE_PREFIX.
     */
    private static final String COMMENT_START = "<!--";

    private static final String COMMENT_END = "-->";

    private static final String DOCTYPE_PREFIX = "<!DOCTYPE";

    /**
     * Replaced by each initialize call; null until the first one.
     */
    private static ExchangeTimeZones INSTANCE;

    /**
     * Output of buildZoneMap: lower-case stock class to a zone ID, either the ID of a rule-based
     * TimeZone or a "GMT±h[:mm]" string. Read by getTimeZoneId and findUnmappedKeys.
     */
    private final Map<String, String> zoneIdByKey = new HashMap<String, String>();

    /**
     * Stock class to open (and, below, close) minute of the day in exchange-local time, e.g. 570
     * for 0930.
     */
    private final Map<String, Integer> openMinutes = new HashMap<String, Integer>();

    private final Map<String, Integer> closeMinutes = new HashMap<String, Integer>();

    /**
     * Stock class to the exchange code from field 6 of its spec line.
     */
    private final Map<String, String> exchangeByKey = new HashMap<String, String>();

    /**
     * Exchange code to zone name, and below, zone name to GMT offset in minutes, e.g. -300.
     */
    private final Map<String, String> timeZoneByExchange = new HashMap<String, String>();

    private final Map<String, Integer> gmtOffsetByZone = new HashMap<String, Integer>();

    private final DocumentBuilder documentBuilder;

    /**
     * Lower-cased Exg text to ExgRules text; the value is the key looked up in daylightRules.
     */
    private final Map<String, String> zoneIdByExchange = new HashMap<String, String>();

    /**
     * Key text of each rule element to its parsed rules; keys keep their original case.
     */
    private final Map<String, TimeZoneRules> daylightRules = new HashMap<String, TimeZoneRules>();

    /**
     * Returns null if neither initialize method has been called.
     */
    public static ExchangeTimeZones getInstance()
    {
        return INSTANCE;
    }

    /**
     * Only builds the XML parser; the maps stay empty until the load methods run. A parser
     * configuration failure is logged and reported as IO_ERROR.
     */
    private ExchangeTimeZones() throws EsignalException
    {
        try
        {
            DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
            // Applied before newDocumentBuilder so the builder is created with the factory's
            // settings.
            FileUtils.configure( df );
            documentBuilder = df.newDocumentBuilder();
        }
        catch( ParserConfigurationException pce )
        {
            Log.exception( pce );
            throw new EsignalException( EsignalErrorCode.IO_ERROR );
        }
    }

    private void loadFiles(String path) throws EsignalException
    {
        path = StringUtils.normalizePath(StringUtils.normalizePath(path));

        File specs;
        File exgMap;
        File dcbDaylightRules;
        if (TraceSwitches.isVerbose())
        {
            Log.debug("Loading exchanges and time zones info from " + path);
        }
        // All three files are checked before any is read, so a missing file throws while the maps
        // are still untouched.
        specs = new File(path + SPECS);
        if (!specs.exists())
        {
            throw new EsignalException(EsignalErrorCode.FILE_NOT_FOUND, specs.getPath());
        }

        exgMap = new File(path + EXG_MAP_FILE);
        if (!exgMap.exists())
        {
            throw new EsignalException(EsignalErrorCode.FILE_NOT_FOUND, exgMap.getPath());
        }

        dcbDaylightRules = new File(path + DAYLIGHT_RULES_FILE);
        if (!dcbDaylightRules.exists())
        {
            throw new EsignalException(EsignalErrorCode.FILE_NOT_FOUND, dcbDaylightRules.getPath());
        }

        // FileNotFoundException here covers a file that exists but cannot be opened; the readers
        // close the streams they receive.
        try
        {
            readSpecs(new FileReader(specs), specs.getPath());
        }
        catch (FileNotFoundException e)
        {
            throw new EsignalException(EsignalErrorCode.FILE_NOT_FOUND, specs.getPath());
        }

        try
        {
            readExchanges(new FileReader(exgMap), exgMap.getPath());
        }
        catch (FileNotFoundException e)
        {
            throw new EsignalException(EsignalErrorCode.FILE_NOT_FOUND, exgMap.getPath());
        }

        try
        {
            readDaylightRules(new FileReader(dcbDaylightRules), dcbDaylightRules.getPath());
        }
        catch (FileNotFoundException e)
        {
            throw new EsignalException(EsignalErrorCode.FILE_NOT_FOUND, dcbDaylightRules.getPath());
        }
    }

    // Resolves every stock class to a time zone id, falling back to a fixed GMT offset
    // when no daylight saving rules are available.
    private void buildZoneMap()
    {
        Iterator<Map.Entry<String, String>> entries = exchangeByKey.entrySet().iterator();
        String key;
        String exchangeCode;
        String timeZone;
        Integer offset;
        String zoneId;
        while (entries.hasNext())
        {
            Map.Entry<String, String> entry = entries.next();
            key = entry.getKey();
            exchangeCode = entry.getValue();
            timeZone = timeZoneByExchange.get(exchangeCode);
            // Classes whose exchange has no exchange line get no entry, so getTimeZoneId falls
            // back to "GMT" for them.
            if (timeZone == null)
            {
                continue;
            }
            offset = gmtOffsetByZone.get(timeZone);
            // A zone without a zone line also leaves the class unmapped.
            if (offset != null)
            {
                // Both this map's keys and exchangeCode are lower case, so the source files may
                // use any case.
                zoneId = zoneIdByExchange.get(exchangeCode);
                if (zoneId == null)
                {
                    // Fixed offset with no daylight saving, e.g. -300 gives "GMT-5".
                    zoneId = formatGmtOffset(offset.intValue());
                    if (TraceSwitches.isVerbose())
                    {
                        Log.debug("DLS rules are not found for exchange " + exchangeCode);
                    }
                }
                else
                {
                    // The ExgRules text is matched case-sensitively against the Key text of the
                    // rule elements.
                    TimeZoneRules rules = daylightRules.get(zoneId);
                    if (rules != null)
                    {
                        TimeZone tz;
                        // Raw offset in milliseconds, e.g. -300 minutes gives -18,000,000; the new
                        // zone is named zone name + "/" + rule id.
                        tz = rules.toTimeZone(offset.intValue() * MILLIS_PER_MINUTE, timeZone + "/"
                                + zoneId);
                        if (tz != null)
                        {
                            zoneId = tz.getID();
                            if (TraceSwitches.isVerbose())
                            {
                                Log.debug("New TimeZone created: " + tz);
                            }
                        }
                        else
                        {
                            zoneId = formatGmtOffset(offset.intValue());
                            if (TraceSwitches.isVerbose())
                            {
                                Log.debug("Cannot create a time zone from " + rules);
                            }
                        }
                    }
                    else
                    {
                        String ruleId = zoneId;
                        zoneId = formatGmtOffset(offset.intValue());
                        if (TraceSwitches.isVerbose())
                        {
                            Log.debug("DLS rules are not found for id " + ruleId);
                        }
                    }
                }
                if (TraceSwitches.isVerbose())
                {
                    Log.debug("New map item created: " + key + " -> " + exchangeCode + " -> "
                            + timeZone + " -> " + zoneId);
                }
                zoneIdByKey.put(key, zoneId);
                continue;
            }
        }
    }

    /**
     * Filters the file line by line before the DOM parser sees it: comment runs, DOCTYPE lines and
     * blank lines are dropped, and the kept lines are joined without line breaks, so text split
     * across lines runs together.
     */
    private Element parseXml(Reader reader, String fileName) throws EsignalException
    {

        Log.trace("Parsing XML file: " + fileName);
        StringBuilder builder = new StringBuilder(32767);
        BufferedReader br = new BufferedReader(reader);
        try
        {
            boolean multilineComment = false;
            String line = br.readLine();
            while (line != null)
            {
                if (multilineComment)
                {
                    // A comment run only ends on a line whose last characters are "-->"; a closing
                    // marker followed by more text keeps the skipping going.
                    multilineComment = !line.endsWith(COMMENT_END);
                    Log.trace("Ignored multiline XML comment: " + line);
                }
                else
                {
                    // Only a comment at the very start of a line is caught here; an indented one
                    // stays in and is left to the parser. A one-line comment starts and ends on
                    // this line, so the flag goes back to false.
                    multilineComment = line.startsWith(COMMENT_START);
                    if (multilineComment)
                    {
                        multilineComment = !line.endsWith(COMMENT_END);
                        Log.trace("Ignored multiline XML comment: " + line);
                    }
                    else
                    {
                        // DOCTYPE declarations are skipped silently
                        if (!line.startsWith(DOCTYPE_PREFIX))
                        {
                            if ( line.trim().length() > 0 ) {
                                builder.append(line);
                            }
                            else
                            {
                                Log.trace("Ignored empty line");
                            }
                        }
                    }
                }
                line = br.readLine();
            }
            // Closed again in finally; closing an already closed reader has no effect.
            br.close();
        }
        catch (IOException ioe)
        {
            throw new EsignalException(EsignalErrorCode.IO_ERROR, fileName);
        }
        finally
        {
            try
            {
                br.close();
            }
            catch (IOException e)
            {
                // nothing more can be done with this reader
            }
        }
        try
        {
            // The joined text is encoded with the platform default charset before parsing.
            Document doc = documentBuilder.parse( new BufferedInputStream(new ByteArrayInputStream(builder.toString().getBytes())));
            return doc.getDocumentElement();
        }
        catch( SAXException se )
        {
            // The logged XML is the filtered, joined text the parser saw, not the raw file.
            Log.error( "Parsing error ", se );
            Log.warn( "XML:\r\n" + builder.toString() );
            throw new EsignalException(EsignalErrorCode.IO_ERROR, fileName);
        }
        catch( IOException ioe )
        {
            Log.error( "IO error ", ioe );
            Log.warn( "XML:\r\n" + builder.toString() );
            throw new EsignalException(EsignalErrorCode.IO_ERROR, fileName);
        }
    }

    /**
     * Parses XML text held in memory; errors name SOURCE_NAME instead of a file.
     */
    private void readExchanges(String fileContent) throws EsignalException
    {
        readExchanges(new StringReader(fileContent), SOURCE_NAME);
    }

    private void readExchanges(Reader reader, String fileName) throws EsignalException
    {
        Element root;
        NodeList nodes;
        Node node;
        NodeList nodes2;
        Node node2;
        String tag;
        String key;
        String value;
        try
        {
            root = parseXml(reader, fileName);
            nodes = root.getChildNodes();
            if (nodes == null)
            {
                return;
            }
            for (int i = 0, max = nodes.getLength(); i < max; i++)
            {
                node = nodes.item(i);
                // Only direct children of the root named DbcExchange count; text nodes between
                // elements carry names like "#text" and match no tag.
                if (node.getNodeName().equals(EXCHANGE_TAG))
                {
                    nodes2 = node.getChildNodes();
                    if (nodes2 == null)
                    {
                        continue;
                    }
                    key = null;
                    value = null;
                    for (int j = 0, max2 = nodes2.getLength(); j < max2; j++)
                    {
                        node2 = nodes2.item(j);

                        tag = node2.getNodeName();

                        boolean keyTag = (tag.equals(EXG_TAG));

                        if (keyTag)
                        {
                            // If an element repeats Exg or ExgRules, the last one wins;
                            // getTextContent keeps any whitespace inside the element as part of
                            // the value.
                            key = node2.getTextContent();
                        }
                        else
                        {
                            tag = node2.getNodeName();
                            boolean exchangeRuleTag = tag.equals(EXG_RULES_TAG);

                            if (exchangeRuleTag)
                            {
                                value = node2.getTextContent();
                            }
                        }
                    }

                    // Elements missing either part are dropped; a later element with the same
                    // lower-cased Exg overwrites an earlier one.
                    if (key != null && value != null)
                    {
                        zoneIdByExchange.put(key.toLowerCase(), value);
                        if (TraceSwitches.isVerbose())
                        {
                            Log.debug(key + ":" + value);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure, including an error already reported by parseXml, is logged and rethrown
            // as IO_ERROR naming this source.
            Log.exception(e);
            throw new EsignalException(EsignalErrorCode.IO_ERROR, fileName);
        }
    }

    private void readDaylightRules(String fileContent) throws EsignalException
    {
        readDaylightRules(new StringReader(fileContent), SOURCE_NAME);
    }

    /**
     * Builds one rule set per DbcDaylightRule element from its Key, BeginRule, EndRule and Minutes
     * children and stores it under the Key text; elements without a Key are discarded.
     */
    private void readDaylightRules(Reader reader, String fileName) throws EsignalException
    {
        Element root;
        NodeList nodes;
        Node node;
        NodeList nodes2;
        Node node2;
        String tag;
        String key;
        TimeZoneRules rules;
        try
        {
            root = parseXml(reader, fileName);
            nodes = root.getChildNodes();
            if (nodes == null)
            {
                return;
            }
            for (int i = 0, max = nodes.getLength(); i < max; i++)
            {
                node = nodes.item(i);
                if (node.getNodeName().equals(DAYLIGHT_RULE_TAG))
                {
                    nodes2 = node.getChildNodes();
                    if (nodes2 == null)
                    {
                        continue;
                    }
                    rules = new TimeZoneRules();
                    key = null;
                    for (int j = 0, max2 = nodes2.getLength(); j < max2; j++)
                    {
                        node2 = nodes2.item(j);
                        tag = node2.getNodeName();
                        if (tag.equals(KEY_TAG))
                        {
                            key = node2.getTextContent();
                        }
                        else if (tag.equals(BEGIN_RULE_TAG))
                        {
                            rules.parseBegin(node2);
                        }
                        else if (tag.equals(END_RULE_TAG))
                        {
                            rules.parseEnd(node2);
                        }
                        else if (tag.equals(MINUTES_TAG))
                        {
                            // The Minutes text must be a bare integer; any other text, surrounding
                            // whitespace included, makes parseInt throw and the whole file fails
                            // with IO_ERROR.
                            rules.setDstMinutes(Integer.parseInt(node2.getTextContent()));
                        }
                    }
                    if (key != null)
                    {
                        daylightRules.put(key, rules);
                        if (TraceSwitches.isVerbose())
                        {
                            Log.debug(key + ":" + rules);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.exception(e);
            throw new EsignalException(EsignalErrorCode.IO_ERROR, fileName);
        }
    }

    private void readSpecs(String fileContent) throws EsignalException
    {
        readSpecs(new StringReader(fileContent), SOURCE_NAME);
    }

    /**
     * The line is lower-cased before matching, so every key and value stored from it is lower
     * case; lines matching none of the three prefixes are ignored.
     */
    private void readSpecs(Reader reader, String fileName) throws EsignalException
    {
        BufferedReader br = new BufferedReader(reader);
        try
        {
            String line;
            String text;
            line = br.readLine();
            while (line != null)
            {
                text = line.toLowerCase();
                if (text.startsWith(SPEC_CLASS_PREFIX))
                {
                    // The three prefixes already differ after "|spec", so at most one branch
                    // applies to a line.
                    parseStockSpec(text, exchangeByKey, openMinutes, closeMinutes);
                }
                else if (text.startsWith(EXCHANGE_PREFIX))
                {
                    putStringField(text, timeZoneByExchange);
                }
                else if (text.startsWith(TIMEZONE_PREFIX))
                {
                    // A missing or non-numeric offset field throws NumberFormatException, which is
                    // not an IOException and leaves this method unwrapped.
                    putIntegerField(text, gmtOffsetByZone);
                }
                line = br.readLine();
            }
            br.close();
        }
        catch (IOException ioe)
        {
            throw new EsignalException(EsignalErrorCode.IO_ERROR, fileName);
        }
        finally
        {
            try
            {
                br.close();
            }
            catch (IOException e)
            {
                // nothing more can be done with this reader
            }
        }
    }

    public static void initialize(String path) throws EsignalException
    {
        Log.trace("initialize " + path);
        // INSTANCE is replaced before loading, so if a load step throws, getInstance returns the
        // new, partly filled instance instead of the previous one.
        INSTANCE = new ExchangeTimeZones();
        INSTANCE.loadFiles(path);
        INSTANCE.buildZoneMap();
    }

    /**
     * Same build order as initialize, but from in-memory text, with SOURCE_NAME standing in for
     * the file names in errors.
     */
    public static void initializeFromSources(String specs, String exgMap, String daylightRules)
            throws EsignalException
    {
        INSTANCE = new ExchangeTimeZones();
        INSTANCE.readSpecs(specs);
        INSTANCE.readExchanges(exgMap);
        INSTANCE.readDaylightRules(daylightRules);
        INSTANCE.buildZoneMap();
    }

    /**
     * Returns the lower-cased form of each given class that has no zone in zoneIdByKey; empty
     * input gives an empty set, and keys differing only in case collapse into one entry.
     */
    public Set<String> findUnmappedKeys(Set<String> keys)
    {
        Set<String> result = new HashSet<String>();
        String lowerCase;
        for (String key : keys)
        {
            lowerCase = key.toLowerCase();
            if (zoneIdByKey.get(lowerCase) == null)
            {
                result.add(lowerCase);
            }
        }
        return result;
    }

    /**
     * Text after the first '-', lower-cased: "ABC-NYSE" gives "nyse" and "A-B-C" gives "b-c". A
     * symbol with no '-' or starting with '-' gives null.
     */
    private String extractExchangeSuffix(String symbol)
    {
        String result = null;
        int dashIndex = symbol.indexOf(EXCHANGE_SEPARATOR);
        if (dashIndex > 0)
        {
            result = symbol.substring(dashIndex + 1).toLowerCase();
        }
        return result;
    }

    /**
     * Turns the exchange-local open minute of the suffix's class into a GMT minute of the day
     * using the zone's offset at this moment, daylight saving included. Example: 570 (09:30) in a
     * zone currently at -240 minutes gives 570 + 240 = 810. The result is not wrapped, so it can
     * be below 0 or 1440 and above.
     */
    public int getOpenTime(String symbol)
    {
        String suffix = extractExchangeSuffix(symbol);
        if (suffix == null) suffix = DEFAULT_EXCHANGE;
        Integer openTime = openMinutes.get(suffix);
        int exchangeOffset;
        if (openTime != null)
        {
            // A zone ID that TimeZone.getTimeZone does not recognize yields GMT, so the offset is
            // then 0.
            TimeZone tz = TimeZone.getTimeZone(getTimeZoneId(symbol));
            exchangeOffset = tz.getRawOffset();
            if (tz.inDaylightTime(new Date()))
            {
                exchangeOffset += tz.getDSTSavings();
            }
            return openTime - (exchangeOffset / MILLIS_PER_MINUTE);
        }
        else
        {
            // Reached for any suffix without an open time, default exchange included.
            return DEFAULT_OPEN_MINUTES;
        }
    }

    /**
     * Same conversion as getOpenTime for the close minute, e.g. 960 (16:00) at -240 gives 1200; a
     * class without a close time gets 1020 unchanged.
     */
    public int getCloseTime(String symbol)
    {
        String suffix = extractExchangeSuffix(symbol);
        if (suffix == null) suffix = DEFAULT_EXCHANGE;
        Integer closeTime = closeMinutes.get(suffix);
        int exchangeOffset;
        if (closeTime != null)
        {
            TimeZone tz = TimeZone.getTimeZone( getTimeZoneId(symbol) );
            exchangeOffset = tz.getRawOffset() + (tz.inDaylightTime(new Date()) ? tz.getDSTSavings() : 0);
            return closeTime - exchangeOffset / MILLIS_PER_MINUTE;
        }
        else
        {
            return DEFAULT_CLOSE_MINUTES;
        }
    }

    /**
     * No suffix gives DEFAULT_TIME_ZONE, and a suffix missing from zoneIdByKey gives "GMT".
     */
    public String getTimeZoneId(String symbol)
    {
        String suffix = extractExchangeSuffix(symbol);
        if (suffix == null)
        {
            return DEFAULT_TIME_ZONE;
        }
        String result;
        suffix = suffix.toLowerCase();
        result = zoneIdByKey.get(suffix);
        if (result == null)
        {
            return "GMT";
        }
        return result;
    }

    // Returns the field with the given index of a '|'-separated line, or null if the line has fewer fields.
    private static String parseField(String line, int fieldIndex)
    {
        // Separators are counted, and the loop stops at the one ending the wanted field, so the
        // last field needs no trailing '|'. Example "|a|b|c": index 0 gives "", 2 gives "b", 3
        // gives "c", 4 gives null.
        char ch;
        StringBuilder sb = new StringBuilder();
        int fieldCount = 0;
        int i = 0;
        while (i < line.length())
        {
            ch = line.charAt(i);
            if (ch == FIELD_SEPARATOR)
            {
                if (fieldCount == fieldIndex)
                {
                    break;
                }
                else
                {
                    fieldCount++;
                    sb.setLength(0);
                }
            }
            else
            {
                sb.append(ch);
            }
            i++;
        }
        if (fieldCount == fieldIndex)
        {
            return sb.toString();
        }
        else
        {
            return null;
        }
    }

    /**
     * A missing key or value field is stored as null, which HashMap accepts.
     */
    private void putStringField(String line, Map<String, String> map)
    {
        String key = parseField(line, KEY_FIELD_INDEX);
        String value = parseField(line, VALUE_FIELD_INDEX);
        map.put(key, value);
    }

    private void putIntegerField(String line, Map<String, Integer> map)
    {
        String key = parseField(line, KEY_FIELD_INDEX);
        String offsetFieldBody = parseField(line, OFFSET_FIELD_INDEX);
        // A null or non-numeric offset field makes parseInt throw NumberFormatException.
        int value = Integer.parseInt(offsetFieldBody);
        map.put(key, value);
    }

    /**
     * Builds a GMT ID from minutes: -300 gives "GMT-5", 330 gives "GMT+5:30" and 65 gives
     * "GMT+1:05". Zero takes the '-' branch and gives "GMT-0".
     */
    private static String formatGmtOffset(int offsetMinutes)
    {
        StringBuilder result = new StringBuilder();
        result.append("GMT");
        if (offsetMinutes > 0)
        {
            result.append('+');
        }
        if (offsetMinutes <= 0)
        {
            result.append('-');
        }
        int hours = Math.abs(offsetMinutes) / 60;
        result.append(String.valueOf(hours));
        int minutes = Math.abs(offsetMinutes) - hours * 60;
        if (minutes > 0)
        {
            result.append(':');
            if (minutes < 10)
            {
                result.append('0');
            }
            result.append(String.valueOf(minutes));
        }
        return result.toString();
    }

    /**
     * The class name is the text between the prefix and the first " b|" after it. Lines without
     * that marker are skipped entirely. Open and close minutes are stored only when the hours
     * field has a space after index 0, but the class's field 6 exchange code is always recorded. A
     * missing field 11 reaches parseOpenMinutes as null and throws.
     */
    private void parseStockSpec(String line, Map<String, String> exchanges,
            Map<String, Integer> openTimes, Map<String, Integer> closeTimes)
    {
       
        String symbolClass;
        {
            int pairDelimIndex = line.indexOf(" b|", SPEC_CLASS_PREFIX_LENGTH);
            // The search starts at the prefix length, so any match is past index 0 and this test
            // only rejects -1.
            if (pairDelimIndex > 0)
            {
                symbolClass = line.substring(SPEC_CLASS_PREFIX_LENGTH, pairDelimIndex);
            }
            else
            {
                return;
            }
        }

        String timeZoneId = parseField(line, TZ_FIELD_INDEX);

        String timeses = parseField(line, EXCHANGE_HOURS_FIELD_INDEX);
        int openMinutes = parseOpenMinutes(timeses);
        if (openMinutes != NOT_FOUND)
        {
            openTimes.put(symbolClass, openMinutes);
        }
        int closeMinutes = parseCloseMinutes(timeses);
        if (closeMinutes != NOT_FOUND)
        {
            closeTimes.put(symbolClass, closeMinutes);
        }

        exchanges.put(symbolClass, timeZoneId);
    }

    // The hours field holds "hhmm hhmm"; the first value is converted to minutes of the day.
    private int parseOpenMinutes(String timeses)
    {
        int result = NOT_FOUND;
        int sep_i = timeses.indexOf(SPACE);
        if (sep_i > 0)
        {
            // Example "0930 1600": 930 gives hour 9, so 9 * 60 + 30 = 570. A space at index 0 or
            // no space at all gives NOT_FOUND.
            int minutes = Integer.parseInt(timeses.substring(0, sep_i));
            int begHour = minutes / 100;
            result = begHour * MINUTES_PER_HOUR + (minutes - begHour * 100);
        }
        return result;
    }

    // The hours field holds "hhmm hhmm"; the second value is converted to minutes of the day.
    private int parseCloseMinutes(String timeses)
    {
        int result = NOT_FOUND;
        int sep_i = timeses.indexOf(SPACE);
        if (sep_i > 0)
        {
            // Everything after the first space is parsed, so "0930 1600" gives 1600, which becomes
            // 960; further text after it makes parseInt throw.
            int minutes = Integer.parseInt(timeses.substring(sep_i + 1));
            int begHour = minutes / 100;
            result = begHour * MINUTES_PER_HOUR + (minutes - begHour * 100);
        }
        return result;
    }

    /**
     * Sets a calendar to the start of today in TimeSettings.timeZone (HOUR 0 with AM_PM AM is
     * midnight) and adds the minute from getOpenTime, e.g. 810 adds 48,600,000 ms. The product is
     * formed in int before it is widened to long.
     */
    public synchronized long getExchangeMidnightMillis(String symbol)
    {
        Calendar c = Calendar.getInstance(TimeSettings.timeZone);
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.AM_PM, Calendar.AM);
        long openMillis = getOpenTime(symbol) * MILLIS_PER_MINUTE;
        return c.getTimeInMillis() + openMillis;
    }

}
