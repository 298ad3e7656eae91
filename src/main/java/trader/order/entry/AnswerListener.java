/*
 * Maps a click on the question dialog's yes or no button to the matching answer and its onYes or
 * onNo callback, stores CANCELED for any other event source, and disposes the dialog after every
 * event.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.question.Question.Answer;

class AnswerListener implements ActionListener {
	final QuestionDialog dialog;
	
	AnswerListener( QuestionDialog dialog ) {
		this.dialog = dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
    if ( e.getSource() == QuestionDialog.getYesButton( this.dialog ) ) {
      QuestionDialog.setAnswer( this.dialog, Answer.YES );
      QuestionDialog.onYes(this.dialog);
			}
			else if ( e.getSource() == QuestionDialog.getNoButton( this.dialog ) ) {
				QuestionDialog.setAnswer( this.dialog, Answer.NO );
				QuestionDialog.onNo(this.dialog);
			}
			else {
				QuestionDialog.setAnswer( this.dialog, Answer.CANCELED );
			}			
			
			this.dialog.dispose();
	}
}
