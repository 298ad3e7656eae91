package feature.fx.cell;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class PainterTest
{
	@Test
	void shadersMoveEachColorComponentWithinRangeAndKeepTheAlpha()
	{
		assertEquals(new Color(4, 14, 194, 50), new DarkeningShader(3).blend(new Color(10, 20, 200, 50), 2));
		assertEquals(new Color(0, 254, 13, 90), new DarkeningShader(1).blend(new Color(0, 255, 14, 90), 1));
		assertEquals(new Color(255, 12, 255, 7), new LighteningShader(2).blend(new Color(254, 10, 255, 7), 1));
	}
}
