package com.intellij.ide.codec;

import com.intellij.ide.core.Subscriber;

import java.util.Arrays;

/**
 * The subscribers every channel delivers to; null while there are none.
 */
public final class Registry {
  private static Subscriber[] subscribers;

  private Registry() {
  }

  public static synchronized Subscriber[] getSubscribers() {
    return subscribers;
  }

  public static synchronized void subscribe(Subscriber subscriber) {
    subscribers = subscribers == null ? new Subscriber[]{subscriber} : append(subscribers, subscriber);
  }

  public static synchronized void unsubscribe(Subscriber subscriber) {
    Subscriber[] rest = Arrays.stream(subscribers == null ? new Subscriber[0] : subscribers)
      .filter(s -> s != subscriber).toArray(Subscriber[]::new);
    subscribers = rest.length == 0 ? null : rest;
  }

  private static Subscriber[] append(Subscriber[] all, Subscriber one) {
    Subscriber[] copy = Arrays.copyOf(all, all.length + 1);
    copy[all.length] = one;
    return copy;
  }
}
