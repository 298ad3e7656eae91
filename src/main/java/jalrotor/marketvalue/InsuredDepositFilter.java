package jalrotor.marketvalue;

import java.util.function.Function;

import jalrotor.PortfolioCashPosition;

/**
 * The insured deposit filter of the market values: passes the cash positions that the server
 * marks as insured.
 */
class InsuredDepositFilter implements Function<PortfolioCashPosition, Boolean> {

    @Override
    public Boolean apply(PortfolioCashPosition position) {
        String flag = position == null ? null : position.getInsuredFlag();
        return flag != null && ("1".equals(flag.trim()) || "Y".equalsIgnoreCase(flag.trim())
                || "true".equalsIgnoreCase(flag.trim()));
    }
}
