package feature.rss.details;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.Settings;
import belvalio.WindowGroup;
import feature.group.GroupManager;
import feature.mt.shared.reuters.ReutersContext;
import jclient.ClientApp;
import jclient.Instrument2;
import jfix.SecurityType;
import trader.common.Grouped;

class ResultHandlerTest {

    @SuppressWarnings("serial")
    static class GroupFrame extends JFrame implements Grouped {
        final WindowGroup group;

        GroupFrame(WindowGroup group) {
            this.group = group;
        }

        @Override
        public WindowGroup getWindowGroup() {
            return group;
        }
    }

    @Test
    void theOneContractOfALinkOpensInTheActiveGroup() throws Exception {
        ClientApp.create().register(Settings.class, new Settings());
        WindowGroup group = WindowGroup.byId(41);
        GroupFrame[] frame = new GroupFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new GroupFrame(group);
            frame[0].setSize(100, 100);
            frame[0].setVisible(true);
        });
        try {
            assertNull(GroupManager.getInstance().getInstrument(group));
            Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
            Instrument2 category = new Instrument2(1, "TECH", SecurityType.CATEGORY, "SMART", "USD");
            NewsreadContentHolder holder = new NewsreadContentHolder("n1");

            new ResultHandler(holder, group, new ReutersContext("https://example.invalid/a"))
                    .onResults(new Instrument2[] {category, ibm});
            SwingUtilities.invokeAndWait(() -> { });

            // the category is dropped, so the one contract left becomes the group's
            assertSame(ibm, GroupManager.getInstance().getInstrument(group));
        } finally {
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
    }
}
