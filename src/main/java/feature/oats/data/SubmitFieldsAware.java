package feature.oats.data;

import feature.oats.config.AccountDefaultInfo;

/**
 * Something that submits report fields: it tells the account values, whether this is the first
 * submission and whether the order was received online, and is told which sections the
 * submission then requires ({@link ReportFlags}).
 */
public interface SubmitFieldsAware {

    AccountDefaultInfo getAccount();

    boolean isInitial();

    boolean isReceivedOnline();

    void setRequireAccount(boolean b);

    void setRequireContact(boolean b);

    void setRequireAddress(boolean b);

    void setRequireConfirm(boolean b);

    void setRequireDate(boolean b);
}
