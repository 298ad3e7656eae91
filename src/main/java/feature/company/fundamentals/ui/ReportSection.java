package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.CompanyData;
import feature.company.fundamentals.logic.CompanyDisplayOptions;
import feature.company.fundamentals.logic.FundamentalsContract;
import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.FundamentalsSettings;
import feature.company.fundamentals.logic.FundamentalsSnapshot;
import feature.company.fundamentals.logic.ReportData;
import feature.company.fundamentals.logic.ReportParams;

import jclient.TopView;

/**
 * A section of the fundamentals report: it writes itself into the page's table, and writes the
 * text that the page's help and info links of the section name.
 */
interface ReportSection {

    /** Writes the section from the model, with the quotes of the view. */
    default void populate(HtmlTable table, FundamentalsModel model, FundamentalsSettings settings, TopView view) {
        populate(table, new ReportData(model.getData()), new ReportParams(), view);
    }

    /** Writes the text of the help or info link of the name. */
    default void populate(HtmlTable table, FundamentalsModel model, FundamentalsSettings settings, String name) {
        onSettingChanged(table, new ReportData(model.getData()), new ReportParams(), name);
    }

    /**
     * Writes the section from the data as the choices name it. A section that writes from the
     * model or the company's data writes nothing here.
     */
    default void populate(HtmlTable table, ReportData data, ReportParams params, TopView view) {
    }

    /** Writes what the link of the setting opens; nothing for a section without such links. */
    default void onSettingChanged(HtmlTable table, ReportData data, ReportParams params, String setting) {
    }

    /** Writes the section from the company's data as the options show it, with the quotes of the view. */
    default void render(HtmlTable table, CompanyData data, CompanyDisplayOptions options, TopView view) {
        populate(table, data.getModel(), settingsOf(options), view);
    }

    /** Writes the text of the help or info link of the name, for the company's data. */
    default void renderInfo(HtmlTable table, CompanyData data, CompanyDisplayOptions options, String name) {
        populate(table, data.getModel(), settingsOf(options), name);
    }

    /** As render, into the report's table. */
    default void appendSection(ReportHtmlTable table, CompanyData data, CompanyDisplayOptions options, TopView view) {
        render(table, data, options, view);
    }

    /** As renderInfo, into the report's table. */
    default void appendSection(ReportHtmlTable table, CompanyData data, CompanyDisplayOptions options, String name) {
        renderInfo(table, data, options, name);
    }

    /** The settings of a page that shows what the options name. */
    static FundamentalsSettings settingsOf(CompanyDisplayOptions options) {
        FundamentalsSettings settings = new FundamentalsSettings();
        settings.setDisplayOptions(options);
        return settings;
    }

    /** Writes the section for the contract from what the snapshot holds. */
    default void render(HtmlTable table, FundamentalsContract contract, FundamentalsSnapshot snapshot, TopView view) {
        populate(table, snapshot.getModel(), snapshot.getSettings(), view);
    }

    /** Writes the text of the link that the payload names, for the contract. */
    default void renderMessage(HtmlTable table, FundamentalsContract contract, FundamentalsSnapshot snapshot, String payload) {
        populate(table, snapshot.getModel(), snapshot.getSettings(), payload);
    }
}
