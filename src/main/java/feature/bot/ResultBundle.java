package feature.bot;

import belvalio.ScannerContent;

import feature.bot.statemachine.commands.ContractTableModel;

import java.util.ArrayList;
import java.util.List;

import scanner.permission.ScanPermission;

/**
 * The answer to a scan request: one result table and its scanner content per scan that ran, and the
 * permission that the answer is shown under.
 */
public class ResultBundle {
    private final List<ContractTableModel> tableModels = new ArrayList<>();
    private final List<ScannerContent> contents = new ArrayList<>();
    private ScanPermission permission;

    public List<ContractTableModel> getTableModels() {
        return tableModels;
    }

    public List<ScannerContent> getContents() {
        return contents;
    }

    public void setPermission(ScanPermission permission) {
        this.permission = permission;
    }
}
