package com.ib.chart.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import jutils.Log;
import trader.common.tag.TagType;
import trader.common.tag.TimeSpanTag;

class TimeSpanFormatterTest {

	@Test
	void listsTheLabelOfEachKnownSpan() {
		String head = TagType.TIME_SPAN_TITLE + "\n" + TagType.TIME_SPAN_LABEL + " ";
		assertEquals(head + TimeSpanTag.DAY.getText() + ", " + TimeSpanTag.MONTH.getText(),
				TimeSpanFormatter.format(List.of(86400000L, 2678400000L)));
		assertEquals(head + TimeSpanTag.WEEK.getText(), TimeSpanFormatter.format(List.of(604800000L, 5L)));
	}

	@Test
	void nullGivesNoValue() {
		assertEquals(Log.NO_VALUE, TimeSpanFormatter.format(null));
	}
}
