package com.intellij.ide.remote;

/**
 * The licence runs out in the given number of days.
 */
public final class DaysLeftState implements LicenseState {
  private final int daysLeft;

  public DaysLeftState(int daysLeft) {
    this.daysLeft = daysLeft;
  }

  public int getDaysLeft() {
    return daysLeft;
  }
}
