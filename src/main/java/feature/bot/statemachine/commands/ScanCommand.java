/*
 * Scan request filled from NLP JSON: scan types, instruments, locations and a filter of string
 * key/value pairs. parseJson first hands the filter object to filterParser(). While BotCommand's
 * flags2 is null, it then appends each listed string to its typed list and copies every filter key
 * into the AdvancedFilter. Any org.json error, such as a key holding the wrong type, is rethrown
 * as a BotException.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.nlp.FeatureToggles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import scanner.AdvancedFilter;
import scanner.Instrument;
import scanner.Location;
import scanner.ScanType;

public class ScanCommand extends FeatureToggles {

    /**
     * These lists are created once and never cleared, so each parseJson call appends to earlier
     * results; the getters return the live lists.
     */
    private List<ScanType> scanTypes = new ArrayList<>();

    private List<Instrument> instruments = new ArrayList<>();

    private List<Location> locations = new ArrayList<>();

    private AdvancedFilter filter = new AdvancedFilter();

    public List<ScanType> getScanTypes() {
        return scanTypes;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public List<Instrument> getInstruments() {
        return instruments;
    }

    private final ScanOptions options = new ScanOptions();

    public ScanOptions getOptions() {
        return options;
    }

    public AdvancedFilter getFilter() {
        return filter;
    }

    @Override
    public void parseJson(JSONObject input) throws BotException {
        try {
            // optJSONObject yields null when filter is absent or is not an object, so this call
            // does not throw for a missing filter.
            filterParser().apply(input.optJSONObject("filter"));
            boolean hasType = input.has("scanType");
            // With flags set only the filter is read, and only when a scan type is present
            boolean hasFilter = hasType;
            if (BotCommand.getFlags2() == null) {
                if (hasType) {
                    // getJSONArray throws if scanType is present but is not an array, for example
                    // a plain string. That JSONException becomes a BotException below.
                    JSONArray param = input.getJSONArray("scanType");
                    for (int i = 0; i < param.length(); i++) {
                        ScanType type = new ScanType();
                        type.parse(param.getString(i));
                        scanTypes.add(type);
                    }
                }
                boolean hasInstrument = input.has("instrument");
                if (hasInstrument) {
                    JSONArray param = input.getJSONArray("instrument");
                    for (int i = 0; i < param.length(); i++) {
                        Instrument instrument = new Instrument();
                        instrument.parse(param.getString(i));
                        instruments.add(instrument);
                    }
                }
                boolean hasLocations = input.has("locations");
                if (hasLocations) {
                    JSONArray param = input.getJSONArray("locations");
                    for (int i = 0; i < param.length(); i++) {
                        locations.add(new Location(param.getString(i)));
                    }
                }
                hasFilter = input.has("filter");
            }
            if (hasFilter) {
                // Unlike the optJSONObject call above, this throws when filter exists but is not
                // an object. For example, "filter": 5 ends with a BotException after the lists are
                // already filled.
                JSONObject filterParam = input.getJSONObject("filter");
                Iterator iterator = filterParam.keys();
                while (iterator.hasNext()) {
                    String currText = (String) iterator.next();
                    filter.put(currText, filterParam.optString(currText));
                    if (BotCommand.getFlags2() != null) {
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            throw BotException.fromJsonException(e);
        }
    }
}
