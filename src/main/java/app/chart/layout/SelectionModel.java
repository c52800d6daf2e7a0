package app.chart.layout;

/** Holds the rule that decides which edges take part. */
class SelectionModel {
  private final SelectionRule rule;

  SelectionModel(SelectionRule rule) {
    this.rule = rule;
  }

  static SelectionRule getSelectionRule(SelectionModel model) {
    return model.rule;
  }
}
