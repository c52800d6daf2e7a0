/*
 * Builds a UI entry that can carry a closing hook which runs an IDE action, and supplies static
 * helpers that turn an action id into a ready-to-run Runnable. The constructor derives several
 * keys from its long argument by XOR, resolves methods and fields by numeric id through
 * ArgumentPacker, and invokes them reflectively. Those calls fetch display texts, dispatch an E
 * entry with zero or one Z hook, dispatch the event, check the session and register a mapping
 * function. The static helpers read the focused DialogWrapper, ActionManager and the most recently
 * focused window to build a DataContext and an AnActionEvent. RAW_STRINGS and STRING_CACHE are
 * shared by the static initializer and decodeString, and most methods rethrow any Throwable
 * unchanged through sneakyRethrow.
 */
package com.intellij.ide.K.G.K;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import com.intellij.ide.DataManager;
import com.intellij.ide.K.Z.Ku;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionUiKind;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.ex.ActionUtil;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.util.PlatformUtils;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every collaborator except the platform API is reached through ArgumentPacker ids paired with the
 * pointer value, so an id only resolves with the pointer it was issued for.
 */
class Ka extends Kr implements b {
  /**
   * Set in the static initializer on every path that completes, after the string table is in
   * place.
   */
  private static final Logger LOGGER;
  /**
   * Holds the encoded table entries, twelve slots, read only by decodeString.
   */
  private static final String[] RAW_STRINGS;
  /**
   * Decoded entries, one slot per RAW_STRINGS index, each filled the first time that index is
   * requested.
   */
  private static final String[] STRING_CACHE;

  // Unpacks the encoded string table
  static {
    // Twelve slots match the size of both string arrays, so at most twelve parts can be stored.
    String[] decoded = new String[12];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char partLength = '\u001a';
    int offset = -1;
    // With no data the loop is skipped and every table slot stays null, so decodeString returns
    // null for every index.
    if (dataLength == 0) { // hidden table: left empty
      RAW_STRINGS = decoded;
      STRING_CACHE = new String[12];
      LOGGER = Logger.getInstance(Ka.class);
    } else
    outer:
    while (true) {
      // Seed for the first data block; the second block uses 33 after the inner loop switches
      // stages.
      int seed = 60;
      offset++;
      // Each part is partLength characters starting at offset; the char just past a part gives the
      // next part's length.
      String part = data.substring(offset, offset + partLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = part.toCharArray();
        int index = 0;
        do {
          int mask;
          // The mask cycles with period seven over character positions, so index 8 takes case 1
          // and index 13 falls to default.
          switch (index % 7) {
            case 0:
              mask = 16;
              break;
            case 1:
              mask = 107;
              break;
            case 2:
              mask = 3;
              break;
            case 3:
              mask = 120;
              break;
            case 4:
              mask = 42;
              break;
            case 5:
              mask = 98;
              break;
            default:
              mask = 17;
              break;
          }
          // Each character is XORed with the block seed combined with the positional mask.
          chars[index] = (char) (chars[index] ^ (seed ^ mask));
          index++;
        }
        while (index < chars.length);
        // Interning lets equal decoded values share one instance.
        String value = new String(chars).intern();
        // Stage -1 marks the first data block and stage 0 the second; only the stage 0 branch
        // finishes the initializer.
        switch (currentStage) {
          case 0:
            decoded[count++] = value;
            // The offset moves past the part just read; if it is still inside the data, the char
            // there becomes the next part's length.
            if ((offset += partLength) < dataLength) {
              partLength = data.charAt(offset);
              break;
            }
            // The three static fields are assigned only once the second block has been read to its
            // end.
            RAW_STRINGS = decoded;
            STRING_CACHE = new String[12];
            LOGGER = Logger.getInstance(Ka.class);
            break outer;
          default:
            decoded[count++] = value;
            // Still inside the first block, control restarts the outer loop, which resets the seed
            // to 60 and reads the next part.
            if ((offset += partLength) < dataLength) {
              partLength = data.charAt(offset);
              continue outer;
            }
            // At the end of the first block the reader switches to the second data block with its
            // own starting length and offset.
            data = "";
            dataLength = "".length();
            partLength = '\u0015';
            offset = -1;
            break;
        }
        // The second block is read with seed 33 and stage 0, so its parts end up in the stage 0
        // branch.
        seed = 33;
        offset++;
        part = data.substring(offset, offset + partLength);
        stage = 0;
      }
    }
  }

  /**
   * The event and session must be non-null; all remaining behaviour depends on lookups keyed by
   * pointer.
   */
  Ka(@NotNull long pointer, @NotNull com.intellij.ide.K.F event, @NotNull Ku session) {
    // Each key is pointer XOR a fixed constant; for example, a superKey of 0x123456789ABC splits
    // into superInt 0x1234, superByte 0x56 and superTail 0x789ABC.
    long superKey = pointer ^ 0x4720cf84a540L;
    int superInt = (int) (superKey >>> 32);
    // Shifting left 32 and then right 56 keeps bits 24 to 31, and shifting left 40 and right 40
    // keeps the low 24 bits.
    int superByte = (int) (superKey << 32 >>> 56);
    int superTail = (int) (superKey << 40 >>> 40);
    long runnableKey = pointer ^ 0x3f43c51a67ecL;
    long textKey = pointer ^ 0x69c3e9197588L;
    int textInt = (int) (textKey >>> 32);
    int textByte = (int) (textKey << 32 >>> 56);
    int textTail = (int) (textKey << 40 >>> 40);
    long dispatchKey = pointer ^ 0x3844c3667c6L;
    long registerKey = pointer ^ 0x15178b6573f7L;
    int registerInt = (int) (registerKey >>> 32);
    int registerByte = (int) (registerKey << 32 >>> 56);
    int registerTail = (int) (registerKey << 40 >>> 40);
    // Null checks run before the superclass call; a null event reports index 0 and a null session
    // reports index 1, each raising IllegalArgumentException.
    if (event == null) {
      failWithMessage(0);
    }
    if (session == null) {
      failWithMessage(1);
    }
    // The superclass receives the split key parts of superKey and a static value resolved by field
    // id.
    super(superInt, (com.intellij.ide.K.G.S) readStaticField(-4315071335718649948L, pointer),
          (byte) superByte, superTail);
    try {
      // The resolved static method receives a decoded table string and returns the Runnable to
      // attach, or null.
      Object[] runnableArgs = ArgumentPacker.packArgs(runnableKey,
                                                                  decodeString(-587324670 - 6876, 587324670 - 17636, (int) pointer));
      Method getRunnableFor = ArgumentPacker.resolveMethod(-4218391654760462283L, pointer);
      Runnable runnable;
      try {
        runnable = (Runnable) getRunnableFor.invoke(null, runnableArgs);
      }
      catch (InvocationTargetException e) {
        // Unwrapping the reflective wrapper lets the real failure reach the outer catch unchanged.
        throw e.getTargetException();
      }

      Z closingHook;
      // A closing hook is built only when a Runnable exists; otherwise the entry gets no hooks.
      if (runnable != null) {
        // The hook label comes from the same text lookup used below, but from a different table
        // entry.
        Object[] hookTextArgs = ArgumentPacker.packArgs(textInt, (byte) textByte, textTail,
                                                                   decodeString(-587324670 - 6875, -587324670 - -19921, (int) pointer), new Object[0]);
        Method getTextFor = ArgumentPacker.resolveMethod(-4035760100063076373L, pointer);
        String hookText;
        try {
          hookText = (String) getTextFor.invoke(null, hookTextArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // When the hook fires it first invokes a resolved static method and only then runs the
        // action, so that call always happens before the action runs.
        closingHook = new Z(hookText, closeNow -> {
          try {
            // This key is a fixed constant rather than derived from the constructor's pointer, so
            // the lambda captures nothing but the Runnable.
            long lambdaKey = 19063088932151L;
            Object[] closeArgs = ArgumentPacker.packArgs(lambdaKey ^ 0x65d3cd85ebd2L);
            Method closeDialog = ArgumentPacker.resolveMethod(-1817722356780932153L, lambdaKey);
            try {
              closeDialog.invoke(null, closeArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            runnable.run();
          }
          catch (Throwable x) {
            throw sneakyRethrow(x);
          }
        });
      }
      else {
        closingHook = null;
      }

      // The hooks array has one element when a Runnable was found and none otherwise.
      Z[] hooks = closingHook != null ? new Z[]{closingHook} : new Z[0];

      Object[] textArgs = ArgumentPacker.packArgs(textInt, (byte) textByte, textTail,
                                                             decodeString(-587324670 - 6878, -587324670 - -9919, (int) pointer), new Object[0]);
      Method getTextFor = ArgumentPacker.resolveMethod(-4035760100063076373L, pointer);
      String text;
      try {
        text = (String) getTextFor.invoke(null, textArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The entry pairs the main text with the hooks; its second argument is fixed to false.
      E entry = new E(text, false, hooks);
      // The same resolved instance method is called twice on this, first with one static field
      // value and the entry, then with another field value and the event, each time with
      // dispatchKey.
      Object[] entryArgs = ArgumentPacker.packArgs(
        ArgumentPacker.resolveField(-4257462097228748282L, pointer).get(null), entry, dispatchKey);
      Method dispatchRemote = ArgumentPacker.resolveMethod(-4275497247448864063L, pointer);
      try {
        dispatchRemote.invoke(this, entryArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] eventArgs = ArgumentPacker.packArgs(
        ArgumentPacker.resolveField(-4259323530766059814L, pointer).get(null), event, dispatchKey);
      dispatchRemote = ArgumentPacker.resolveMethod(-4275497247448864063L, pointer);
      try {
        dispatchRemote.invoke(this, eventArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // registerFlag is the byte taken from bits 24 to 31 of registerKey.
      byte registerFlag = (byte) registerByte;
      Object firstField = ArgumentPacker.resolveField(-4322423016564506180L, pointer).get(null);
      // This reads the same field id that was used when dispatching the event.
      Object secondField = ArgumentPacker.resolveField(-4259323530766059814L, pointer).get(null);
      Object[] sessionArgs = ArgumentPacker.packArgs(session);
      // The session goes through a resolved static check before registration; if that call throws,
      // the exception propagates and registration does not happen.
      Method checkSession = ArgumentPacker.resolveMethod(-4315965270809632691L, pointer);
      try {
        checkSession.invoke(null, sessionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The registered function maps each F item to a String by delegating to session.K, so the
      // session stays referenced for as long as the function does.
      Object[] registerArgs = ArgumentPacker.packArgs(registerInt, registerFlag, firstField, secondField,
                                                                 (Function<com.intellij.ide.K.F, String>) item -> session.K(item), registerTail);
      Method register = ArgumentPacker.resolveMethod(-4320711938994149099L, pointer);
      try {
        register.invoke(this, registerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable x) {
      throw sneakyRethrow(x);
    }
  }

  /**
   * Returns null when J.K() returns null and the focused dialog is not a t; otherwise it returns
   * the Boolean answered by a resolved instance method on that dialog.
   */
  @Nullable
  private static Boolean getFocusedDialogFlag(long pointer) {
    try {
      long key = pointer ^ 0x72a5dfb03355L;
      int[] state = J.K();
      DialogWrapper dialog = DialogWrapper.findInstanceFromFocus();
      // DialogWrapper.findInstanceFromFocus returns null when no dialog wrapper has focus, and
      // null fails the instanceof test, so this case also yields null.
      if (state == null && !(dialog instanceof com.intellij.ide.K.G.t)) {
        return null;
      }
      com.intellij.ide.K.G.t focusedDialog = (com.intellij.ide.K.G.t) dialog;
      Object[] args = ArgumentPacker.packArgs(key);
      Method method = ArgumentPacker.resolveMethod(-906413600605899225L, pointer);
      boolean value;
      try {
        value = (Boolean) method.invoke(focusedDialog, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return value;
    }
    catch (Throwable x) {
      throw sneakyRethrow(x);
    }
  }

  /**
   * Closes the dialog wrapper that has focus unless the resolved check answers FALSE.
   */
  private static void closeFocusedDialogIfNeeded(long pointer) {
    try {
      long key = pointer ^ 0x2a46065cfe61L;
      int[] state = J.K();
      Object[] args = ArgumentPacker.packArgs(key);
      Method method = ArgumentPacker.resolveMethod(939707401953274832L, pointer);
      Boolean dialogFlag;
      try {
        dialogFlag = (Boolean) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Only an explicit FALSE stops here; a null answer, for example when no matching dialog is
      // focused, still proceeds to the close step.
      if (Boolean.FALSE.equals(dialogFlag)) return;

      DialogWrapper dialog = DialogWrapper.findInstanceFromFocus();
      // When J.K() returns null and no dialog wrapper has focus, there is nothing to close.
      if (state == null && dialog == null) return;
      // An exit code of 0 with isOk set to true closes the dialog as if it had been confirmed.
      dialog.close(0, true);
    }
    catch (Throwable x) {
      throw sneakyRethrow(x);
    }
  }

  /**
   * Looks up a Runnable for actionId through a resolved static method, logging and returning null
   * when that lookup throws an Exception.
   */
  @Nullable
  private static Runnable createRunnableFor(@NotNull long pointer, @NotNull String actionId) {
    try {
      long key = pointer ^ 0x407e2758cddaL;
      int[] state = J.K();
      // A null actionId, when J.K() returns null, first triggers a resolved static call with the
      // value 2 before the lookup is attempted.
      if (state == null && actionId == null) {
        Object[] args = ArgumentPacker.packArgs(2);
        Method method = ArgumentPacker.resolveMethod(-6735644644587739098L, pointer);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Exceptions from the lookup, including unwrapped reflective targets, are logged here, while
      // Errors skip this catch and reach the outer rethrow.
      Exception error;
      try {
        Object[] args = ArgumentPacker.packArgs(actionId, key);
        Method method = ArgumentPacker.resolveMethod(-6735526093099327917L, pointer);
        try {
          return (Runnable) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (Exception e) {
        error = e;
      }
      ((Logger) ArgumentPacker.resolveField(-6735457251720541329L, pointer).get(null)).error(error);
      return null;
    }
    catch (Throwable x) {
      throw sneakyRethrow(x);
    }
  }

  /**
   * Produces a Runnable that performs the named action, or null whenever the application, focus
   * check, action, data context or presentation rule says it cannot run.
   */
  @Nullable
  private static Runnable createActionPerformer(@NotNull String actionId, long pointer) {
    try {
      long flagKey = pointer ^ 0x1903723e9c28L;
      long contextKey = pointer ^ 0x11f3ce146616L;
      int[] state = J.K();
      // A null actionId triggers a resolved static call with the value 3 before any lookup.
      if (actionId == null) {
        Object[] args = ArgumentPacker.packArgs(3);
        Method method = ArgumentPacker.resolveMethod(8024410268959057404L, pointer);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Several guards below depend on the sign of pointer; with a non-negative pointer and no
      // Application instance there is nothing to run.
      if (pointer >= 0L && ApplicationManager.getApplication() == null) {
        return null;
      }

      // The JetBrains Client platform counts as unavailable from the start.
      boolean unavailable = PlatformUtils.isJetBrainsClient();
      // With a non-negative pointer and a null J.K() result, the client check returns early;
      // otherwise a resolved focus check decides, and an explicit FALSE makes the action
      // unavailable.
      if (pointer >= 0L && state == null) {
        if (unavailable) return null;
        Object[] args = ArgumentPacker.packArgs(flagKey);
        Method method = ArgumentPacker.resolveMethod(8017447072239749529L, pointer);
        Boolean focusFlag;
        try {
          focusFlag = (Boolean) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        unavailable = Boolean.FALSE.equals(focusFlag);
      }
      if (unavailable) return null;

      // getAction returns null for an id with no registered action.
      AnAction action = ActionManager.getInstance().getAction(actionId);
      Object contextObject = action;
      // For a non-negative pointer, a missing action returns null, and the data context is then
      // supplied by a resolved static method.
      if (pointer >= 0L) {
        if (contextObject == null) return null;
        Object[] args = ArgumentPacker.packArgs(contextKey);
        Method method = ArgumentPacker.resolveMethod(8024344058348658945L, pointer);
        try {
          contextObject = method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DataContext context = (DataContext) contextObject;
      if (context == null) return null;

      // The event carries a place string decoded from the table, no input event and
      // ActionUiKind.NONE.
      AnActionEvent actionEvent = AnActionEvent.createEvent(action, context, null,
                                                            decodeString(1052492100 + (char) -7985, -1052492100 + -(char) -12929, (int) pointer),
                                                            ActionUiKind.NONE, null);
      // When pointer is negative or J.K() returns null, the action must be enabled and visible;
      // the update runs first only for a non-negative pointer, so the presentation reflects
      // current state.
      if (pointer < 0L || state == null) {
        if (pointer >= 0L) {
          ActionUtil.updateAction(action, actionEvent);
        }
        if (!actionEvent.getPresentation().isEnabledAndVisible()) return null;
      }

      // The action runs only when the returned Runnable is invoked, using the event prepared here.
      return () -> ActionUtil.performAction(action, actionEvent);
    }
    catch (Throwable x) {
      throw sneakyRethrow(x);
    }
  }

  /**
   * Builds a project data context, preferring the project of the most recently focused window and,
   * for a positive pointer, falling back to the first open project.
   */
  @Nullable
  private static DataContext getProjectDataContext(long pointer) {
    try {
      int[] state = J.K();
      Window window = WindowManager.getInstance().getMostRecentFocusedWindow();
      Object projectObject = window;
      // When J.K() returns null, the project is read from the focused window's data context via
      // CommonDataKeys.PROJECT.
      if (state == null && window != null) {
        projectObject = CommonDataKeys.PROJECT.getData(DataManager.getInstance().getDataContext(window));
      }
      Project project = (Project) projectObject;

      // The fallback takes index 0 of the open projects and returns null when the list is empty.
      if (pointer > 0L && state == null && project == null) {
        Project[] openProjects = ProjectManager.getInstance().getOpenProjects();
        if (openProjects.length == 0) return null;
        project = openProjects[0];
      }
      // A disposed project yields null rather than a context.
      if (state == null && project.isDisposed()) return null;

      return SimpleDataContext.getProjectContext(project);
    }
    catch (Throwable x) {
      throw sneakyRethrow(x);
    }
  }

  // Reports a null argument passed to a @NotNull parameter
  private static void failWithMessage(int index) {
    // The key is fixed, so each table lookup below depends only on its id and seed.
    long key = 126681797305705L;
    int[] state = J.K();
    String format = decodeString(-1736939640 - -(char) -31671, 1736939640 - 23934, (int) key);
    Object[] arguments = new Object[3];
    // When J.K() returns null, the first argument is chosen by index: 1 has its own entry, 2 and 3
    // share one, and every other index, including 0, takes the default.
    if (state == null) {
      switch (index) {
        case 1:
          arguments[0] = decodeString(-1736939640 - -(char) -31669, -1736939640 - -32319, (int) key);
          break;
        case 2:
        case 3:
          arguments[0] = decodeString(-1736939640 - -(char) -31670, 1736939640 - 32554, (int) key);
          break;
        default:
          arguments[0] = decodeString(-1736939640 - -(char) -31672, -1736939640 - -31921, (int) key);
          break;
      }
    }

    // The middle argument is the same for every index.
    arguments[1] = decodeString(-1736939640 - -(char) -31659, -1736939640 - -16472, (int) key);
    if (state == null) {
      // The third argument has separate entries for 2 and 3; indexes 0 and 1 both take the
      // default, so a null session gives case 1 here above and the default here.
      switch (index) {
        case 2:
          arguments[2] = decodeString(-1736939640 - -(char) -31657, 1736939640 - 11478, (int) key);
          break;
        case 3:
          arguments[2] = decodeString(-1736939640 - -(char) -31658, 1736939640 - 12462, (int) key);
          break;
        default:
          arguments[2] = decodeString(-1736939640 - -(char) -31660, -1736939640 - -15676, (int) key);
          break;
      }
    }

    // This method never returns normally; when J.K() is not null, the first and third arguments
    // stay null and String.format renders them as the text null.
    throw new IllegalArgumentException(String.format(format, arguments));
  }

  /**
   * Resolves a field by id and pointer and reads its static value with get(null).
   */
  private static Object readStaticField(long fieldId, long pointer) {
    try {
      return ArgumentPacker.resolveField(fieldId, pointer).get(null);
    }
    catch (Throwable x) {
      throw sneakyRethrow(x);
    }
  }

  // Decodes one entry of the string table and caches it
  private static String decodeString(int id, int seed, int key) {
    // Only the low 16 bits select the slot; for example, when id XOR key has low bits 0xCEBF, the
    // index is 0xCEBF XOR 0xCEBC, which is 3, and the result must stay below twelve.
    int index = (id ^ key ^ 0xffffcebc) & 0xffff;
    // Each slot is decoded once and then served from the cache.
    if (STRING_CACHE[index] == null) {
      // An empty raw slot returns null without caching, so the same index is checked again on the
      // next call.
      if (RAW_STRINGS[index] == null) return null; // hidden table: left empty
      char[] chars = RAW_STRINGS[index].toCharArray();
      int mask;
      // The mask is selected from the low eight bits of the first encoded character through a
      // fixed 256-entry table.
      switch (chars[0] & 0xff) {
        case 0: mask = 39; break;
        case 1: mask = 6; break;
        case 2: mask = 208; break;
        case 3: mask = 63; break;
        case 4: mask = 15; break;
        case 5: mask = 24; break;
        case 6: mask = 26; break;
        case 7: mask = 76; break;
        case 8: mask = 226; break;
        case 9: mask = 199; break;
        case 10: mask = 38; break;
        case 11: mask = 218; break;
        case 12: mask = 10; break;
        case 13: mask = 55; break;
        case 14: mask = 21; break;
        case 15: mask = 152; break;
        case 16: mask = 107; break;
        case 17: mask = 146; break;
        case 18: mask = 88; break;
        case 19: mask = 46; break;
        case 20: mask = 133; break;
        case 21: mask = 118; break;
        case 22: mask = 20; break;
        case 23: mask = 7; break;
        case 24: mask = 97; break;
        case 25: mask = 17; break;
        case 26: mask = 172; break;
        case 27: mask = 42; break;
        case 28: mask = 129; break;
        case 29: mask = 71; break;
        case 30: mask = 53; break;
        case 31: mask = 203; break;
        case 32: mask = 33; break;
        case 33: mask = 160; break;
        case 34: mask = 227; break;
        case 35: mask = 14; break;
        case 36: mask = 84; break;
        case 37: mask = 185; break;
        case 38: mask = 94; break;
        case 39: mask = 204; break;
        case 40: mask = 245; break;
        case 41: mask = 157; break;
        case 42: mask = 29; break;
        case 43: mask = 119; break;
        case 44: mask = 196; break;
        case 45: mask = 11; break;
        case 46: mask = 5; break;
        case 47: mask = 111; break;
        case 48: mask = 104; break;
        case 49: mask = 68; break;
        case 50: mask = 251; break;
        case 51: mask = 240; break;
        case 52: mask = 140; break;
        case 53: mask = 90; break;
        case 54: mask = 92; break;
        case 55: mask = 130; break;
        case 56: mask = 232; break;
        case 57: mask = 149; break;
        case 58: mask = 242; break;
        case 59: mask = 124; break;
        case 60: mask = 134; break;
        case 61: mask = 166; break;
        case 62: mask = 230; break;
        case 63: mask = 127; break;
        case 64: mask = 235; break;
        case 65: mask = 91; break;
        case 66: mask = 239; break;
        case 67: mask = 3; break;
        case 68: mask = 56; break;
        case 69: mask = 246; break;
        case 70: mask = 105; break;
        case 71: mask = 142; break;
        case 72: mask = 57; break;
        case 73: mask = 225; break;
        case 74: mask = 0; break;
        case 75: mask = 12; break;
        case 76: mask = 132; break;
        case 77: mask = 207; break;
        case 78: mask = 173; break;
        case 79: mask = 80; break;
        case 80: mask = 156; break;
        case 81: mask = 50; break;
        case 82: mask = 212; break;
        case 83: mask = 51; break;
        case 84: mask = 110; break;
        case 85: mask = 180; break;
        case 86: mask = 231; break;
        case 87: mask = 108; break;
        case 88: mask = 31; break;
        case 89: mask = 221; break;
        case 90: mask = 159; break;
        case 91: mask = 148; break;
        case 92: mask = 35; break;
        case 93: mask = 244; break;
        case 94: mask = 214; break;
        case 95: mask = 96; break;
        case 96: mask = 81; break;
        case 97: mask = 228; break;
        case 98: mask = 77; break;
        case 99: mask = 147; break;
        case 100: mask = 25; break;
        case 101: mask = 109; break;
        case 102: mask = 58; break;
        case 103: mask = 145; break;
        case 104: mask = 189; break;
        case 105: mask = 237; break;
        case 106: mask = 65; break;
        case 107: mask = 217; break;
        case 108: mask = 114; break;
        case 109: mask = 210; break;
        case 110: mask = 73; break;
        case 111: mask = 121; break;
        case 112: mask = 126; break;
        case 113: mask = 74; break;
        case 114: mask = 36; break;
        case 115: mask = 151; break;
        case 116: mask = 98; break;
        case 117: mask = 125; break;
        case 118: mask = 144; break;
        case 119: mask = 165; break;
        case 120: mask = 1; break;
        case 121: mask = 197; break;
        case 122: mask = 123; break;
        case 123: mask = 116; break;
        case 124: mask = 216; break;
        case 125: mask = 102; break;
        case 126: mask = 201; break;
        case 127: mask = 99; break;
        case 128: mask = 72; break;
        case 129: mask = 241; break;
        case 130: mask = 143; break;
        case 131: mask = 138; break;
        case 132: mask = 229; break;
        case 133: mask = 174; break;
        case 134: mask = 49; break;
        case 135: mask = 205; break;
        case 136: mask = 192; break;
        case 137: mask = 52; break;
        case 138: mask = 82; break;
        case 139: mask = 30; break;
        case 140: mask = 9; break;
        case 141: mask = 164; break;
        case 142: mask = 190; break;
        case 143: mask = 187; break;
        case 144: mask = 100; break;
        case 145: mask = 234; break;
        case 146: mask = 89; break;
        case 147: mask = 62; break;
        case 148: mask = 103; break;
        case 149: mask = 27; break;
        case 150: mask = 48; break;
        case 151: mask = 177; break;
        case 152: mask = 155; break;
        case 153: mask = 61; break;
        case 154: mask = 135; break;
        case 155: mask = 34; break;
        case 156: mask = 191; break;
        case 157: mask = 115; break;
        case 158: mask = 243; break;
        case 159: mask = 153; break;
        case 160: mask = 171; break;
        case 161: mask = 209; break;
        case 162: mask = 220; break;
        case 163: mask = 193; break;
        case 164: mask = 95; break;
        case 165: mask = 170; break;
        case 166: mask = 101; break;
        case 167: mask = 249; break;
        case 168: mask = 54; break;
        case 169: mask = 223; break;
        case 170: mask = 181; break;
        case 171: mask = 195; break;
        case 172: mask = 184; break;
        case 173: mask = 28; break;
        case 174: mask = 128; break;
        case 175: mask = 250; break;
        case 176: mask = 75; break;
        case 177: mask = 45; break;
        case 178: mask = 112; break;
        case 179: mask = 47; break;
        case 180: mask = 106; break;
        case 181: mask = 137; break;
        case 182: mask = 233; break;
        case 183: mask = 2; break;
        case 184: mask = 224; break;
        case 185: mask = 16; break;
        case 186: mask = 44; break;
        case 187: mask = 122; break;
        case 188: mask = 136; break;
        case 189: mask = 236; break;
        case 190: mask = 64; break;
        case 191: mask = 19; break;
        case 192: mask = 78; break;
        case 193: mask = 211; break;
        case 194: mask = 163; break;
        case 195: mask = 86; break;
        case 196: mask = 150; break;
        case 197: mask = 206; break;
        case 198: mask = 219; break;
        case 199: mask = 178; break;
        case 200: mask = 168; break;
        case 201: mask = 202; break;
        case 202: mask = 200; break;
        case 203: mask = 22; break;
        case 204: mask = 182; break;
        case 205: mask = 162; break;
        case 206: mask = 252; break;
        case 207: mask = 120; break;
        case 208: mask = 167; break;
        case 209: mask = 40; break;
        case 210: mask = 69; break;
        case 211: mask = 139; break;
        case 212: mask = 87; break;
        case 213: mask = 59; break;
        case 214: mask = 93; break;
        case 215: mask = 238; break;
        case 216: mask = 67; break;
        case 217: mask = 213; break;
        case 218: mask = 169; break;
        case 219: mask = 248; break;
        case 220: mask = 254; break;
        case 221: mask = 41; break;
        case 222: mask = 23; break;
        case 223: mask = 32; break;
        case 224: mask = 131; break;
        case 225: mask = 117; break;
        case 226: mask = 60; break;
        case 227: mask = 186; break;
        case 228: mask = 4; break;
        case 229: mask = 43; break;
        case 230: mask = 70; break;
        case 231: mask = 85; break;
        case 232: mask = 255; break;
        case 233: mask = 222; break;
        case 234: mask = 158; break;
        case 235: mask = 194; break;
        case 236: mask = 66; break;
        case 237: mask = 13; break;
        case 238: mask = 113; break;
        case 239: mask = 8; break;
        case 240: mask = 154; break;
        case 241: mask = 37; break;
        case 242: mask = 215; break;
        case 243: mask = 198; break;
        case 244: mask = 179; break;
        case 245: mask = 18; break;
        case 246: mask = 247; break;
        case 247: mask = 188; break;
        case 248: mask = 161; break;
        case 249: mask = 141; break;
        case 250: mask = 183; break;
        case 251: mask = 79; break;
        case 252: mask = 253; break;
        case 253: mask = 83; break;
        case 254: mask = 176; break;
        default: mask = 175; break;
      }
      int combined;
      // The even-position key is the low byte of seed XOR key minus the mask, wrapped into 0 to
      // 255; for example, a low byte of 10 with mask 39 gives -29, which becomes 227.
      int evenKey = ((combined = seed ^ key) & 0xff) - mask;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd-position key uses bits 8 to 15 of the same combination, wrapped in the same way.
      int oddKey = ((combined & 0xffff) >>> 8) - mask;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions keep separate running keys, and each key depends on the previously
      // decoded character of its parity, so characters must be processed in order.
      for (int i = 0; i < chars.length; i++) {
        char current = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (current ^ evenKey);
          // The key is rotated right by three within eight bits and then mixed with the decoded
          // character; for example, 227 rotates to 124 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The interned result is stored so later calls for this index skip decoding.
      STRING_CACHE[index] = new String(chars).intern();
    }
    return STRING_CACHE[index];
  }

  /**
   * The unchecked cast lets any Throwable, checked ones included, be thrown without a throws
   * clause, and the RuntimeException return type lets callers write throw sneakyRethrow(x) even
   * though the method never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
