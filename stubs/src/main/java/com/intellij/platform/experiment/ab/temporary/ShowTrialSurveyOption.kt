// Stand-in for the host platform's trial-survey experiment option: the stand-in takes part in no
// experiment, so the survey is off.
package com.intellij.platform.experiment.ab.temporary

object ShowTrialSurveyOption {
  @JvmStatic fun isTrialSurveyEnabled(): Boolean = false
}
