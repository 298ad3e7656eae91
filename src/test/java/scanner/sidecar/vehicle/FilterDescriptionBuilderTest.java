package scanner.sidecar.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;
import scanner.filter.DoubleField;
import scanner.filter.ListFilter;
import scanner.filter.RangeFilter;

class FilterDescriptionBuilderTest {

	private static DoubleField field(String code, String caption, String unit) {
		DoubleField field = new DoubleField(code, unit);
		field.setCaption(caption);
		return field;
	}

	@Test
	void rangeBoundsAreDescribedWithTheirUnitInTheFilterOrder() {
		RangeFilter range = new RangeFilter("Market Cap", "mktCap", field("capAbove", "Market Cap Above", "M"),
				field("capBelow", "Market Cap Below", "M"));
		AdvancedFilter filter = new AdvancedFilter();
		filter.setValue("capBelow", "90");
		filter.setValue("capAbove", "5");

		FilterDescriptionBuilder builder = new FilterDescriptionBuilder(Collections.<AbstractFilter>singletonList(range), filter);

		assertEquals(Arrays.asList("Market Cap <  90M", "Market Cap >  5M"), builder.getDescriptions());
	}

	@Test
	void listFiltersAreDescribedOnlyWhenTheFilterHoldsTheirValue() {
		ListFilter used = new ListFilter(field("avgVolume", "Volume", null), "Volume");
		ListFilter unused = new ListFilter(field("price", "Price", null), "Price");
		AdvancedFilter filter = new AdvancedFilter();
		filter.setValue("avgVolume", "500");

		FilterDescriptionBuilder builder = new FilterDescriptionBuilder(Arrays.<AbstractFilter>asList(used, unused), filter);

		assertEquals(", Volume 500", builder.joinDescriptions(", "));
	}
}
