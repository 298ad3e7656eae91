package jalrotor.marketvalue;

/**
 * The column of the market value of issuer options (column 29 of the cash positions).
 */
class MIssuerOption extends MarketValueColumn {

    MIssuerOption() {
        super("Issuer_Option_Value", "M_Issuer_Option_Value_Tip", 10, 29, 4);
    }
}
