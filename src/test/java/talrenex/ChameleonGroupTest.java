package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ChameleonGroupTest
{
	@Test
	void theKeyLeavesOutTheLegsButEqualityDoesNot()
	{
		ChameleonGroup one = new ChameleonGroup( "A", "B", "C", List.of( "L1"));
		ChameleonGroup other = new ChameleonGroup( "A", "B", "C", List.of( "L2"));
		assertEquals( "A_B_C", one.getKey());
		assertEquals( one.getKey(), other.getKey());
		assertEquals( one.hashCode(), other.hashCode());
		assertNotEquals( one, other);
		assertEquals( one, new ChameleonGroup( "A", "B", "C", List.of( "L1")));
		assertNotEquals( one, new ChameleonGroup( "A", "B", "D", List.of( "L1")));
	}
}
