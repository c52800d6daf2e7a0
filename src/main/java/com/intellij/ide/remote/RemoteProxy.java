package com.intellij.ide.remote;

import com.intellij.ide.buttons.ClientField;
import com.intellij.openapi.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The base of the licence flow's steps: keeps the values of a step and tells their followers.
 */
public abstract class RemoteProxy implements FlowStep {
  private final ClientField clientField;
  private final Map<ClientSecurityToken, Object> values = new HashMap<>();
  private final Map<ClientSecurityToken, List<Consumer<Object>>> followers = new HashMap<>();

  protected RemoteProxy(int keyHigh, ClientField clientField, byte keyByte, int keyLow) {
    this.clientField = clientField;
  }

  @Override
  public ClientField invokeAction(long key) {
    return clientField;
  }

  @Override
  public void forwardCall(ClientSecurityToken token, Object value, long key) {
    List<Consumer<Object>> listeners;
    synchronized (values) {
      values.put(token, value);
      listeners = followers.get(token);
    }
    if (listeners != null) {
      listeners.forEach(listener -> listener.accept(value));
    }
  }

  @Override
  public Object callWithResult(long key, ClientSecurityToken token) {
    synchronized (values) {
      return values.get(token);
    }
  }

  @Override
  public Subscription invokeWithCallbacks(int keyHigh, byte keyByte, ClientSecurityToken source, ClientSecurityToken target,
                                          Function mapper, int keyLow) {
    return invokeWithConsumer(source, 0L, value -> forwardCall(target, mapper.apply(value), 0L));
  }

  @Override
  public Subscription invokeWithMapper(ClientSecurityToken target, int keyHigh, ClientSecurityToken first, byte keyByte,
                                       ClientSecurityToken second, int keyLow, BiFunction combiner) {
    return invokeWithConsumerPair(first, second, pair -> {
      Pair<?, ?> values = (Pair<?, ?>) pair;
      forwardCall(target, combiner.apply(values.first, values.second), 0L);
    }, 0L);
  }

  @Override
  public Subscription invokeWithConsumer(ClientSecurityToken token, long key, Consumer consumer) {
    Consumer<Object> listener = consumer::accept;
    Subscription subscription = follow(token, listener);
    listener.accept(callWithResult(key, token));
    return subscription;
  }

  @Override
  public Subscription invokeWithConsumerPair(ClientSecurityToken first, ClientSecurityToken second, Consumer<Pair> consumer, long key) {
    Consumer<Object> onChange = value -> consumer.accept(Pair.create(callWithResult(key, first), callWithResult(key, second)));
    Subscription firstFollower = follow(first, onChange);
    Subscription secondFollower = follow(second, onChange);
    onChange.accept(null);
    return () -> {
      firstFollower.cancel();
      secondFollower.cancel();
    };
  }

  private Subscription follow(ClientSecurityToken token, Consumer<Object> listener) {
    synchronized (values) {
      followers.computeIfAbsent(token, t -> new CopyOnWriteArrayList<>()).add(listener);
    }
    return () -> {
      synchronized (values) {
        followers.get(token).remove(listener);
      }
    };
  }
}
