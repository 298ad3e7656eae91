package feature.mt.shared;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class SignedDigitEncoderTest {

	@Test
	void decodesSignedValuesAfterTheCount() {
		assertArrayEquals(new byte[] { 1, -2, 3 }, new SignedDigitEncoder("3#+1-2+3").getBytes());
		assertArrayEquals(new byte[] { 0, 127, -128 }, new SignedDigitEncoder(new ByteArrayStringer(new byte[] { 0, 127, -128 }).toString()).getBytes());
		assertArrayEquals(new byte[] { -56 }, new SignedDigitEncoder("1#+200").getBytes());
	}

	@Test
	void nullGivesNoBytes() {
		assertArrayEquals(new byte[0], new SignedDigitEncoder(null).getBytes());
	}
}
