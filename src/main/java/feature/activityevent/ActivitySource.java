package feature.activityevent;

import jfix.AccountValuesReport;

/**
 * An execution whose fields the reports of its activity update.
 */
public interface ActivitySource {

    void update(AccountValuesReport source);
}
