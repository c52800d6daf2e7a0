/*
 * Implements LoginCallbackApi by forwarding each call through reflection. Each method builds a
 * 64-bit key, resolves a receiver and a Method through ArgumentPacker with that key, packs its
 * arguments and invokes the method. requestLogin and requestLogout pass lambdas that, once called
 * with a CardHandler, run notifyLoginRequest or notifyLoginResult; these read a value from the
 * handler, convert it with a static method and hand the result to the caller's Consumer. Failures
 * inside invoked methods are unwrapped from InvocationTargetException and rethrown unchecked.
 */
package com.intellij.ide.buttons;

import com.jetbrains.codeWithMe.model.ArgumentPacker;
import com.intellij.ide.remote.CardHandler;
import com.intellij.ide.remote.PanelContext;
import com.intellij.ide.remote.Subscription;
import com.intellij.ide.remote4.CardType;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;


// Fields and methods are resolved through ArgumentPacker by numeric ids combined with the call key.
class ReflectiveLoginAwareProxy implements LoginCallbackApi {

  /**
   * Set once by the constructor; the methods below read their receivers through
   * ArgumentPacker.resolveField(...).get(this) rather than naming this field.
   */
  final PanelContext loginAwareModel;

  ReflectiveLoginAwareProxy(PanelContext loginAwareModel) {
    this.loginAwareModel = loginAwareModel;
  }

  @Override
  public Subscription requestLogin(Consumer loginCallback, int keyHigh, byte keyByte, int keyLow) {
    try {
      // keyHigh fills bits 32 to 63, keyByte's 8 bits fill bits 24 to 31 and only the low 24 bits
      // of keyLow are kept; e.g. keyHigh 1, keyByte 2, keyLow 3 gives 0x102000003.
      long key           = (long)keyHigh << 32 | (long)keyByte << 56 >>> 32 | (long)keyLow << 40 >>> 40;
      // Each method XORs the key with its own constant to form the salt that packArgs receives
      // with the real arguments.
      long salt          = key ^ 0x37923c01ae1L;
      Object handlerApi  = ArgumentPacker.resolveField(3045006370261755733L, key).get(this);
      Object[] arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(3180846913224009918L, key).get(null), salt,
                                     (Consumer<CardHandler>)handler -> notifyLoginRequest(loginCallback, handler));
      Method method      = ArgumentPacker.resolveMethod(3188105271261359164L, key);
      try {
        // The Subscription from the resolved method is returned unchanged; a different return type
        // fails with ClassCastException.
        return (Subscription)method.invoke(handlerApi, arguments);
      }
      catch (InvocationTargetException e) {
        // Unwrapping makes the caller see the invoked method's own exception instead of the
        // reflective wrapper.
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public Subscription requestLogout(long key, Consumer tokenCallback) {
    try {
      // Here the key arrives already packed as a long, so none of requestLogin's bit assembly is
      // needed.
      long salt          = key ^ 0xb39478535d1L;
      Object handler     = ArgumentPacker.resolveField(392377670065047653L, key).get(this);
      Object[] arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(223312115018510770L, key).get(null), salt,
                                     (Consumer<CardHandler>)cardHandler -> notifyLoginResult(tokenCallback, cardHandler));
      Method method      = ArgumentPacker.resolveMethod(220224045387367180L, key);
      try {
        return (Subscription)method.invoke(handler, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public List collectItems(long key) {
    try {
      // The cast fails with ClassCastException if the resolved field holds anything but a
      // PanelContext.
      PanelContext loginAwareModel = (PanelContext)ArgumentPacker.resolveField(-3095934163089156066L, key).get(this);
      Object[] arguments = ArgumentPacker.packArgs(
        new LoginCallContext(key ^ 0x69b8fd431e8aL, loginAwareModel), new LoginCallback()
      );
      Method method = ArgumentPacker.resolveMethod(-3312446887845717102L, key);
      try {
        // With a null receiver the resolved method must be static; an instance method would make
        // invoke throw NullPointerException.
        return (List)method.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void onActionPerformed(ActionEvent actionEvent, int keyHigh, byte keyByte, int keyLow) {
    try {
      // Same packing as in requestLogin; only the salt constant differs.
      long key            = (long)keyHigh << 32 | (long)keyByte << 56 >>> 32 | (long)keyLow << 40 >>> 40;
      long salt           = key ^ 0x221057ea2f76L;
      Object modelApi     = ArgumentPacker.resolveField(9191408096465891993L, key).get(this);
      // Only the salt is packed, so actionEvent is never forwarded to the resolved method.
      Object[] arguments1 = ArgumentPacker.packArgs(salt);
      Method method       = ArgumentPacker.resolveMethod(8733786813823551446L, key);
      try {
        method.invoke(modelApi, arguments1);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void handleAction(int keyHigh, ActionEvent actionEvent, byte keyByte, int keyLow) {
    try {
      // Same packing as in requestLogin; the parameter order differs from onActionPerformed.
      long key            = (long)keyHigh << 32 | (long)keyByte << 56 >>> 32 | (long)keyLow << 40 >>> 40;
      // Same flow as onActionPerformed with its own salt and ids; the ActionEvent is again not
      // passed on.
      long salt           = key ^ 0x5b2d5734f35cL;
      Object modelApi     = ArgumentPacker.resolveField(-7952095392387081037L, key).get(this);
      Object[] arguments1 =
        ArgumentPacker.packArgs(salt);
      Method method       = ArgumentPacker.resolveMethod(-7557337115571091650L, key);
      try {
        method.invoke(modelApi, arguments1);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Runs only when requestLogout's lambda fires. The key is a fixed constant because no caller key
   * reaches the lambda. Steps run in strict order: query the handler, convert that value with a
   * static method and a static field, then call the callback with the result.
   */
  private static void notifyLoginResult(Consumer callback, CardHandler handler) {
    try {
      long key = 8341914315546L;
      Object[] arguments = ArgumentPacker.packArgs(key ^ 0x1698a053ef2L);
      Method method = ArgumentPacker.resolveMethod(-1624138223491254389L, key);
      Object value;
      try {
        value = method.invoke(handler, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The cast throws ClassCastException before conversion if the handler returned something
      // other than a RemoteObject.
      Object[] convertArguments = ArgumentPacker.packArgs((RemoteObject)value,
                                            ArgumentPacker.resolveField(-1714913169750382458L, key).get(null));
      Method convertMethod = ArgumentPacker.resolveMethod(-1636431288730259483L, key);
      Object obj;
      try {
        obj = convertMethod.invoke(null, convertArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] callbackArguments = ArgumentPacker.packArgs((RemoteObject)obj);
      Method acceptMethod = ArgumentPacker.resolveMethod(-1554239571078466854L, key);
      try {
        // The converted object is passed to the caller's Consumer as its only argument.
        acceptMethod.invoke(callback, callbackArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Counterpart of notifyLoginResult for requestLogin's lambda, with the same three steps but
   * CardType in place of RemoteObject.
   */
  private static void notifyLoginRequest(Consumer notificationProcessor, CardHandler handler) {
    try {
      long key = 7122817715946L;
      Object[] arguments = ArgumentPacker.packArgs(key ^ 0x85a3d6db02L);
      Method method = ArgumentPacker.resolveMethod(902381322498511483L, key);
      Object value;
      try {
        value = method.invoke(handler, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] convertArguments = ArgumentPacker.packArgs((CardType)value,
                                            ArgumentPacker.resolveField(913875667898379440L, key).get(null));
      Method convertMethod = ArgumentPacker.resolveMethod(917110919060130325L, key);
      Object obj;
      try {
        obj = convertMethod.invoke(null, convertArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // A conversion result that is not a CardType fails here, before notificationProcessor is
      // called.
      Object[] callbackArguments = ArgumentPacker.packArgs((CardType)obj);
      Method acceptMethod = ArgumentPacker.resolveMethod(1125401503533684522L, key);
      try {
        acceptMethod.invoke(notificationProcessor, callbackArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The RuntimeException return type only lets call sites write throw sneakyThrow(...), which
    // the compiler accepts as ending the method.
    throw (T)thrown;
  }
}
