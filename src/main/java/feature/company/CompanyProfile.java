package feature.company;

/**
 * The profile of a company as the fundamentals overview shows it: its title, its sector and a
 * description of its business.
 */
public class CompanyProfile {

    private final String title;

    private final String sector;

    private final String description;

    public CompanyProfile(String title, String sector, String description) {
        this.title = title;
        this.sector = sector;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getSector() {
        return sector;
    }

    public String getDescription() {
        return description;
    }
}
