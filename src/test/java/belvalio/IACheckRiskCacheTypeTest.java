package belvalio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;

import org.junit.jupiter.api.Test;

class IACheckRiskCacheTypeTest
{
	@Test
	void loadedCopiesResolveToTheSharedConstants() throws Exception
	{
		for (IACheckRiskCacheType type : new IACheckRiskCacheType[] { IACheckRiskCacheType.NEVER, IACheckRiskCacheType.AUTO_OFF,
				IACheckRiskCacheType.AUTO_ON, IACheckRiskCacheType.ALWAYS })
		{
			assertSame( type, type.readResolve());
		}
		Constructor<IACheckRiskCacheType> loader = IACheckRiskCacheType.class.getDeclaredConstructor();
		loader.setAccessible( true);
		assertSame( IACheckRiskCacheType.AUTO_OFF, loader.newInstance().readResolve());
		assertFalse( IACheckRiskCacheType.AUTO_OFF.isCacheEnabled());
		assertTrue( IACheckRiskCacheType.AUTO_ON.isCacheEnabled());
	}
}
