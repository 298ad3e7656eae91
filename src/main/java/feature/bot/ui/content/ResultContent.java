package feature.bot.ui.content;

import feature.bot.ResultBundle;
import feature.bot.statemachine.commands.ContractRow;
import feature.bot.statemachine.commands.ContractTableModel;
import feature.bot.ui.BotContent;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The answer to a scan: one table per scan that ran, each with its title, subtitle and the symbols
 * of its rows in rank order.
 */
public class ResultContent extends BotContent {
    private final ResultBundle bundle;

    public ResultContent(ResultBundle bundle) {
        this.bundle = bundle;
    }

    public ResultBundle getBundle() {
        return bundle;
    }

    @Override
    public boolean isEmpty() {
        for (ContractTableModel table : bundle.getTableModels()) {
            if (table.getRowCount() > 0) {
                return false;
            }
        }
        return super.isEmpty();
    }

    @Override
    public JSONObject getResponse() {
        JSONObject response = super.getResponse();
        JSONArray tables = new JSONArray();
        for (ContractTableModel table : bundle.getTableModels()) {
            JSONObject tile = new JSONObject();
            tile.put("title", table.getTitle() == null ? "" : table.getTitle());
            tile.put("subtitle", table.getSubtitle() == null ? "" : table.getSubtitle());
            JSONArray rows = new JSONArray();
            for (ContractRow row : table.getRows()) {
                rows.put(row.getInstrument() == null ? "" : row.getInstrument().getSymbol());
            }
            tile.put("rows", rows);
            tables.put(tile);
        }
        response.put("tables", tables);
        return response;
    }
}
