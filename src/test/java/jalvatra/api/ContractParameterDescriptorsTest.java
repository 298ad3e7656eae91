package jalvatra.api;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ContractParameterDescriptorsTest
{
	@Test
	void couponTypesAreFoundByTheirDisplayText()
	{
		assertSame( ContractParameterDescriptors.CouponType.FIXED_OID, ContractParameterDescriptors.CouponType.getCouponType( "FIXED, OID"));
		assertSame( ContractParameterDescriptors.CouponType.ADJ_CONV_TO_FIXE, ContractParameterDescriptors.CouponType.getCouponType( "DADJ CONV. TO FIXED"));
		assertSame( ContractParameterDescriptors.CouponType.UNSUPPORTED, ContractParameterDescriptors.CouponType.getCouponType( "FIXED_OID"));
		assertSame( ContractParameterDescriptors.CouponType.UNSUPPORTED, ContractParameterDescriptors.CouponType.getCouponType( null));
	}
}
