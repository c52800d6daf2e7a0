package com.intellij.ide.codec;

import com.intellij.ide.core.Subscriber;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A listener's open channel to the registry's subscribers.
 */
public final class Channel {
  private static final Map<Listener, Channel> open = new ConcurrentHashMap<>();

  private final Listener source;

  private Channel(Listener source) {
    this.source = source;
  }

  public static Channel open(Listener source) {
    return open.computeIfAbsent(source, Channel::new);
  }

  public static void close(Listener source) {
    open.remove(source);
  }

  /** The channel opened for {@code source}, or null when it has none. */
  public static Channel of(int tscDelta, byte command, Listener source, int event) {
    return open.get(source);
  }

  public void deliver(int tscDelta, byte command, int event) {
    Subscriber[] subscribers = Registry.getSubscribers();
    if (subscribers == null) return;
    for (Subscriber subscriber : subscribers) {
      subscriber.receive(source, tscDelta, command, event);
    }
  }
}
