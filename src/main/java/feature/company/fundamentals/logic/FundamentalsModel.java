package feature.company.fundamentals.logic;

/**
 * The model of the fundamentals window: what is known of the company on display.
 */
public class FundamentalsModel {

    private final CompanySnapshot company = new CompanySnapshot();

    public CompanySnapshot getCompany() {
        return company;
    }
}
