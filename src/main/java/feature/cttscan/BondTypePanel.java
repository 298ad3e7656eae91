package feature.cttscan;

import java.awt.Component;
import java.util.ArrayList;
import java.util.stream.Stream;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.question.QuestionDescriptor;
import veldaren.question.QuestionItem;
import veldaren.question.QuestionList;
import veldaren.question.QuestionPanel;

/**
 * The panel of a CTT question window for one bond type: a column of {@link CttQuestionPanel}s,
 * one a question item, in the order the items came. Each row carries its own answers.
 */
class BondTypePanel extends QuestionPanel
{
  private final QuestionList questions;
  private final BondTypeManager.BondType bondType;
  private final PanelList panels = new PanelList();
  private JPanel rows;

  BondTypePanel(QuestionList questions, BondTypeManager.BondType bondType) {
    super(null, new QuestionDescriptor(null));
    this.questions = questions;
    this.bondType = bondType;
  }

  /** The column the question rows are added to. */
  @Override
  protected JPanel createQuestionPanel() {
    rows = new JPanel();
    rows.setLayout(new BoxLayout(rows, BoxLayout.Y_AXIS));
    return rows;
  }

  /** The rows answer for themselves, so the list's own answer part stays empty. */
  @Override
  protected JPanel createAnswerPanel() {
    return new JPanel();
  }

  /** Adds a row for the question below the others. */
  public void addQuestion(QuestionItem question) {
    CttQuestionPanel panel = new CttQuestionPanel(this, new QuestionDescriptor(question), null);
    panels.add(panel);
    getQuestionComponent().add(panel);
    refreshRows();
  }

  /** Drops the question's row and releases what it subscribed. */
  public void removeQuestion(QuestionItem question) {
    for (CttQuestionPanel panel : panels) {
      if (panel.getModel() == question) {
        panels.remove(panel);
        getQuestionComponent().remove(panel);
        panel.dispose();
        refreshRows();
        getQuestionComponent().repaint();
        break;
      }
    }
  }

  /** Lays the rows out again; the separators are repainted, since the last row may have changed. */
  public void refreshRows() {
    JPanel column = getQuestionComponent();
    column.revalidate();
    for (Component row : column.getComponents()) {
      row.repaint();
    }
  }

  static BondTypeManager.BondType getBondType(BondTypePanel panel) {
    return panel.bondType;
  }

  static PanelList getPanelList(BondTypePanel panel) {
    return panel.panels;
  }

  /** The questions the window shows, one a row. */
  static Stream<QuestionItem> getRows(BondTypePanel panel) {
    return panel.questions.stream();
  }

  /** The question rows in the order they are shown. */
  @SuppressWarnings("serial")
  static final class PanelList extends ArrayList<CttQuestionPanel>
  {
    /** True if the panel is the bottom row. */
    boolean isLast(CttQuestionPanel panel) {
      return !isEmpty() && get(size() - 1) == panel;
    }
  }
}
