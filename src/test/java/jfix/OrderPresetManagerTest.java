package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import jfix.FixOrderPresetRequest.PresetMessageType;

import org.junit.jupiter.api.Test;

class OrderPresetManagerTest
{
	@Test
	void aDeleteAnswerWithoutAPresetReachesItsCallerAndFreesTheKey()
	{
		OrderPresetManager manager = new OrderPresetManager();
		List<PresetOrderLoader> answers = new ArrayList<>();
		PresetRequest request = new PresetRequest( PresetMessageType.DELETE, "4013=5&55=X");
		manager.subscribe( request, answers::add);

		char soh = FixMessageBase.SOH;
		manager.onMessage( new SessionFixMessage( "35=U" + soh + "8166=D" + soh + "6556=4013=5&55=X" + soh));

		assertEquals( 1, answers.size());
		// the next delete of the preset is sent again
		assertTrue( manager.subscribe( request, answers::add));
	}

	@Test
	void aDeleteAnswerReachesTheDeleteWhileAGetOfThePresetWaits()
	{
		OrderPresetManager manager = new OrderPresetManager();
		List<PresetOrderLoader> deletes = new ArrayList<>();
		List<PresetOrderLoader> gets = new ArrayList<>();
		manager.subscribe( new PresetRequest( PresetMessageType.DELETE, "4013=5&55=X"), deletes::add);
		assertTrue( manager.subscribe( new PresetRequest( PresetMessageType.GET, "4013=5&55=X"), gets::add));

		char soh = FixMessageBase.SOH;
		manager.onMessage( new SessionFixMessage( "35=U" + soh + "8166=D" + soh + "6556=4013=5&55=X" + soh));

		assertEquals( 1, deletes.size());
		assertEquals( 0, gets.size());
	}
}
