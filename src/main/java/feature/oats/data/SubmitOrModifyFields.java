package feature.oats.data;

import feature.oats.config.AccountDefaultInfo;
import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;
import feature.oats.enums.ReceivedMethod;
import feature.oats.enums.TimeInForceOats;
import feature.oats.enums.YesNoCode;

import mivalia.DontObfuscate;

/**
 * The report fields of an order, as a new or modifying submission sends them: the account values
 * (an {@link AccountDefaultInfo}), how the order was received, its indicators and codes, and the
 * sections that the submission requires, which {@link ReportFlags} derives from them.
 */
public class SubmitOrModifyFields implements AccountDefaultInfo, DontObfuscate {

    private AccountType accountType = AccountType.PROPRIETARY;
    private MemberType memberType = MemberType.DEFAULT;
    private String routingFirmMPID;
    private String terminalId = "";
    private String departmentId = "";
    private String origDepartmentId = "";
    private String routedOrderId = "";

    private String accountNumber;
    private String accountCode;
    private String address;
    private String confirmation;
    private String contact;
    private String date;
    private String endTime;
    private String extraValue = "";
    private YesNoCode primaryIndicator = YesNoCode.DEFAULT;
    private YesNoCode secondaryIndicator = YesNoCode.DEFAULT;
    private YesNoCode arbCode = YesNoCode.DEFAULT;
    private YesNoCode programTradingCode = YesNoCode.DEFAULT;
    private ReceivedMethod receivedMethod = ReceivedMethod.DEFAULT;
    private TimeInForceOats timeInForce = TimeInForceOats.DAY;
    private boolean ecn;

    private boolean requireAccount;
    private boolean requireContact;
    private boolean requireAddress;
    private boolean requireConfirm;
    private boolean requireDate;

    @Override
    public AccountType getAccountType() { return accountType; }
    public void setAccountType(AccountType accountType) { this.accountType = accountType; }
    @Override
    public MemberType getMemberType() { return memberType; }
    public void setMemberType(MemberType memberType) { this.memberType = memberType; }
    @Override
    public String getRoutingFirmMPID() { return routingFirmMPID; }
    public void setRoutingFirmMPID(String routingFirmMPID) { this.routingFirmMPID = routingFirmMPID; }
    @Override
    public String getTerminalId() { return terminalId; }
    @Override
    public void setTerminalId(String terminalId) { this.terminalId = terminalId; }
    @Override
    public String getDepartmentId() { return departmentId; }
    @Override
    public void setDepartmentId(String departmentId) { this.departmentId = departmentId; }
    @Override
    public String getOrigDepartmentId() { return origDepartmentId; }
    @Override
    public void setOrigDepartmentId(String origDepartmentId) { this.origDepartmentId = origDepartmentId; }
    @Override
    public String getRoutedOrderId() { return routedOrderId; }
    @Override
    public void setRoutedOrderId(String routedOrderId) { this.routedOrderId = routedOrderId; }

    public String getAccountNumber() { return accountNumber; }
    public void setAccountNumber(String accountNumber) { this.accountNumber = accountNumber; }
    public String getAccountCode() { return accountCode; }
    public void setAccountCode(String accountCode) { this.accountCode = accountCode; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getConfirmation() { return confirmation; }
    public void setConfirmation(String confirmation) { this.confirmation = confirmation; }
    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getExtraValue() { return extraValue; }
    public void setExtraValue(String extraValue) { this.extraValue = extraValue; }
    public YesNoCode getPrimaryIndicator() { return primaryIndicator; }
    public void setPrimaryIndicator(YesNoCode primaryIndicator) { this.primaryIndicator = primaryIndicator; }
    public YesNoCode getSecondaryIndicator() { return secondaryIndicator; }
    public void setSecondaryIndicator(YesNoCode secondaryIndicator) { this.secondaryIndicator = secondaryIndicator; }
    public YesNoCode getArbCode() { return arbCode; }
    public void setArbCode(YesNoCode arbCode) { this.arbCode = arbCode; }
    public YesNoCode getProgramTradingCode() { return programTradingCode; }
    public void setProgramTradingCode(YesNoCode programTradingCode) { this.programTradingCode = programTradingCode; }
    public ReceivedMethod getReceivedMethod() { return receivedMethod; }
    public void setReceivedMethod(ReceivedMethod receivedMethod) { this.receivedMethod = receivedMethod; }
    public TimeInForceOats getTimeInForce() { return timeInForce; }
    public void setTimeInForce(TimeInForceOats timeInForce) { this.timeInForce = timeInForce; }
    public boolean isEcn() { return ecn; }
    public void setEcn(boolean ecn) { this.ecn = ecn; }

    public boolean isRequireAccount() { return requireAccount; }
    public void setRequireAccount(boolean b) { requireAccount = b; }
    public boolean isRequireContact() { return requireContact; }
    public void setRequireContact(boolean b) { requireContact = b; }
    public boolean isRequireAddress() { return requireAddress; }
    public void setRequireAddress(boolean b) { requireAddress = b; }
    public boolean isRequireConfirm() { return requireConfirm; }
    public void setRequireConfirm(boolean b) { requireConfirm = b; }
    public boolean isRequireDate() { return requireDate; }
    public void setRequireDate(boolean b) { requireDate = b; }
}
