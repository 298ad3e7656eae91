package feature.company.issuer;

/**
 * The issuer of a bond, with the issuer's fundamentals once they have arrived (null until then).
 */
public class Issuer {

    private volatile IssuerFundamentals fundamentals;

    public IssuerFundamentals getFundamentals() {
        return fundamentals;
    }

    public void setFundamentals(IssuerFundamentals fundamentals) {
        this.fundamentals = fundamentals;
    }
}
