package feature.activityevent;

import jfix.RsiReport;

/**
 * An execution whose fields the reports of its activity update.
 */
public interface ActivitySource {

    void update(RsiReport source);
}
