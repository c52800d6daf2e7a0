package com.intellij.ide.remote;

import com.intellij.ide.buttons.ClientField;
import com.intellij.openapi.util.Pair;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A step of the licence flow: values stored under {@link ClientSecurityToken} keys, whose changes
 * can be followed, and the product edition the step runs for.
 */
public interface FlowStep {
  ClientField invokeAction(long key);

  /** Stores a value under a key and tells the key's followers. */
  void forwardCall(ClientSecurityToken token, Object value, long key);

  /** The value stored under a key, or null. */
  Object callWithResult(long key, ClientSecurityToken token);

  /** Keeps the target key set to the mapped value of the source key. */
  Subscription invokeWithCallbacks(int keyHigh, byte keyByte, ClientSecurityToken source, ClientSecurityToken target, Function mapper, int keyLow);

  /** Keeps the target key set to the combined values of two source keys. */
  Subscription invokeWithMapper(ClientSecurityToken target, int keyHigh, ClientSecurityToken first, byte keyByte, ClientSecurityToken second, int keyLow, BiFunction combiner);

  /** Tells the consumer each value stored under the key, starting with the current one. */
  Subscription invokeWithConsumer(ClientSecurityToken token, long key, Consumer consumer);

  /** Tells the consumer the pair of both keys' values whenever either changes, starting now. */
  Subscription invokeWithConsumerPair(ClientSecurityToken first, ClientSecurityToken second, Consumer<Pair> consumer, long key);
}
