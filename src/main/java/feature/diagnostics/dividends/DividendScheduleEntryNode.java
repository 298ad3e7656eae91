package feature.diagnostics.dividends;

import feature.dividends.DividendScheduleInfo;
import feature.dividends.DividendScheduleKey;

/**
 * A schedule of the dividend manager, labelled by its key, with its payments.
 */
class DividendScheduleEntryNode extends DividendScheduleNode {

    DividendScheduleEntryNode(DividendSchedulesGroup parent, DividendScheduleKey key, DividendScheduleInfo info) {
        super(parent, String.valueOf(key), info.getSchedule());
    }
}
