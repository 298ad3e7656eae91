package feature.company;

/**
 * The company that issued an instrument, with its company data once the company data manager has
 * it (null until then).
 */
public class IssuingCompany {

    private volatile CompanyData companyData;

    public CompanyData getCompanyData() {
        return companyData;
    }

    public void setCompanyData(CompanyData companyData) {
        this.companyData = companyData;
    }
}
