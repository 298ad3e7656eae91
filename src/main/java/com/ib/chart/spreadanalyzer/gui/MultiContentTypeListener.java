/*
 * Reacts to a chosen data type by taking a multi-content copy of the holder's current content,
 * setting the type on that copy and storing the copy back into the holder.
 */
package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent$DataType;
import feature.spreadanalyzer.SpreadAnalyzerContentMulti;

import jalrotor.models.Callback;

final class MultiContentTypeListener implements Callback<SpreadAnalyzerContent$DataType> {
	
	final ContentHolder holder;

	MultiContentTypeListener(ContentHolder holder) {
		this.holder = holder;
	}

	@Override
	public void execute(SpreadAnalyzerContent$DataType type) {
		SpreadAnalyzerContentMulti multiContent = holder.getContent().copyAsMulti();
		multiContent.setDataType(type);
		holder.setContent(multiContent);
	}
}
