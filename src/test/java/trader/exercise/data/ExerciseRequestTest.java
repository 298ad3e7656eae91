package trader.exercise.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ji18n.Language;

class ExerciseRequestTest {

	private static ExerciseRequest request() {
		ExerciseRequest request = new ExerciseRequest();
		request.account = "A1";
		request.status = "OK";
		request.contractCount = 2;
		return request;
	}

	@Test
	void contractFormListsTheContractFields() {
		ExerciseRequest request = request();
		request.symbol = "IBM";
		request.price = 150.0;
		request.right = 'C';
		request.currency = "USD";
		request.underlyingPrice = 148.5;
		request.confirmed = true;
		request.setResultCode(ExerciseRequest.CODE_SUBMITTED);
		assertEquals(";A1;IBM;150.0;Call;USD;148.5;OK;2;YES (" + Language.get("Submitted") + ")", request.toString());
	}

	@Test
	void instructionFormReplacesTheContractFields() {
		ExerciseRequest request = request();
		request.instruction = "EXERCISE ALL";
		assertEquals(";A1;EXERCISE ALL;OK;2;NO (" + Language.get("Invalid_Input") + ")", request.toString());
	}
}
