package jalrotor.trades;

import jfix.FixMessage2;

/**
 * Returns true to accept a message; FilterGroup records the lines of rejected ones.
 */
public interface MessageFilter {
    boolean matches(FixMessage2 msg);
}
