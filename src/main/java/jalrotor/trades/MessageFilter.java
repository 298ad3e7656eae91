/*
 * Predicate over session messages; FilterGroup records the lines of the messages it rejects.
 */
package jalrotor.trades;

import jfix.SessionFixMessage;

public interface MessageFilter {
    boolean matches(SessionFixMessage msg);
}
