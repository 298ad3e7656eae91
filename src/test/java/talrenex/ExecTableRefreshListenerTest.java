package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jfix.SessionFixMessage;
import jfix.FixNotification;

class ExecTableRefreshListenerTest
{
    @Test
    void theFirstNoticeRebuildsTheColumnsOnce()
    {
        ClientApp app = ClientApp.create();
        try
        {
            ExecTableColumnCollection columns = ExecTableColumnCollection.createDefault();
            ExecTableColumnMgr mgr = new ExecTableColumnMgr(columns);
            AtomicInteger told = new AtomicInteger();
            mgr.registerObserver((o, arg) -> told.incrementAndGet());
            assertEquals(8, columns.getVisibleColumnCount());

            columns.getColumn(1).setEnabled(false);
            app.notifyListeners(new FixNotification("logon", new SessionFixMessage("35=A")));
            assertEquals(7, columns.getVisibleColumnCount());
            assertEquals(1, told.get());

            columns.getColumn(2).setEnabled(false);
            app.notifyListeners(new FixNotification("logon", new SessionFixMessage("35=A")));
            assertEquals(7, columns.getVisibleColumnCount());
            assertEquals(1, told.get());
        }
        finally
        {
            app.shutdown();
        }
    }
}
