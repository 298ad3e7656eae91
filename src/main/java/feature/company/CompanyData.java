package feature.company;

/**
 * The company data of an instrument's issuer as the fundamentals dialog shows it: the description
 * of the company's business.
 */
public class CompanyData {

    private final String description;

    public CompanyData(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
