/*
 * An exporter tied to a position model; getColumns returns the shared CsvExporter column set no
 * matter which model it is passed.
 */
package jclient;

import java.awt.Component;
import java.util.Map;

import jcolumn.Column;

import jtable.export.CsvExporter;
import jtable.export.TableExporter;

class ColumnExporter extends TableExporter {

	final PositionModel model;

	ColumnExporter(PositionModel model, Component viewComponent,
			Map columnMap)
	{
		super(viewComponent, columnMap);
		this.model = model;
	}
	
	
@Override
protected Column[] getColumns(PositionModel model)
	{
		return CsvExporter.columns;
	}
}
