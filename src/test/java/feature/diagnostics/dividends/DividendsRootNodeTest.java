package feature.diagnostics.dividends;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.Test;

import feature.dividends.DividendManager;
import feature.dividends.DividendPayment;

import jclient.ClientApp;

import optionmodel.Expiry;

class DividendsRootNodeTest {

    private static DividendPayment payment(double amount, String exDate) throws Exception {
        return new DividendPayment(amount, new Expiry(exDate), null, null, "USD", false);
    }

    @Test
    void showsPackagesWithTheManualScheduleOnlyWhileOneIsInUse() throws Exception {
        DividendManager dividends = ClientApp.create().getDividendManager();
        dividends.setSchedule(7, Arrays.asList(payment(0.5, "20270115")), false);

        DividendsRootNode root = new DividendsRootNode();
        root.refresh();
        TreeNode packages = root.getChildAt(0);
        assertEquals(1, packages.getChildCount());
        assertEquals("Conid=7 auto", packages.getChildAt(0).toString());
        assertEquals(1, packages.getChildAt(0).getChildCount());

        dividends.setSchedule(7, Arrays.asList(payment(0.2, "20270415"), payment(0.3, "20270315")), true);
        root.refresh();
        TreeNode pack = root.getChildAt(0).getChildAt(0);
        assertEquals("Conid=7 manual", pack.toString());
        assertEquals(2, pack.getChildCount());
        TreeNode manual = pack.getChildAt(1);
        assertEquals("Manual", manual.toString());
        assertEquals(2, manual.getChildCount());
        assertEquals(payment(0.3, "20270315").toString(), manual.getChildAt(0).toString());
        assertEquals(2, root.getChildAt(1).getChildCount());

        dividends.setManual(7, false);
        root.refresh();
        assertEquals(1, root.getChildAt(0).getChildAt(0).getChildCount());
    }
}
