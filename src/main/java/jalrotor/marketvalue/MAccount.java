package jalrotor.marketvalue;

/**
 * The column of the account of each row (column 23 of the cash positions).
 */
class MAccount extends MarketValueColumn {

    MAccount() {
        super("Account", "M_Account_Tip", 10, 23, 2);
    }
}
