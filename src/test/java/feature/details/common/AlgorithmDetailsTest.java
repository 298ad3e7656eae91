package feature.details.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.Algorithm;
import norrivio.algo.AttributeInput;
import norrivio.algo.Evaluation;
import norrivio.algo.EvaluationContext;

class AlgorithmDetailsTest {

	/** An attribute input of the details tree whose check gives the message it is made with. */
	static class Input extends DetailsBaseTest.Element implements AttributeInput, AttributeNode {
		private final AlgoAttribute attribute;
		private final String error;

		Input(AlgoAttribute attribute, String error) { this.attribute = attribute; this.error = error; }

		@Override public AlgoAttribute getAttribute() { return attribute; }
		@Override public String getAttributeValue() { return attribute.getKey(); }
		@Override public Object resolveValue(boolean force) { return null; }
		@Override public Evaluation evaluate(EvaluationContext context, boolean encoded) { return error == null ? Evaluation.VALID : new Evaluation(error); }
		@Override public void appendValue(StringBuffer b) { }
		@Override public Object getDisplayValue() { return null; }
	}

	@Test
	void aFailingInputNamesItsElementAndValidInputsPass() throws Exception {
		AlgorithmDetails<DetailElement> details = new AlgorithmDetails<DetailElement>(new Algorithm("Vwap", "Vwap", "VWAP", new AlgoAttributeMap()));
		AlgoAttribute start = new AlgoAttribute("Vwap", "startTime", "Start", false, true);
		Input valid = new Input(start, null);
		details.addChild(valid);
		ElementContext context = new ElementContext(null, true);

		details.evaluate(context);
		assertTrue(details.evaluateAttribute(start));

		AlgoAttribute max = new AlgoAttribute("Vwap", "maxPctVol", "Max %", false, false);
		Input failing = new Input(max, "Too_high");
		details.getChildren().clear();
		details.addChild(failing);
		details.addChild(new Input(new AlgoAttribute("Other", "x", "X", false, false), null));

		EvaluationException e = assertThrows(EvaluationException.class, () -> details.evaluate(context));
		assertEquals("Too_high", e.getCode());
		assertSame(failing, e.getElement());
		assertFalse(details.evaluateAttribute(max));
	}
}
