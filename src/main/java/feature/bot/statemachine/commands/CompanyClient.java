package feature.bot.statemachine.commands;

import feature.company.fundamentals.FundamentalsFetcher;
import feature.company.fundamentals.FundamentalsListener;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.ratios.CompanyRatios;

import jclient.Instrument2;

/**
 * The company services that the bot's fundamentals commands ask: the company's fundamentals and
 * its ratios, one of each for the session.
 */
final class CompanyClient {
    private final Company company = new Company(new FundamentalsFetcher());
    private final CompanyRatios ratios = new CompanyRatios();

    Company companyData() {
        return company;
    }

    CompanyRatios ratios() {
        return ratios;
    }

    /** The company data services: its fundamentals. */
    static final class Company {
        private final Fundamentals fundamentals;

        Company(FundamentalsFetcher fetcher) {
            this.fundamentals = new Fundamentals(fetcher);
        }

        Fundamentals fundamentals() {
            return fundamentals;
        }
    }

    /** Fundamentals asked for by instrument: the fetcher takes the instrument's contract. */
    static final class Fundamentals {
        private final FundamentalsFetcher fetcher;

        Fundamentals(FundamentalsFetcher fetcher) {
            this.fetcher = fetcher;
        }

        /** @return the error of a request that could not be sent, else null */
        String request(Instrument2 instrument, FundamentalsType type, FundamentalsListener listener) {
            return fetcher.fetch(instrument.getContractValidator(), type, listener);
        }
    }
}
