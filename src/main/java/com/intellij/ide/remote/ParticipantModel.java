package com.intellij.ide.remote;

/**
 * A step over the participants of a session: toggles a role, and handles a request for the steps.
 */
public interface ParticipantModel extends FlowStep {
  void handleEvent(int keyHigh, Role role, byte keyByte, int keyLow, boolean toggle);

  void processRequest(int keyHigh, byte keyByte, int keyLow);
}
