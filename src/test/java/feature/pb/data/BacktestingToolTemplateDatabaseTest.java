package feature.pb.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import feature.pattern.FormatOptions;
import feature.pattern.PatternList;
import feature.pattern.TextRule;

import jclient.ClientApp;

import scanner.AdvancedFilter;
import scanner.ConfigItem;
import scanner.InstrumentList;
import scanner.LocationTree;
import scanner.ScanParameterResponse;
import scanner.ScanType;
import scanner.ScanTypeList;
import scanner.filter.DoubleField;
import scanner.filter.FilterList;
import scanner.filter.SimpleFilter;

class BacktestingToolTemplateDatabaseTest {

    private static FilterRegistry registry(PatternList patterns) {
        SimpleFilter risk = new SimpleFilter();
        risk.setField(new DoubleField("btRisk", null));
        FilterList filters = new FilterList();
        filters.add(risk);
        ScanTypeList types = new ScanTypeList();
        types.add(new ScanType("BT", "Backtest"));
        ScanParameterResponse response = new ScanParameterResponse(new InstrumentList(),
                new LocationTree((String) null), types, filters, new ConfigItem("BacktestingTool"), null);
        return new FilterRegistry(response, null, patterns, new FormatOptions(18, false, false, null, true, false));
    }

    @Test
    void requiredFiltersKeepOnlyTheKeysThatTheRegistryFiltersSet() {
        AdvancedFilter src = new AdvancedFilter();
        src.setValue("btRisk", "150");
        src.setValue("btOther", "2");
        src.setValue("inv_rule_version_no_encode", "1");
        src.setValue("x_no_encode", "3");
        BacktestingToolTemplateDatabase database = new BacktestingToolTemplateDatabase();

        AdvancedFilter kept = database.withRequiredFilters(src, registry(null));
        assertEquals("150", kept.getValue("btRisk"));
        assertNull(kept.getValue("btOther"));
        assertEquals("3", kept.getValue("x_no_encode"));
        assertEquals("2", src.getValue("btOther"));

        FilterRegistry unavailable = new FilterRegistry(ScanParameterResponse.EMPTY, null, null, null);
        assertTrue(unavailable.isUnavailable());
        assertSame(src, database.withRequiredFilters(src, unavailable));
    }

    @Test
    void generatedNamesReadTheTemplateValuesAndStayUnique() {
        ClientApp.create();
        TextRule prefix = input -> "Risk-";
        TextRule risk = input -> input.resolveValue("btRisk");
        FilterRegistry patterned = registry(new PatternList(Arrays.asList(prefix, risk)));
        assertTrue(patterned.isActive());
        assertFalse(registry(null).isActive());
        BacktestingToolTemplateDatabase database = new BacktestingToolTemplateDatabase();

        BacktestingToolTemplate first = new BacktestingToolTemplate();
        first.setId(1);
        first.getParameters().setValue("btRisk", "150");
        String name = database.generateName(first, patterned);
        assertEquals("Risk-150", name);
        first.setName(name);
        database.getTemplates().add(first);
        // the template keeps its own name, another one gets a variant of it
        assertEquals("Risk-150", database.generateName(first, patterned));

        BacktestingToolTemplate second = new BacktestingToolTemplate();
        second.setId(2);
        second.getParameters().setValue("btRisk", "150");
        String other = database.generateName(second, patterned);
        assertNotEquals("Risk-150", other);
        assertTrue(other.startsWith("Risk-150"), other);
    }
}
