/*
 * Message filter that accepts a session message only when its field 35 equals the string "8"; any
 * other value is rejected.
 */
package jalrotor.trades;

import jfix.SessionFixMessage;

final class ExecutionReportFilter implements MessageFilter {
    @Override
    public boolean matches(SessionFixMessage msg) {
        return "8".equals(msg.getField(35));
    }    
}
