package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jclient.status.StatusIndicator;

/**
 * The diagnostics dump of the diagnostic hotkey (StatusIndicator.reset) in the program logged on
 * at the stand-in server: each service writes its state into the log, then the user is told.
 */
class DiagnosticsDumpTest extends StandInSupport
{
    private static final List<String> lines = new CopyOnWriteArrayList<String>();

    @BeforeAll
    static void keepTheLog() {
        // the dump writes to the log: keep what it writes
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        Configuration config = context.getConfiguration();
        AbstractAppender appender = new AbstractAppender("dump", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                lines.add(event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        LoggerConfig logger = new LoggerConfig(jutils.Log.class.getName(), Level.INFO, false);
        logger.addAppender(appender, Level.INFO, null);
        config.addLogger(jutils.Log.class.getName(), logger);
        context.updateLoggers();
    }

    @AfterAll
    static void dropTheLog() {
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        context.getConfiguration().removeLogger(jutils.Log.class.getName());
        context.updateLoggers();
    }

    @Test
    void theDumpWritesEachServiceThenTellsTheUser() throws Exception {
        MainFrame frame = logOn();
        waitFor(() -> ClientApp.getInstance().getConfig().getAllAccountValues().getValues().get("NetLiquidation")); // the account window's value
        lines.clear();
        Thread hotkey = new Thread(StatusIndicator::reset, "diagnostics hotkey");
        hotkey.start();
        JDialog told = waitFor(() -> window(JDialog.class, w -> w.getContentPane().getComponent(0) instanceof JOptionPane));
        assertEquals("Diagnostics have been written to the log file", ((JOptionPane) told.getContentPane().getComponent(0)).getMessage());
        SwingUtilities.invokeAndWait(told::dispose);
        hotkey.join(WAIT_MS);

        assertTrue(lines.contains("Dumping full information for: [DATA, ORDERS, TRADES]"));
        // the session's services as they stand: the market data farm, the orders, the accounts the stand-in sent
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("Farm md (MARKET_DATA)")));
        assertTrue(lines.contains("Open orders: 0") && lines.contains("Completed orders: 0"));
        assertTrue(lines.contains("Accounts: [DU100001, DU100002]"));
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("Account summary: ") && l.contains(", net liquidation 1000000.0,")), lines.toString());
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("Trade log: ")));

        close(frame);
        assertEquals(0, ended.get());
    }
}
