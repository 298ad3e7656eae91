/*
 * Switches a column with several faces to the face named by an action event's command.
 */
package jcolumn.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FaceActionListener implements ActionListener {
	final AbstractMultipleFaceColumn column;

	FaceActionListener( AbstractMultipleFaceColumn column) {
		this.column = column;
	}

	@Override
	public void actionPerformed( ActionEvent event) {
		CellRenderStrategy[] faces = column.getFaces();

		for (int i = 0; i < faces.length; i++) {
			// Takes the first face whose key is identical to the action command; with no such face
			// the column keeps its current face.
			if (faces[i].getKey() == event.getActionCommand()) {
				column.setFace( faces[i]);
				return;
			}
		}
	}
}
