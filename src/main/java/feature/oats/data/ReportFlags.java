/*
 * Works out which submission sections are required. It reads the account's member type and account
 * type, plus the initial and received-online flags, from a SubmitFieldsAware, then writes five
 * require flags back through its setters. applyFields wraps a SubmitOrModifyFields in a
 * SubmitFieldsView so both entry points share one rule set.
 */
package feature.oats.data;

import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;

/**
 * Derives the require-section flags of a {@link SubmitFieldsAware}
 * (requireAccount / requireDate / ...) from its account type, member type,
 * receive method and whether it is an initial submission.
 */
public class ReportFlags {

    public static void applyFields(SubmitOrModifyFields f) {
        applyFlags(new SubmitFieldsView(f));
    }

    public static void applyFlags(SubmitFieldsAware saf) {
        var mt = saf.getAccount().getMemberType();
        var isMemberOrAffiliate = mt == MemberType.MEMBER || mt == MemberType.AFFILIATE;
        var isExchangeOrEcn = mt == MemberType.EXCHANGE || mt == MemberType.ECN;

        boolean isNew = saf.isInitial();

        var isWs = saf.getAccount().getAccountType() == AccountType.WHOLESALE;
        var isRetail =  saf.getAccount().getAccountType() == AccountType.RETAIL;
        var isProp = saf.getAccount().getAccountType() == AccountType.PROPRIETARY;
        boolean recOnline = saf.isReceivedOnline();

        // Every flag needs isNew, so a non-initial submission clears all five. For example, an
        // initial wholesale ECN account requires account, address and confirmation but not date or
        // contact.
        saf.setRequireAccount((isNew && isWs && isExchangeOrEcn));
        saf.setRequireDate(isNew && isWs && recOnline && isMemberOrAffiliate);
        saf.setRequireAddress(isNew && (isWs || isRetail));
        saf.setRequireConfirm(isNew && (isWs || isRetail));
        saf.setRequireContact(isNew && (isProp));
    }
}
