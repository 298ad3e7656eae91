package feature.pb.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.partitions.PartitionModel;
import jalrotor.def.AccountSpec;
import scanner.AdvancedFilter;
import scanner.sidecar.vehicle.TemplateChangeEvent;
import scanner.sidecar.vehicle.TemplateChangeEvent$Type;

class BacktestingToolTemplateTest {

    private static BacktestingToolTemplate template(Integer id, String name) {
        BacktestingToolTemplate t = new BacktestingToolTemplate();
        t.setId(id);
        t.setTemplateName(name);
        t.getParameters().setValue("btTestPeriod", "5Y");
        return t;
    }

    @Test
    void changeSetTellsReplacedFromModified() {
        BacktestingToolTemplate saved = template(7, "Growth");

        TemplateChangeSet renamed = new TemplateChangeSet(template(7, "Value"), saved);
        assertTrue(renamed.isModified());
        assertFalse(renamed.isReplaced());
        assertTrue(renamed.hasChanges());

        TemplateChangeSet other = new TemplateChangeSet(template(8, "Growth"), saved);
        assertTrue(other.isReplaced());
        assertFalse(other.isModified());

        assertFalse(new TemplateChangeSet(template(7, "Growth"), saved).hasChanges());
    }

    @Test
    void proxyReportsTheChangedFilterCodesOnce() throws Exception {
        BacktestingToolTemplate base = template(1, "Rule");
        AdvancedFilter filter = new AdvancedFilter();
        filter.setValue("btLeverageLong", "150");
        base.setAdvancedFilter(filter);
        BacktestingToolTemplateProxy proxy = new BacktestingToolTemplateProxy(base);
        List<TemplateChangeEvent> events = new ArrayList<TemplateChangeEvent>();
        proxy.addListener(events::add);

        AdvancedFilter changed = filter.copy();
        changed.setValue("btLeverageLong", "200");
        proxy.setAdvancedFilter(changed);
        proxy.setAdvancedFilter(changed.copy());

        assertEquals(1, events.size());
        assertEquals(TemplateChangeEvent$Type.FILTER, events.get(0).getType());
        assertArrayEquals(new String[] {"btLeverageLong"}, events.get(0).getDeltas());
        assertEquals(2.0, proxy.getLeverageLong(), 1e-9);
    }

    @Test
    void modelDecidesKeyAndIdentity() {
        BacktestingToolTemplate strategy = template(3, "Momentum");
        PartitionModel model = new PartitionModel(new AccountSpec("U123", "Core"), strategy);
        BacktestingToolTemplate a = template(3, "Momentum");
        a.setModel(model);
        BacktestingToolTemplate b = template(4, "Other");
        b.setModel(model);

        assertTrue(a.buildKey().startsWith("BtScan3U123"));
        assertEquals(a, b);
        b.setModel(new PartitionModel(new AccountSpec("U123", "Core"), strategy));
        assertNotEquals(a, b);
    }
}
