package com.intellij.ide.remote;

/**
 * A step over the participants of a session.
 */
public interface ParticipantModel extends FlowStep {
}
