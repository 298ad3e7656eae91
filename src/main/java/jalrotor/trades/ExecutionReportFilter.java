package jalrotor.trades;

import jfix.FixMessage2;

final class ExecutionReportFilter implements MessageFilter {
    @Override
    public boolean matches(FixMessage2 msg) {
        // FIX tag 35 is MsgType; "8" means an execution report.
        return "8".equals(msg.getField(35));
    }    
}
