package com.intellij.ide.remote;

import java.util.concurrent.CompletionStage;

/**
 * A step that shows the trial survey and asks for a trial.
 */
public interface SurveyHost extends FlowStep {
  CompletionStage<Void> showSurvey();

  CompletionStage<Void> prepareSurvey();

  CompletionStage<Void> askForTrial();

  void openSurveyUrl(long key);
}
