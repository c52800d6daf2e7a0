package com.intellij.ide.remote;

import com.intellij.openapi.util.Pair;
import com.jetbrains.rd.util.lifetime.Lifetime;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * A step asking for the user's consent: it fetches what is offered, keeps which named options
 * are allowed, and tells a page the options and whether their description is expanded.
 */
public interface ConsentStep extends PanelContext {
  /** The keys of the options offered and of whether their description is expanded. */
  Cell<List<OptionItem>> ITEMS = new Cell<>();
  Cell<Boolean> DESCRIPTION_EXPANDED = new Cell<>();

  CompletionStage<Void> fetchTips();

  void setFlag(long key, String name, boolean value);

  boolean hasFlag(String name, int keyHigh, byte keyMiddle, int keyLow);

  boolean isEnabled(int keyHigh, byte keyMiddle, int keyLow);

  /** Tells the consumer, on the scheduler, the pair (options, description expanded) while the lifetime lasts. */
  default void adviseItems(Lifetime lifetime, Executor scheduler, Consumer<Pair> consumer) {
    Subscription subscription =
      invokeWithConsumerPair(ITEMS, DESCRIPTION_EXPANDED, pair -> scheduler.execute(() -> consumer.accept((Pair) pair)), 0L);
    lifetime.onTermination(() -> {
      subscription.cancel();
      return Unit.INSTANCE;
    });
  }
}
