package feature.bot.statemachine.commands;

import feature.company.CompanyData;
import feature.rss.CopyrightInfo;

/**
 * What the bot answers with for a company overview: the company's data and the copyright of the
 * source it came from.
 */
public final class CompanyOverview {
    private final CompanyData companyData;
    private final CopyrightInfo copyright;

    public CompanyOverview(CompanyData companyData, CopyrightInfo copyright) {
        this.companyData = companyData;
        this.copyright = copyright;
    }

    public CompanyData getCompanyData() {
        return companyData;
    }

    public CopyrightInfo getCopyright() {
        return copyright;
    }
}
