package feature.pb.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import feature.pattern.PatternParser;

import org.junit.jupiter.api.Test;

import scanner.AdvancedFilter;
import scanner.filter.FilterList;
import scanner.filter.ListFilter;
import scanner.filter.BooleanField;

class PatternValidationTest {

	private static FilterList rankFilter() {
		FilterList filters = new FilterList();
		filters.add(new ListFilter(new BooleanField() {
			@Override
			public String getName() {
				return "rankField";
			}
		}, "RANK"));
		return filters;
	}

	@Test
	void expressionRuleGivesItsMessageWhenThePatternResolvesToAny() {
		PatternValueRule rule = new PatternValueRule(PatternParser.parse("{RANK};ignored"), rankFilter());
		rule.setValue("Choose a rank");
		AdvancedFilter values = new AdvancedFilter();
		values.setValue("rankField", "*");
		assertEquals("Choose a rank", rule.resolve(values));
		values.setValue("rankField", "10");
		assertNull(rule.resolve(values));
	}

	@Test
	void disabledRuleMatchesWhenThePatternResolvesToTrue() {
		DisabledValidation rule = new DisabledValidation(null, PatternParser.parse("{ RANK }"), rankFilter());
		AdvancedFilter values = new AdvancedFilter();
		assertFalse(rule.matches(values));
		values.setValue("rankField", "true");
		assertTrue(rule.matches(values));
	}
}
