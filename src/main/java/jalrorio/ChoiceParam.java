package jalrorio;

/**
 * A strategy parameter chosen among fixed values; its text is the chosen value.
 */
public class ChoiceParam {

  private final Object[] choices;
  private Object selected;

  public ChoiceParam(Object[] choices, Object selected) {
    this.choices = choices.clone();
    this.selected = selected;
  }

  public Object[] getChoices() {
    return choices.clone();
  }

  public Object getSelected() {
    return selected;
  }

  public void setSelected(Object selected) {
    this.selected = selected;
  }

  @Override
  public String toString() {
    return String.valueOf(selected);
  }
}
