package feature.company.fundamentals.logic;

import feature.description.DescriptionSet;

/**
 * The settings of a fundamentals window: what its company page shows.
 */
public class FundamentalsSettings {

    private CompanyDisplayOptions displayOptions = CompanyDisplayOptions.EMPTY;
    private boolean showAdvisor = true;
    private final Client client = new Client();

    public CompanyDisplayOptions getDisplayOptions() {
        return displayOptions;
    }

    public void setDisplayOptions(CompanyDisplayOptions displayOptions) {
        this.displayOptions = displayOptions;
    }

    /** Whether the page shows the advisor's publication beside the company's first statement. */
    public boolean showAdvisor() {
        return showAdvisor;
    }

    public void setShowAdvisor(boolean showAdvisor) {
        this.showAdvisor = showAdvisor;
    }

    /** What the user keeps of their own for the page. */
    public Client getClient() {
        return client;
    }

    /** The user's own descriptions (such as of the company) that the page's help links show. */
    public static class Client {
        private final DescriptionSet descriptions = new DescriptionSet();

        public DescriptionSet getDescriptions() {
            return descriptions;
        }
    }
}
