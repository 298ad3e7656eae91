package com.ib.chart.spreadanalyzer.business;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jfix.SecurityType;
import nia.ParamSubscription;

class GuardedSubscriptionTest {

	@Test
	void skipsInvalidValuesThenDeliversTheFirstValidOneAndStops() {
		List<Double> received = new ArrayList<>();
		new GuardedSubscription(new Instrument2(90417, "XYZ", SecurityType.STK, "SMART", "USD"), "vol", received::add);
		ParamSubscription.publish(90417, "vol", Double.NaN);
		ParamSubscription.publish(90417, "vol", 0.25);
		ParamSubscription.publish(90417, "vol", 0.5);
		assertEquals(List.of(0.25), received);
	}
}
