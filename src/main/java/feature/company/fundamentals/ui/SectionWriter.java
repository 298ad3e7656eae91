package feature.company.fundamentals.ui;

import feature.company.fundamentals.data.consensus.ConsensusEstimate;
import feature.company.fundamentals.data.consensus.ConsensusReport;
import feature.company.fundamentals.data.consensus.ConsValueList;
import feature.company.fundamentals.data.consensus.FYEstimate;
import feature.company.fundamentals.data.consensus.FYPeriod;
import feature.company.fundamentals.data.snapshot.SnapshotParser;
import feature.company.fundamentals.data.snapshot.Statement;
import feature.company.fundamentals.logic.CompanyData;
import feature.company.fundamentals.logic.FundamentalsSettings;
import feature.company.fundamentals.types.FundamentalsType;

import jclient.TopView;

import trader.common.tag.TagType;

/**
 * Writes the parts of the company report that the report's cells hold: the analyst estimates, the
 * company's description and its details.
 */
final class SectionWriter {

    private SectionWriter() {
    }

    /**
     * The mean consensus estimate of each measure, one column a fiscal period: the quarters when
     * quarterly is set, else the years.
     */
    static void append(ReportHtmlTable table, ConsensusReport estimates, TopView view, boolean quarterly) {
        table.openTable();
        table.openRow();
        table.appendHeaderCell(table.getLabelCellStyle() + table.getStyles().headerStyle(), FundamentalsType.ANALYST_ESTIMATES.getDisplayName());
        FYEstimate first = estimates.getFyEstimates().size() > 0 ? estimates.getFyEstimates().get(0) : null;
        if (first != null) {
            for (int p = 0; p < first.getPeriods().size(); p++) {
                FYPeriod period = first.getPeriods().get(p);
                if (period.isQuarterly() == quarterly) {
                    table.appendHeaderCell(table.getValueCellStyle() + table.getStyles().headerStyle(), period.getFYear());
                }
            }
        }
        table.closeRow();
        for (int e = 0; e < estimates.getFyEstimates().size(); e++) {
            FYEstimate estimate = estimates.getFyEstimates().get(e);
            table.openRow();
            table.appendCell(table.getLabelCellStyle(), table.escape(estimate.getType() + " (" + estimate.getUnit() + ")"));
            for (int p = 0; p < estimate.getPeriods().size(); p++) {
                FYPeriod period = estimate.getPeriods().get(p);
                if (period.isQuarterly() == quarterly) {
                    table.appendCell(table.getValueCellStyle(), table.escape(meanOf(period)));
                }
            }
            table.closeRow();
        }
        table.closeTable();
    }

    private static String meanOf(FYPeriod period) {
        ConsensusEstimate mean = period.getConsEstimates().findByType(ConsensusEstimate.MEAN);
        ConsValueList values = mean == null ? null : mean.getValues();
        return values == null || values.size() == 0 ? TagType.NO_DATA.getText() : values.get(0).getValue();
    }

    /** The company's description: each text section of its snapshot under its title. */
    static void append(ReportHtmlTable table, CompanyData data) {
        Object snapshot = data.getModel().getData().get(FundamentalsType.SNAPSHOT);
        if (!(snapshot instanceof SnapshotParser) || ((SnapshotParser) snapshot).getStatements().isEmpty()) {
            PanelStyles.writeError(table);
            return;
        }
        for (Statement statement : ((SnapshotParser) snapshot).getStatements()) {
            table.appendBold(table.escape(statement.getTitle()));
            table.appendLineBreak();
            table.appendText(table.escape(statement.getText()));
            table.appendLineBreak();
        }
    }

    /** The company's details, as the fundamentals page writes them, with the quotes of the view. */
    static void append(ReportHtmlTable table, CompanyData data, TopView view) {
        new FundamentalsView(new PublicationWriter(data.getModel())).populate(table, data.getModel(), new FundamentalsSettings(), view);
    }
}
