package rallero.esignal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UpdateFlagsTest
{
	@Test
	void flagsAreNamedInAFixedOrder()
	{
		assertEquals( "< ROSBIDASKMORECURRENT ROSREALTIMETRADEORBIDASK>", UpdateFlags.describeFlags( 0x300000000L));
		assertEquals( "< INTERNATIONAL_FROM_LRT ROSFORMT ROSPREMARKET ROSOPEN >", UpdateFlags.describeFlags( 0x100000007000000L));
		assertEquals( "< >", UpdateFlags.describeFlags( 0L));
		assertTrue( UpdateFlags.isRosOpen( 0x4000000L));
		assertFalse( UpdateFlags.isRosPremarket( 0x4000000L));
		assertTrue( UpdateFlags.isInternationalFromLrt( 0x100000000000000L));
	}

	@Test
	void everyCheckedBitMustBeSet()
	{
		assertTrue( UpdateFlags.hasFlags( 0b111, 0b101));
		assertFalse( UpdateFlags.hasFlags( 0b100, 0b101));
		assertTrue( UpdateFlags.hasFlags( 0, 0));
		assertFalse( UpdateFlags.hasLongFlags( 0x100000000L, 0x300000000L));
	}
}
