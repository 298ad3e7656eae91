package feature.oats.config;

import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;

/**
 * The order-report values that an account gives its orders: account and member type, routing
 * firm, and the ids of terminal, department, originating department and routed order.
 */
public interface AccountDefaultInfo
{
	AccountType getAccountType();

	MemberType getMemberType();

	String getRoutingFirmMPID();

	String getDepartmentId();

	String getTerminalId();

	String getOrigDepartmentId();

	String getRoutedOrderId();

	void setDepartmentId(String p_departmentId);

	void setOrigDepartmentId(String p_origDepartmentId);

	void setTerminalId(String p_terminalId);

	void setRoutedOrderId(String p_routedOrderId);
}
