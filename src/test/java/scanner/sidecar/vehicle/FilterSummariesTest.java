package scanner.sidecar.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.pb.ui.sidecar.WeightSelection;
import feature.pb.ui.sidecar.WeightSlider;

import scanner.filter.RangeSide;
import scanner.filter.WeightSliderConfiguration;
import scanner.filter.WeightSliderConfigurations;
import scanner.sidecar.vehicle.fields.selector.SelectorNode;

class FilterSummariesTest
{
	private static SelectorNode slider(String name, int min, int max)
	{
		return new SelectorNode(name, name, new WeightSlider(min, max));
	}

	private static int min(SelectorNode node)
	{
		return ((WeightSlider) node.getField()).getMinWeight();
	}

	@Test
	void theTotalWeightIsSharedOutAmongTheSlidersAndTheirLinkedNodes()
	{
		WeightSliderConfigurations sliders = new WeightSliderConfigurations(Arrays.asList(
				new WeightSliderConfiguration("min", "Min", RangeSide.MIN),
				new WeightSliderConfiguration("max", "Max", RangeSide.MAX)));
		SelectorNode a = slider("A", 0, 0);
		SelectorNode b = slider("B", 10, 0);
		SelectorNode c = slider("C", 0, 0);
		SelectorNode elsewhere = slider("A", 0, 0);
		a.link(elsewhere);

		List<WeightChange> changes = FilterSummaries.collectWeightChanges(new WeightSelection(sliders, Arrays.asList(a, b, c)));

		// 100 less the 10 that B holds is 90: 30 each
		assertEquals(40, min(b));
		assertEquals(30, min(a));
		assertEquals(30, min(elsewhere));
		assertEquals(3, changes.size());
		assertEquals(a, changes.get(0).getItem());
	}

	@Test
	void theRestOfAnUnevenShareGoesToTheFirstSliders()
	{
		WeightSliderConfigurations sliders = new WeightSliderConfigurations(Arrays.asList(
				new WeightSliderConfiguration("min", "Min", RangeSide.MIN),
				new WeightSliderConfiguration("max", "Max", RangeSide.MAX)));
		SelectorNode group = slider("G", 0, 0);
		SelectorNode x = slider("X", 0, 0);
		SelectorNode y = slider("Y", 0, 0);
		group.addChild(x);
		group.addChild(y);
		SelectorNode other = slider("O", 0, 0);
		SelectorNode third = slider("T", 0, 0);

		FilterSummaries.collectWeightChanges(new WeightSelection(sliders, Arrays.asList(group, other, third)));

		assertEquals(34, min(group));
		assertEquals(33, min(other));
		// the group's share is shared out among its children in turn
		assertEquals(17, min(x));
		assertEquals(17, min(y));
	}
}
