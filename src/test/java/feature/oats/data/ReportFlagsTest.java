package feature.oats.data;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;
import feature.oats.enums.ReceivedMethod;
import feature.oats.enums.YesNoCode;

class ReportFlagsTest {

	private static SubmitOrModifyFields fields(AccountType accountType, MemberType memberType) {
		SubmitOrModifyFields fields = new SubmitOrModifyFields();
		fields.setAccountType(accountType);
		fields.setMemberType(memberType);
		return fields;
	}

	@Test
	void derivedSectionsFollowAccountAndMemberType() {
		SubmitOrModifyFields exchange = fields(AccountType.WHOLESALE, MemberType.EXCHANGE);
		ReportFlags.applyFields(exchange);
		assertTrue(exchange.isRequireAccount());
		assertTrue(exchange.isRequireAddress());
		assertTrue(exchange.isRequireConfirm());
		assertFalse(exchange.isRequireContact());
		assertFalse(exchange.isRequireDate());

		SubmitOrModifyFields member = fields(AccountType.WHOLESALE, MemberType.MEMBER);
		member.setReceivedMethod(ReceivedMethod.ONLINE);
		ReportFlags.applyFields(member);
		assertFalse(member.isRequireAccount());
		assertTrue(member.isRequireDate());

		SubmitOrModifyFields proprietary = fields(AccountType.PROPRIETARY, MemberType.DEFAULT);
		ReportFlags.applyFields(proprietary);
		assertTrue(proprietary.isRequireContact());
		assertFalse(proprietary.isRequireAddress());
	}

	@Test
	void submissionNeedsContactAndAnIdentifiedAccountForIndicators() {
		SubmitOrModifyFields fields = fields(AccountType.PROPRIETARY, MemberType.DEFAULT);
		SubmitState state = new SubmitState(fields);
		assertFalse(state.canSubmit());

		fields.setContact("desk 5");
		assertTrue(state.canSubmit());

		// an indicator may be set only for an account with a code
		fields.setPrimaryIndicator(YesNoCode.YES);
		assertFalse(state.canSubmit());
		fields.setAccountCode("U123");
		assertTrue(state.canSubmit());
	}
}
