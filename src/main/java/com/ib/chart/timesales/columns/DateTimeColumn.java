package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TimeSalesRow;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;

import cybezo.settings.ColumnDescription;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;

/**
 * The date and time of a row of the time and sales table: when its ticks start.
 */
public class DateTimeColumn implements IColumn<TimeSalesRow, Object, Object, Object> {

    private final ColumnDescription description;

    public DateTimeColumn(ColumnDescription description) {
        this.description = description;
    }

    public int getDescriptionId() {
        return description.getId();
    }

    @Override
    public String getHeaderText() {
        return Language.translate(description.getNameKey());
    }

    @Override
    public void prepareRenderer(BranchFlags<TimeSalesRow> table, TimeSalesRow row, Component c, boolean isSelected, boolean hasFocus) {
        if (c instanceof JLabel) {
            ((JLabel) c).setText(row == null || row.getStartTime() == 0 ? ""
                    : new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date(row.getStartTime())));
        }
    }
}
