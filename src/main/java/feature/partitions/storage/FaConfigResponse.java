/*
 * Wraps one incoming storage message by parsing its raw text and reading the request id (6158)
 * that ties it to a pending callback. An id of 0 is logged here and then ignored by
 * MapStorageManager.
 */
package feature.partitions.storage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jfix.SessionFixMessage;
import jfix.FixMessageFields;

import jutils.ArString;
import jutils.Log;

public class FaConfigResponse {

    /**
     * Passed to the parser; getEntries reads 6907 as a list with getStrings.
     */
    private final static List<Integer> TAGS = Arrays.asList(6907);
    private final int requestId;
    private final FixMessageFields response;

    public int getRequestId() {
        return requestId;
    }

    public String getXml() {
        return response.getString(6118);
    }

    public FaConfigResponse(SessionFixMessage msg) {
        response = FixMessageFields.parse(TAGS, msg.rawText());
        requestId = response.getInt(6158);
        if (requestId == 0) {
            Log.warn("Expecting request id response "+msg.rawText());
        }
    }

    public List<String> getEntries() {
        // With flags present, a 6908 value equal to Integer.MAX_VALUE yields an empty list;
        // otherwise the 6907 values are copied into a new list.
        ArString pageList = MapStorageManager.getFlags() != null ? 
        (response.getInt(6908) != Integer.MAX_VALUE ? response.getStrings(6907) : null) : response.getStrings(6908);
        List<String> names = new ArrayList<String>();
        if (MapStorageManager.getFlags() == null) {
            return pageList;
        }
        if (pageList != null) {
            for (String listString : pageList) {
                names.add(listString);
            }
        }
        return names;
    }

    @Override
    public String toString() {
        return "FixFAConfigXmlResponse [" + response + "]";
    }

}
