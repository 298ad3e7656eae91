/*
 * Requests company-overview fundamentals for an instrument and turns the returned snapshot text
 * into a CompanyOverview. requestData sends the request only for instruments that
 * BotSupport.canBeCharted accepts, and wraps the listener in a FundamentalsCallbackForwarder so
 * ratios are requested before the listener is told. createResult parses the body with
 * SnapshotParser and maps it together with the COMPANY_OVERVIEW source.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotSupport;
import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.FundamentalsListener;
import feature.company.fundamentals.FundamentalsMapper;
import feature.company.fundamentals.data.snapshot.SnapshotParser;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.ui.FundamentalsDataSource;

import java.io.StringReader;

import jclient.Instrument2;

final class FundamentalsOverviewCommand extends FundamentalsCommandBase<CompanyOverview> {
    @Override
    CompanyOverview createResult(Instrument2 instrument, FundamentalsData fundamentalsData) {
        int[] flags = Flags.current();
        if (flags != null || fundamentalsData != null) {
            // A missing body yields null, not an empty overview.
            if (fundamentalsData.getBody() != null) {
                return new CompanyOverview(FundamentalsMapper.mapSnapshot(SnapshotParser.parse(new StringReader(fundamentalsData.getBody()))), FundamentalsMapper.mapSource(FundamentalsDataSource.COMPANY_OVERVIEW));
            }
            return null;
        }
        return null;
    }

    @Override
    public void requestData(Instrument2 instrument, FundamentalsListener fundamentalsListener) {
        // Instruments that cannot be charted get no request, so the listener is never called for
        // them.
        if (BotSupport.canBeCharted(instrument)) {
            FundamentalsCommandBase.client().companyData().fundamentals().request(instrument.getContract(), FundamentalsType.OVERVIEW, new FundamentalsCallbackForwarder(this, fundamentalsListener, instrument));
        }
    }

    FundamentalsOverviewCommand(String name) {
        super(name, null);
    }
}
