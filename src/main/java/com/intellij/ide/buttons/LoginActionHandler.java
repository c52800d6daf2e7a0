/*
 * Routes login-related UI actions to a RemoteLoginManager and to other objects reached by
 * reflection. Each public method starts from a 64-bit key, either passed in or packed from three
 * arguments. It XORs that key with fixed constants to derive further keys or argument values, then
 * looks up a field or Method through ArgumentPacker and invokes it. The login and logout requests
 * register an Event whose handling is routed to the caller's consumer through the private static
 * helpers. They return a Subscription that later passes that same Event back to the manager.
 * Exceptions thrown by invoked methods are unwrapped and rethrown without being declared.
 */
package com.intellij.ide.buttons;

import com.intellij.ide.remote.Subscription;
import com.intellij.ide.remote4.CardType;
import com.intellij.ide.remote4.Event;
import com.intellij.ide.remote.login.RemoteLoginManager;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

class LoginActionHandler implements LoginCallbackApi {

  final RemoteLoginManager loginManager;

  LoginActionHandler(RemoteLoginManager remoteLoginManager) {
    loginManager = remoteLoginManager;
  }

  @Override
  public Subscription requestLogin(Consumer consumer, int flags, byte flagE, int sessionId) {
    try {
      // Packs the arguments into one key: flags fills the top 32 bits, flagE the next 8 and the
      // low 24 bits of sessionId the bottom; e.g. 1, 2, 3 give 0x0000000102000003, and sessionId
      // bits above 24 are dropped.
      long k = (long) flags << 32 | (long) flagE << 56 >>> 32 | (long) sessionId << 40 >>> 40;
      long mixed = k ^ 0x15dbd323d45aL;
      // Splitting reverses that packing: >>> 32 takes the top int, << 32 >>> 56 the byte below it,
      // and << 40 >>> 40 the low 24 bits.
      int id = (int) (mixed >>> 32);
      int loginManagerId = (int) (mixed << 32 >>> 56);
      int hostId = (int) (mixed << 40 >>> 40);

      // The Event hands each CardType straight to the caller's consumer through forwardResult; the
      // same instance is registered below and captured by the returned Subscription.
      Event result = cardType -> forwardResult(consumer, cardType);

      // Reads a field of this handler and invokes the resolved method on it with the unpacked
      // triple, with the Event in the third slot.
      Object loginResult = ArgumentPacker.resolveField(3045439794540632431L, k).get(this);
      Object[] args = ArgumentPacker.packArgs(id, (byte) loginManagerId, result, hostId);
      Method method = ArgumentPacker.resolveMethod(3178483383358846995L, k);
      try {
        method.invoke(loginResult, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The field is read again and captured in a local, so the Subscription acts on the object
      // read now, not on what the field holds later.
      RemoteLoginManager loginManager = (RemoteLoginManager) ArgumentPacker.resolveField(3045439794540632431L, k).get(this);
      return () -> registerCallback(loginManager, result);
    }
    catch (Throwable cf) {throw sneakyThrow(cf);}
  }

  @Override
  public Subscription requestLogout(long k, Consumer consumer) {
    try {
      // Unlike requestLogin, the key arrives already packed, so it is XORed and split directly.
      long mixed = k ^ 0x1d9bb766fb6aL;
      int id = (int) (mixed >>> 32);
      int nodeMapId = (int) (mixed << 32 >>> 56);
      int hostId = (int) (mixed << 40 >>> 40);

      RemoteLoginManager loginManager = (RemoteLoginManager) ArgumentPacker.resolveField(392828136907863647L, k).get(this);
      // For each CardType, the Event asks the manager for a value through deliverResult and gives
      // that value to the consumer.
      Event result = cardType -> deliverResult(consumer, loginManager, cardType);

      Object loginResult = ArgumentPacker.resolveField(392828136907863647L, k).get(this);
      Object[] args = ArgumentPacker.packArgs(id, (byte) nodeMapId, result, hostId);
      Method method = ArgumentPacker.resolveMethod(228616554786379555L, k);
      try {
        method.invoke(loginResult, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      RemoteLoginManager newLoginManager = (RemoteLoginManager) ArgumentPacker.resolveField(392828136907863647L, k).get(this);
      // Invoking the returned Subscription passes the same Event back to the manager through
      // notifyLoginResult.
      return  () -> notifyLoginResult(newLoginManager, result);
    }
    catch (Throwable cf){
      throw sneakyThrow(cf);
    }
  }

  @Override
  public List collectItems(long k) {
    try {
      // Builds a LoginItemSource from a field of this handler and a derived key, plus a fresh
      // ItemDefaults, as the two arguments of the resolved method.
      Object[] args = ArgumentPacker.packArgs(
        new LoginItemSource((RemoteLoginManager) ArgumentPacker.resolveField(-3096063963507644892L, k).get(this), k ^ 0x3d240f3f1057L),
        new ItemDefaults()
      );
      Method method = ArgumentPacker.resolveMethod(-3312446887845717102L, k);
      try {
        // A null receiver only works if the resolved method is static; its List result is returned
        // unchanged.
        return (List) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable cf) {throw sneakyThrow(cf);}
  }

  @Override
  public void onActionPerformed(ActionEvent event, int flags, byte flagE, int sessionId) {
    try {
      long k = (long) flags << 32 | (long) flagE << 56 >>> 32 | (long) sessionId << 40 >>> 40;
      // Two keys are derived from k with different constants, and each is split into an int, a
      // byte and a 24-bit int; k2 stays whole for the logging call.
      long firstKey = k ^ 0x1f5f46f8c4cfL;
      int id = (int) (firstKey >>> 32);
      int flaA = (int) (firstKey << 32 >>> 56);
      int flaB = (int) (firstKey << 40 >>> 40);

      long secondKey = k ^ 0x25d6f47d77a0L;
      int id1 = (int) (secondKey >>> 32);
      int flaA1 = (int) (secondKey << 32 >>> 56);
      int flaB1 = (int) (secondKey << 40 >>> 40);

      long k2 = k ^ 0xa8922516a5fL;

      // First step: invoke a method on a field of this handler with the first triple and null in
      // the third slot.
      Object observerGroup = ArgumentPacker.resolveField(9191823224178052259L, k).get(this);
      Object[] args = ArgumentPacker.packArgs(id, (byte) flaA, null, flaB);
      Method method = ArgumentPacker.resolveMethod(8774825329216757192L, k);
      try {
        method.invoke(observerGroup, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] eventArgs = ArgumentPacker.packArgs(id1, (byte) flaA1, flaB1);
      Method eventFactory = ArgumentPacker.resolveMethod(8805561523866124187L, k);
      Object metricEvent;
      try {
        // Second step: a static factory taking the second triple returns the object the logging
        // call is made on.
        metricEvent = eventFactory.invoke(null, eventArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object v = ArgumentPacker.resolveField(8775177355465009185L, k).get(null);
      Object v2 = ArgumentPacker.resolveField(9191728356871618197L, k).get(null);
      // Two static fields, null, k2 and the converted event form the logging arguments;
      // FusInputEvent.from wraps the Swing ActionEvent for the statistics event log.
      Object[] logArgs = ArgumentPacker.packArgs(v, v2, null, k2, FusInputEvent.from(event));
      Method logMethod = ArgumentPacker.resolveMethod(8774844598342687413L, k);
      try {
        logMethod.invoke(metricEvent, logArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable cf) {throw sneakyThrow(cf);}
  }

  @Override
  public void handleAction(int flags, ActionEvent event, byte flagE, int sessionId) {
    try {
      long k = (long) flags << 32 | (long) flagE << 56 >>> 32 | (long) sessionId << 40 >>> 40;
      // Derives one triple and two whole keys: the triple feeds a static lookup, k2 goes to a
      // method on its result, and k3 goes to the final static call.
      long firstKey = k ^ 0x2e7ebfbd998aL;
      int id = (int) (firstKey >>> 32);
      int flaA = (int) (firstKey << 32 >>> 56);
      int flaB = (int) (firstKey << 40 >>> 40);
      long k2 = k ^ 0x32768141ede2L;
      long k3 = k ^ 0x67e353c1bd1bL;

      Object[] args = ArgumentPacker.packArgs(id, (byte) flaA, flaB);
      Method method = ArgumentPacker.resolveMethod(-7774998404305530447L, k);
      Object buttonKey;
      try {
        buttonKey = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] args1 = ArgumentPacker.packArgs(k2);
      Method method1 = ArgumentPacker.resolveMethod(-7499648256378004910L, k);
      try {
        // The object returned by the first static call is the receiver here, so that call must
        // come first.
        method1.invoke(buttonKey, args1);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object s = ArgumentPacker.resolveField(-7951701979761122679L, k).get(this);
      Object[] args2 = ArgumentPacker.pack(s, true, null, k3);
      Method method2 = ArgumentPacker.resolveMethod(-7500175195336164925L, k);
      try {
        method2.invoke(null, args2);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable cf) {throw sneakyThrow(cf);}
  }

  private static void notifyLoginResult(RemoteLoginManager remoteLoginManager, Event event) {
     try {
       // Like the other static helpers, this uses a fixed key instead of caller input; the manager
       // receives a derived long and the Event that requestLogout registered.
       long k = 48235904905442L;
       Object[] args = ArgumentPacker.packArgs(k ^ 0x78e2603bf5f4L, event);
       Method method = ArgumentPacker.resolveMethod(3817149081938779738L, k);
       try {
         method.invoke(remoteLoginManager, args);
         return;
       }
       catch (InvocationTargetException e) {
         throw e.getTargetException();
       }
     }
     catch (Throwable cf) {throw sneakyThrow(cf);}
  }

  private static void deliverResult(Consumer consumer, RemoteLoginManager loginManager,
                                           CardType cardType) {
    try {
      long k = 49681203362484L;

      // Asks the manager for a value using a derived long, then passes that value as the single
      // argument of a method invoked on the consumer.
      Object[] args = ArgumentPacker.packArgs(k ^ 0x251ab4061719L);
      Method method = ArgumentPacker.resolveMethod(8690689048691509683L, k);
      Object result;
      try {
        result = method.invoke(loginManager, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] consumerArgs = ArgumentPacker.packArgs(result);
      Method accept = ArgumentPacker.resolveMethod(8917146921478366068L, k);
      try {
        accept.invoke(consumer, consumerArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable cf) {throw sneakyThrow(cf);}
  }

  private static void registerCallback(RemoteLoginManager remoteLoginManager, Event event) {
    try {
      long k = 108814723267238L;
      // Hands the manager a derived long and the exact Event instance that requestLogin
      // registered.
      Object[] args = ArgumentPacker.packArgs(k ^ 0x31cbcd2cffb0L, event);
      Method method = ArgumentPacker.resolveMethod(4520899291895321630L, k);
      try {
        method.invoke(remoteLoginManager, args);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable cf) {throw sneakyThrow(cf);}
  }

  private static void forwardResult(Consumer consumer, CardType cardType) {
    try {
      long k = 71234506966847L;
      // Passes the CardType unchanged as the single argument of a method invoked on the consumer.
      Object[] args = ArgumentPacker.packArgs(cardType);
      Method method = ArgumentPacker.resolveMethod(-4158093458928689409L, k);
      try {
        method.invoke(consumer, args);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable cf) {throw sneakyThrow(cf);}
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast lets checked exceptions escape without a throws clause.
    throw (T) thrown;
  }
}
