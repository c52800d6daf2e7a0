package com.intellij.ide.remote;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/**
 * An option of the trial survey: its title, its description and what choosing it does.
 */
final class SurveyOptionImpl implements SharingItem {
  private final Supplier<CompletionStage<Void>> action;
  private final String title;
  private final String description;

  SurveyOptionImpl(Supplier<CompletionStage<Void>> action, String title, String description) {
    this.action = action;
    this.title = title;
    this.description = description;
  }
}
