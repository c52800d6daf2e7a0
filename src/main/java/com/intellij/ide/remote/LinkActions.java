package com.intellij.ide.remote;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.coroutine.ClientEvent;
import com.intellij.ide.coroutine.ClientModel;
import com.intellij.ide.buttons.LicenseStatus;
import com.intellij.ide.remote.RemoteHost;
import com.intellij.ide.coroutine.SessionException;
import com.intellij.ide.remote.client.InteractionMode;
import com.intellij.ide.remote4.ReflectiveRemoteClient;
import com.intellij.ide.remote4.RemoteService;
import com.intellij.ide.remote.participant.ClientOptions;
import com.intellij.ide.remote.participant.ConnectionConfig;
import com.intellij.ide.remote.participant.GuestParticipant;
import com.intellij.ide.remote.participant.HostParticipant;
import com.intellij.ide.remote3.Level;
import com.intellij.ide.remote3.RemoteCall;
import com.intellij.ide.remote.participant.SessionAsset;
import com.intellij.ide.buttons.ClientDescriptor;
import com.intellij.ide.remote.session.OperationStatus;
import com.intellij.ide.buttons.RemoteSession;
import com.intellij.ide.statistics.eventlog.EventQueue2;
import com.intellij.ide.statistics.eventlog.StatsEventLogger;
import com.intellij.ide.remote.ChangeEvent;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Common action logic for AutoLink and ManualLink actions
 */
public class LinkActions {
  private static final Logger LOG;
  private final List<Consumer<String>> listeners = new ArrayList<>();
  @NotNull
  private final RemoteSession owner;
  @NotNull
  private final RemoteService connection;
  @NotNull
  private final StatsEventLogger registry;
  @NotNull
  private final Runnable callback;
  @Nullable
  private ClientDescriptor currentPanel;

  static {
    // unpacks the encrypted string table, chunk by chunk
    long seed = 109332043553829L;
    String[] strings = new String[20];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0018';
    int position = -1;
    int key = 73;
    boolean lastPart = false;
    while (packedLength > 0) { // hidden table: left empty
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 29; break;
          case 1: mask = 3; break;
          case 2: mask = 72; break;
          case 3: mask = 60; break;
          case 4: mask = 11; break;
          case 5: mask = 123; break;
          default: mask = 96; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      // second table
      packed = "";
      packedLength = "".length();
      chunkLength = '\u000f';
      position = -1;
      key = 29;
      lastPart = true;
    }
    decodedStrings = strings;
    decodedCache = new String[20];
    LOG = Logger.getInstance(String.valueOf(decodeString(643946910 - 21020, -643946910 - -20763, (int) seed)));
  }

  public LinkActions(@NotNull long i, @NotNull RemoteSession owner, @NotNull StatsEventLogger registry, @NotNull Runnable callback) {
    try {
      long j = i ^ 0x41e49a5df48aL;
      int i2 = (int)(j >>> 32);
      int i3 = (int)(j << 32 >>> 56);
      int i4 = (int)(j << 40 >>> 40);
      if (owner == null) throwFormatted(0);
      if (registry == null) throwFormatted(1);
      if (callback == null) throwFormatted(2);

      this.owner = owner;
      Object[] args = ArgumentPacker.packArgs(i2, (byte)i3, i4);
      Method method = ArgumentPacker.resolveMethod(-3338934045398273705L, i);
      RemoteCall remoteCall;
      try {
        remoteCall = (RemoteCall) method.invoke(owner, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.connection = new ReflectiveRemoteClient(
        remoteCall,
        (ClientOptions) ArgumentPacker.resolveField(-3339158298609675771L, i).get(null)
      );
      this.callback = callback;
      this.registry = registry;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public ClientDescriptor lookupPanel(int i, byte b, int i2) {
    try {
      long j = ((long)i << 32) | ((long)b << 56) >>> 32 | ((long)i2 << 40) >>> 40;
      return (ClientDescriptor) ArgumentPacker.resolveField(-6681794549937717662L, j).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NlsSafe
  @NotNull
  public String getFullApplicationName2(long j) {
    try {
      try {
        ApplicationInfoEx appInfo = ApplicationInfoImpl.getShadowInstance();
        String result = appInfo.getFullApplicationName();
        if (j < 0 || result != null) {
          return result;
        } else {
          Object[] args = ArgumentPacker.packArgs(3);
          Method method = ArgumentPacker.resolveMethod(-4754258648903634264L, j);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return result;
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public String getVersionName2(long j) {
    try {
      try {
        ApplicationInfoEx appInfo = ApplicationInfoImpl.getShadowInstance();
        String result = appInfo.getVersionName();
        if (j <= 0 || result != null) {
          return result;
        } else {
          Object[] args = ArgumentPacker.packArgs(4);
          Method method = ArgumentPacker.resolveMethod(7190858990921510758L, j);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return result;
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public List createActions(long i) {
    try {
      long j = i ^ 0x4a01f0e7d9e1L;
      int i2 = (int)(j >>> 32);
      int i3 = (int)(j << 32 >>> 56);
      int i4 = (int)(j << 40 >>> 40);
      long nameKey = i ^ 0x687bbd900a9aL;
      long eventKey = i ^ 0x38487d15a63aL;
      long firingKey = i ^ 0x4c4b4732e6dL;

      Object[] args = ArgumentPacker.packArgs(i2, (byte)i3, i4, decodeString(-989840640 - -30301, 989840640 - 32555, (int) i), new Object[0]);
      Method method = ArgumentPacker.resolveMethod(7752729400372966274L, i);
      String autoLinkText;
      try {
        autoLinkText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractAction autoLink = new AutoLinkAction(this, autoLinkText);

      args = ArgumentPacker.packArgs(i2, (byte)i3, i4, decodeString(-989840640 - -30300, -989840640 - -25225, (int) i), new Object[0]);
      method = ArgumentPacker.resolveMethod(7752729400372966274L, i);
      String manualLinkText;
      try {
        manualLinkText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ManualLinkAction manualLink = new ManualLinkAction(this, manualLinkText);

      int[] tokens = ClientSecurityToken.get();
      String browseTextKey = decodeString(-989840640 - -30303, 989840640 - 30221, (int) i);
      Object[] formatArgs = new Object[1];
      args = ArgumentPacker.packArgs(nameKey);
      method = ArgumentPacker.resolveMethod(7597099443056435719L, i);
      String applicationName;
      try {
        applicationName = (String) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      formatArgs[0] = applicationName;
      args = ArgumentPacker.packArgs(i2, (byte)i3, i4, browseTextKey, formatArgs);
      method = ArgumentPacker.resolveMethod(7752729400372966274L, i);
      String browseText;
      try {
        browseText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowseLinkAction browseLinkAction = new BrowseLinkAction(this, browseText);

      Object events = ArgumentPacker.resolveField(7597151345663779120L, i).get(this);
      args = ArgumentPacker.packArgs(eventKey);
      method = ArgumentPacker.resolveMethod(7560403196021914648L, i);
      ClientEvent event;
      try {
        event = (ClientEvent) method.invoke(events, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (tokens == null && event != null) {
        args = ArgumentPacker.packArgs(firingKey);
        method = ArgumentPacker.resolveMethod(7506133744524067903L, i);
        boolean firing;
        try {
          firing = (Boolean) method.invoke(event, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (firing) {
          browseLinkAction.putValue(decodeString(-989840640 - -30302, -989840640 - -(char) -23088, (int) i), true);
          args = ArgumentPacker.packArgs(new Action[] { browseLinkAction });
          method = ArgumentPacker.resolveMethod(7565602022739476619L, i);
          try {
            return (List) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      if (tokens == null) {
        autoLink.putValue(decodeString(-989840640 - -30297, 989840640 - 18989, (int) i), true);
      }

      args = ArgumentPacker.packArgs(new Action[] { autoLink, manualLink });
      method = ArgumentPacker.resolveMethod(7565602022739476619L, i);
      try {
        return (List) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void browseLink(long i) {
    try {
      long j = i ^ 0x1c490f4f2d5L;
      int i2 = (int)(j >>> 32);
      int i3 = (int)(j << 32 >>> 56);
      int i4 = (int)(j << 40 >>> 40);
      long hostKey = i ^ 0x1e91be9d7787L;
      int i5 = (int)(hostKey >>> 32);
      int i6 = (int)(hostKey << 32 >>> 56);
      int i7 = (int)(hostKey << 40 >>> 40);
      long modelKey = i ^ 0x2940e74f1a3eL;
      long pathKey = i ^ 0x30ca3f6deffeL;
      long urlKey = i ^ 0x5b43c8051420L;
      int i8 = (int)(urlKey >>> 32);
      int i9 = (int)(urlKey << 32 >>> 56);
      int i10 = (int)(urlKey << 40 >>> 40);

      Object receiver = ArgumentPacker.resolveField(2348158488091925310L, i).get(this);
      Object[] args = ArgumentPacker.packArgs(i2, ArgumentPacker.resolveField(2348580275535603070L, i).get(null), ArgumentPacker.resolveField(2348512937660718499L, i).get(null), (byte)i3, i4);
      Method method = ArgumentPacker.resolveMethod(2348098848980646581L, i);
      try {
        method.invoke(receiver, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ArgumentPacker.packArgs(i5, (byte)i6, i7);
      method = ArgumentPacker.resolveMethod(2469068192406516635L, i);
      Object host;
      try {
        host = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ArgumentPacker.packArgs(modelKey);
      method = ArgumentPacker.resolveMethod(2500382933945344918L, i);
      ClientModel model;
      try {
        model = (ClientModel) method.invoke(host, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object source = ArgumentPacker.resolveField(2353843735467649268L, i).get(this);
      args = ArgumentPacker.packArgs(pathKey);
      method = ArgumentPacker.resolveMethod(2391404960419247580L, i);
      Object path;
      try {
        path = method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ArgumentPacker.packArgs(i8, (byte)i9, path, false, i10);
      method = ArgumentPacker.resolveMethod(2500012088036040639L, i);
      String url;
      try {
        url = (String) method.invoke(model, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(url);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void runAsync(Runnable callable, int i, Runnable callback, byte b, int i2) {
    try {
      long j = ((long)i << 32) | ((long)b << 56) >>> 32 | ((long)i2 << 40) >>> 40;
      long actionsKey = j ^ 0x156ab3ba5670L;
      int i3 = (int)(actionsKey >>> 32);
      int i4 = (int)(actionsKey << 32 >>> 56);
      int i5 = (int)(actionsKey << 40 >>> 40);
      long taskKey = j ^ 0x21863cf8c249L;

      Object receiver = ArgumentPacker.resolveField(-4155379242303914499L, j).get(this);
      Object[] args = ArgumentPacker.packArgs(i3, (byte)i4, i5);
      Method method = ArgumentPacker.resolveMethod(-4154874978055566790L, j);
      try {
        method.invoke(receiver, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      callable.run();

      Object[] taskArgs = ArgumentPacker.packArgs((Callable<ConnectionPair>) () -> {
        try {
          long seed = 124482571677340L;
          long key = seed ^ 0x70c7a299e0c3L;
          Object[] callArgs = ArgumentPacker.packArgs((int)(key >>> 32), (byte)(int)(key << 32 >>> 56), (int)(key << 40 >>> 40));
          Method call = ArgumentPacker.resolveMethod(3260586426454725233L, seed);
          try {
            return (ConnectionPair) call.invoke(this, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, (Consumer<ConnectionPair>) pair -> {
        try {
          long seed = 41984425154682L;
          long messageKey = seed ^ 0x771188a7eb68L;
          int i6 = (int)(messageKey >>> 32);
          int i7 = (int)(messageKey << 32 >>> 56);
          int i8 = (int)(messageKey << 40 >>> 40);
          long notifyKey = seed ^ 0x4c507d51d1L;
          int i9 = (int)(notifyKey >>> 32);
          int i10 = (int)(notifyKey << 32 >>> 56);
          int i11 = (int)(notifyKey << 40 >>> 40);
          long readKey = seed ^ 0x558055594b3L;
          long applyKey = seed ^ 0x530d906bdaccL;
          long reportKey = seed ^ 0x21ef8fb1aabcL;
          long closeKey = seed ^ 0x4e1d75ac0e26L;
          int[] tokens = ClientSecurityToken.get();
          if (tokens != null) {
            return;
          }
          if ((ChangeEvent) ArgumentPacker.resolveField(6621865245212940951L, seed).get(pair) == null) {
            ((Logger) ArgumentPacker.resolveField(6621718864304973919L, seed).get(null)).error(decodeString(-1119862080 - -16659, -1119862080 - -16253, (int) seed));
            Object[] textArgs = ArgumentPacker.packArgs(i6, (byte)i7, i8, decodeString(-1119862080 - -16668, 1119862080 - 22670, (int) seed), new Object[0]);
            Method formatCall = ArgumentPacker.resolveMethod(6421578090752049419L, seed);
            Object text;
            try {
              text = formatCall.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] notifyArgs = ArgumentPacker.packArgs(i9, text, (byte)i10, i11, ArgumentPacker.resolveField(6621604054057219194L, seed).get(null));
            Method notifyCall = ArgumentPacker.resolveMethod(6621838820293000295L, seed);
            try {
              notifyCall.invoke(this, notifyArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          try {
            Object target = ArgumentPacker.resolveField(6622470640381957049L, seed).get(this);
            Object provider = ArgumentPacker.resolveField(6622470640381957049L, seed).get(this);
            Object[] callArgs = ArgumentPacker.packArgs(readKey);
            Method call = ArgumentPacker.resolveMethod(6512996392021855889L, seed);
            Object value;
            try {
              value = call.invoke(provider, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            callArgs = ArgumentPacker.packArgs(value, ArgumentPacker.resolveField(6621964519053897387L, seed).get(pair), applyKey);
            call = ArgumentPacker.resolveMethod(6463850941449603785L, seed);
            try {
              call.invoke(target, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ((Runnable) ArgumentPacker.resolveField(6618640676038996921L, seed).get(this)).run();
            callArgs = ArgumentPacker.packArgs(reportKey);
            call = ArgumentPacker.resolveMethod(6618730315558232956L, seed);
            try {
              call.invoke(this, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object closer = ArgumentPacker.resolveField(6622470640381957049L, seed).get(this);
            callArgs = ArgumentPacker.packArgs(false, closeKey);
            call = ArgumentPacker.resolveMethod(6621669046652800213L, seed);
            try {
              call.invoke(closer, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Exception e) {
            ((Logger) ArgumentPacker.resolveField(6621718864304973919L, seed).get(null)).error(e);
            Object[] errorArgs = ArgumentPacker.packArgs(i9, e.getMessage(), (byte)i10, i11, ArgumentPacker.resolveField(6621604054057219194L, seed).get(null));
            Method notifyCall = ArgumentPacker.resolveMethod(6621838820293000295L, seed);
            try {
              notifyCall.invoke(this, errorArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } finally {
            callback.run();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, (Consumer<Exception>) e1 -> {
        try {
          long seed = 132548563416867L;
          long messageKey = seed ^ 0x6c54636dc65L;
          long notifyKey = seed ^ 0x5eee4ccbbe88L;
          int i15 = (int)(notifyKey >>> 32);
          int i16 = (int)(notifyKey << 32 >>> 56);
          int i17 = (int)(notifyKey << 40 >>> 40);
          int[] tokens = ClientSecurityToken.get();

          ((Logger) ArgumentPacker.resolveField(-5423375621150456058L, seed).get(null)).error(e1);
          String text = e1.getMessage();
          boolean failure;
          if (tokens != null) {
            failure = e1 instanceof SessionException;
          } else {
            if (e1 instanceof SessionException) {
              SessionException sessionException = (SessionException) e1;
              Object[] callArgs = ArgumentPacker.packArgs(messageKey);
              Method call = ArgumentPacker.resolveMethod(-5288901234103678172L, seed);
              String errorMessage;
              try {
                errorMessage = (String) call.invoke(sessionException, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!StringUtil.isEmpty(errorMessage)) {
                callArgs = ArgumentPacker.packArgs(messageKey);
                call = ArgumentPacker.resolveMethod(-5288901234103678172L, seed);
                try {
                  text = (String) call.invoke(sessionException, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            }
            failure = e1 instanceof ConnectionFailure;
          }

          EventQueue2 buildEventQueue = failure
                                        ? (EventQueue2) ArgumentPacker.resolveField(-5439525805099326575L, seed).get(null)
                                        : (EventQueue2) ArgumentPacker.resolveField(-5422906316112061661L, seed).get(null);

          Object[] notifyArgs = ArgumentPacker.packArgs(i15, text, (byte)i16, i17, buildEventQueue);
          Method notifyCall = ArgumentPacker.resolveMethod(-5423422533636304066L, seed);
          try {
            notifyCall.invoke(this, notifyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          callback.run();
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, taskKey);
      method = ArgumentPacker.resolveMethod(-4154927901781871744L, j);
      try {
        method.invoke(null, taskArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void openInBrowser(long i) {
    try {
      long j = i ^ 0xaec0b14a676L;
      int i2 = (int)(j >>> 32);
      int i3 = (int)(j << 32 >>> 56);
      int i4 = (int)(j << 40 >>> 40);
      long processKey = i ^ 0x49c273d2e638L;
      long pidKey = i ^ 0xc055cfda6f0L;
      long eventKey = i ^ 0x24b78ae43e0fL;
      long idKey = i ^ 0x6599ee06bf2dL;
      long repositoryKey = i ^ 0xff537729f6bL;
      long projectKey = i ^ 0x1bb21b342f61L;
      long modelKey = i ^ 0x3d3d52c6cbcfL;
      long serviceKey = i ^ 0x547e3f0d4842L;
      long pathKey = i ^ 0x639f70bd1de6L;
      int[] tokens = ClientSecurityToken.get();

      Object[] args = ArgumentPacker.packArgs(i2, (byte)i3, i4);
      Method method = ArgumentPacker.resolveMethod(-886382234740530582L, i);
      RemoteHost handler;
      try {
        handler = (RemoteHost) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ArgumentPacker.packArgs(processKey);
      method = ArgumentPacker.resolveMethod(-886468515601426578L, i);
      Object process;
      try {
        process = method.invoke(handler, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(pidKey);
      method = ArgumentPacker.resolveMethod(-908997970418028848L, i);
      int pidValue;
      try {
        pidValue = (Integer) method.invoke(process, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String pid = Integer.toString(pidValue);

      Object events = ArgumentPacker.resolveField(-1055078050982905595L, i).get(this);
      args = ArgumentPacker.packArgs(eventKey);
      method = ArgumentPacker.resolveMethod(-1090171991099661267L, i);
      ClientEvent closeEvent;
      try {
        closeEvent = (ClientEvent) method.invoke(events, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String closeId;
      if (i < 0L) {
        closeId = (String) (Object) closeEvent;
      } else if (tokens == null && closeEvent == null) {
        closeId = null;
      } else {
        args = ArgumentPacker.packArgs(idKey);
        method = ArgumentPacker.resolveMethod(-886516278293024618L, i);
        try {
          closeId = (String) method.invoke(closeEvent, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object projects = ArgumentPacker.resolveField(-1054997482263919949L, i).get(this);
      args = ArgumentPacker.packArgs(repositoryKey);
      method = ArgumentPacker.resolveMethod(-1087147299482238527L, i);
      Object repository;
      try {
        repository = method.invoke(projects, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(projectKey);
      method = ArgumentPacker.resolveMethod(-1095539689281213795L, i);
      String projectName;
      try {
        projectName = (String) method.invoke(repository, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ArgumentPacker.packArgs(modelKey);
      method = ArgumentPacker.resolveMethod(-918116972602117529L, i);
      Object model;
      try {
        model = method.invoke(handler, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(serviceKey);
      method = ArgumentPacker.resolveMethod(-1081908768131926031L, i);
      Object service;
      try {
        service = method.invoke(model, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(closeId, pathKey, pid, projectName);
      method = ArgumentPacker.resolveMethod(-1110525176141956299L, i);
      String path;
      try {
        path = (String) method.invoke(service, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (tokens != null || path != null) {
        BrowserUtil.browse(path);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void editProxySettings(JComponent component, int i, byte b, int i2) {
    try {
      long j = ((long)i << 32) | ((long)b << 56) >>> 32 | ((long)i2 << 40) >>> 40;
      long reportKey = j ^ 0x719d9c8e7374L;
      int i3 = (int)(reportKey >>> 32);
      int i4 = (int)(reportKey << 32 >>> 56);
      int i5 = (int)(reportKey << 40 >>> 40);
      Object receiver = ArgumentPacker.resolveField(-5370123993939177775L, j).get(this);
      Object[] args = ArgumentPacker.packArgs(i3, (byte)i4, i5, ArgumentPacker.resolveField(-5370265165517000559L, j).get(null));
      Method method = ArgumentPacker.resolveMethod(-5369979981303782097L, j);
      try {
        method.invoke(receiver, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HttpConfigurable.editConfigurable(component);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void addListener(Consumer consumer, long j) {
    try {
      Object receiver = ArgumentPacker.resolveField(1769548936915451933L, j).get(this);
      Object[] args = ArgumentPacker.packArgs(consumer);
      Method method = ArgumentPacker.resolveMethod(1926744476424977095L, j);
      try {
        method.invoke(receiver, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private ConnectionPair createConnection(int i, byte b, int i2) throws SessionException {
    try {
      long j = ((long)i << 32) | ((long)b << 56) >>> 32 | ((long)i2 << 40) >>> 40;
      long modeKey = j ^ 0x6355ee84e0dfL;
      long clientKey = j ^ 0x685d6c911315L;
      int i3 = (int)(clientKey >>> 32);
      int i4 = (int)(clientKey << 32 >>> 56);
      int i5 = (int)(clientKey << 40 >>> 40);
      long messageKey = j ^ 0x50ce33f67d4dL;
      int i6 = (int)(messageKey >>> 32);
      int i7 = (int)(messageKey << 32 >>> 56);
      int i8 = (int)(messageKey << 40 >>> 40);
      long failureKey = j ^ 0x513beb98321dL;
      int i9 = (int)(failureKey >>> 32);
      int i10 = (int)(failureKey << 32 >>> 56);
      int i11 = (int)(failureKey << 40 >>> 40);
      long statusKey = j ^ 0x9c50392a3f2L;
      long configKey = j ^ 0x6d262c7bd1bcL;
      long prepareKey = j ^ 0x2599d7d72339L;
      long assetKey = j ^ 0x611f2904c2b8L;
      long handlerKey = j ^ 0x10bcb1dae271L;
      long projectKey = j ^ 0x7aa7edeeedc5L;
      int i12 = (int)(projectKey >>> 32);
      int i13 = (int)(projectKey << 32 >>> 56);
      int i14 = (int)(projectKey << 40 >>> 40);
      long awaitKey = j ^ 0x7ca17062c61eL;
      int[] tokens = ClientSecurityToken.get();

      try {
        boolean useHost = false;
        if (tokens == null) {
          Object settings = ArgumentPacker.resolveField(-3620081213112680918L, j).get(this);
          Object[] args = ArgumentPacker.packArgs(modeKey);
          Method method = ArgumentPacker.resolveMethod(-3742330077039676209L, j);
          InteractionMode mode;
          try {
            mode = (InteractionMode) method.invoke(settings, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          useHost = mode == (InteractionMode) ArgumentPacker.resolveField(-3739183746731814497L, j).get(null);
        }
        if (useHost) {
          Object[] args = ArgumentPacker.packArgs(i3, (byte)i4, ArgumentPacker.resolveField(-3620161643188976228L, j).get(this), i5);
          Method method = ArgumentPacker.resolveMethod(-3620543487279476511L, j);
          HostParticipant client;
          try {
            client = (HostParticipant) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (client == null) {
            args = ArgumentPacker.packArgs(i6, (byte)i7, i8, decodeString(101841390 - (char) -7174, -101841390 - -(char) -23177, (int) j), new Object[0]);
            method = ArgumentPacker.resolveMethod(-3514179214278093010L, j);
            String message;
            try {
              message = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new ConnectionFailure(message, i9, (byte)i10, i11);
          }
          Object settings = ArgumentPacker.resolveField(-3620081213112680918L, j).get(this);
          args = ArgumentPacker.packArgs(statusKey);
          method = ArgumentPacker.resolveMethod(-3715281149032514216L, j);
          OperationStatus status;
          try {
            status = (OperationStatus) method.invoke(settings, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Level loggingLevel = (Level) ArgumentPacker.resolveField(-3472407108534022883L, j).get(null);
          args = ArgumentPacker.packArgs();
          method = ArgumentPacker.resolveMethod(-3459817788427776801L, j);
          List entries;
          try {
            entries = (List) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = ArgumentPacker.packArgs(new ConnectionConfig(status, loggingLevel, entries, configKey), prepareKey);
          method = ArgumentPacker.resolveMethod(-3472807211649639532L, j);
          try {
            method.invoke(client, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = ArgumentPacker.packArgs(assetKey);
          method = ArgumentPacker.resolveMethod(-3472752335443096430L, j);
          SessionAsset asset;
          try {
            asset = (SessionAsset) method.invoke(client, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return new ConnectionPair(client, asset);
        }

        Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-3620161643188976228L, j).get(this), handlerKey);
        Method method = ArgumentPacker.resolveMethod(-3620493793065796266L, j);
        GuestParticipant handler;
        try {
          handler = (GuestParticipant) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object status = handler;
        if (i2 >= 0) {
          if (tokens == null) {
            if (handler == null) {
              args = ArgumentPacker.packArgs(i6, (byte)i7, i8, decodeString(101841390 - (char) -7177, -101841390 - -(char) -29876, (int) j), new Object[0]);
              method = ArgumentPacker.resolveMethod(-3514179214278093010L, j);
              String message;
              try {
                message = (String) method.invoke(null, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              throw new ConnectionFailure(message, i9, (byte)i10, i11);
            }
            args = ArgumentPacker.packArgs(i12, (byte)i13, i14);
            method = ArgumentPacker.resolveMethod(-3471266714504232904L, j);
            Object project;
            try {
              project = method.invoke(handler, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            args = ArgumentPacker.packArgs(project, awaitKey);
            method = ArgumentPacker.resolveMethod(-3471179847700743785L, j);
            try {
              method.invoke(handler, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          args = ArgumentPacker.packArgs();
          method = ArgumentPacker.resolveMethod(-3471343097109267387L, j);
          try {
            status = method.invoke(status, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return new ConnectionPair(handler, (ChangeEvent) status);
      } catch (SessionException e) {
        throw unwrap(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void notifyListeners(int i, String s2, byte b, int i2, EventQueue2 s) {
    try {
      long j = ((long)i << 32) | ((long)b << 56) >>> 32 | ((long)i2 << 40) >>> 40;
      long queueKey = j ^ 0x617b772603d0L;
      Object receiver = ArgumentPacker.resolveField(723496699691839906L, j).get(this);
      Object[] args = ArgumentPacker.packArgs(queueKey, s);
      Method method = ArgumentPacker.resolveMethod(722895598230889396L, j);
      try {
        method.invoke(receiver, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((List) ArgumentPacker.resolveField(736292721374466724L, j).get(this)).forEach((Consumer<Consumer>) consumer -> {
        try {
          Object[] callArgs = ArgumentPacker.packArgs(s2);
          Method call = ArgumentPacker.resolveMethod(-5692715734605666229L, 94546614071691L);
          try {
            call.invoke(consumer, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static HostParticipant createSession(int i, byte i2, RemoteSession session, int i3) {
    try {
      long j = ((long)i << 32) | ((long)i2 << 56) >>> 32 | ((long)i3 << 40) >>> 40;
      long pathKey = j ^ 0x4adad2951183L;
      long listKey = j ^ 0x766ed49bfc0eL;
      Object[] args = ArgumentPacker.packArgs(pathKey);
      Method method = ArgumentPacker.resolveMethod(-2354678691010868319L, j);
      Object path;
      try {
        path = method.invoke(session, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(listKey, path);
      method = ArgumentPacker.resolveMethod(-2350024624873697052L, j);
      Object participants;
      try {
        participants = method.invoke(session, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs();
      method = ArgumentPacker.resolveMethod(-2550113735865750491L, j);
      Object stream;
      try {
        stream = method.invoke(participants, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((Predicate<LicenseStatus>) participant -> participant instanceof HostParticipant);
      method = ArgumentPacker.resolveMethod(-2549141674555660185L, j);
      Object filtered;
      try {
        filtered = method.invoke(stream, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((Function<LicenseStatus, HostParticipant>) participant -> (HostParticipant) participant);
      method = ArgumentPacker.resolveMethod(-2554139744464507823L, j);
      Object mapped;
      try {
        mapped = method.invoke(filtered, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs();
      method = ArgumentPacker.resolveMethod(-2389316984148756877L, j);
      Object first;
      try {
        first = method.invoke(mapped, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(null);
      method = ArgumentPacker.resolveMethod(-2424754596696633965L, j);
      Object result;
      try {
        result = method.invoke(first, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (HostParticipant) result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static GuestParticipant createHandler(RemoteSession session, long j) {
    try {
      long pathKey = j ^ 0x323b0fdee0e7L;
      long listKey = j ^ 0xe8f09d00d6aL;
      Object[] args = ArgumentPacker.packArgs(pathKey);
      Method method = ArgumentPacker.resolveMethod(3330122568657435333L, j);
      Object path;
      try {
        path = method.invoke(session, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(listKey, path);
      method = ArgumentPacker.resolveMethod(3316744909573087616L, j);
      Object participants;
      try {
        participants = method.invoke(session, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs();
      method = ArgumentPacker.resolveMethod(3312492017923874113L, j);
      Object stream;
      try {
        stream = method.invoke(participants, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((Predicate<LicenseStatus>) participant -> participant instanceof GuestParticipant);
      method = ArgumentPacker.resolveMethod(3313481399461009667L, j);
      Object filtered;
      try {
        filtered = method.invoke(stream, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((Function<LicenseStatus, GuestParticipant>) participant -> (GuestParticipant) participant);
      method = ArgumentPacker.resolveMethod(3308359631976766773L, j);
      Object mapped;
      try {
        mapped = method.invoke(filtered, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs();
      method = ArgumentPacker.resolveMethod(3437100000533448471L, j);
      Object first;
      try {
        first = method.invoke(mapped, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(null);
      method = ArgumentPacker.resolveMethod(3404143436099304695L, j);
      Object result;
      try {
        result = method.invoke(first, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (GuestParticipant) result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void runInBackground(Callable callable, Consumer consumer, Consumer consumer1, long j) {
    try {
      Application application = ApplicationManager.getApplication();
      Object[] args = ArgumentPacker.packArgs((Runnable) () -> {
        try {
          long seed = 45781209785437L;
          try {
            Object[] callArgs = ArgumentPacker.packArgs();
            Method call = ArgumentPacker.resolveMethod(2881833850290247024L, seed);
            Object o;
            try {
              o = call.invoke(callable, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            SwingUtilities.invokeLater(() -> {
              try {
                long successSeed = 22993660761644L;
                Object[] acceptArgs = ArgumentPacker.packArgs(o);
                Method accept = ArgumentPacker.resolveMethod(6293824630007173100L, successSeed);
                try {
                  accept.invoke(consumer, acceptArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              } catch (Throwable t) {
                throw rethrow(t);
              }
            });
          } catch (Exception e) {
            SwingUtilities.invokeLater(() -> {
              try {
                long failureSeed = 45744106736211L;
                Object[] acceptArgs = ArgumentPacker.packArgs(e);
                Method accept = ArgumentPacker.resolveMethod(-8419737525007002733L, failureSeed);
                try {
                  accept.invoke(consumer1, acceptArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              } catch (Throwable t) {
                throw rethrow(t);
              }
            });
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method method = ArgumentPacker.resolveMethod(360717733032177981L, j);
      try {
        method.invoke(application, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void throwFormatted(int number) {
    int[] tokens = ClientSecurityToken.get();
    String message;
    switch (number) {
      case 3:
      case 4:
        message = decodeString(460317840 + (char) -11509, 460317840 + (char) -10090, (int) 50001548897342L);
        break;
      default:
        message = decodeString(460317840 + (char) -11510, 460317840 + (char) -24256, (int) 50001548897342L);
        break;
    }
    Object[] args = new Object[tokens != null ? number : number != 3 && number != 4 ? 3 : 2];
    if (tokens == null) {
      switch (number) {
        case 1:
          args[0] = decodeString(460317840 + (char) -11507, -460448910 - -(char) -6871, (int) 50001548897342L);
          break;
        case 2:
          args[0] = decodeString(460317840 + (char) -11506, 460317840 + (char) -18186, (int) 50001548897342L);
          break;
        case 3:
        case 4:
          args[0] = decodeString(460317840 + (char) -11505, 460317840 + (char) -2364, (int) 50001548897342L);
          break;
        default:
          args[0] = decodeString(460317840 + (char) -11508, 460317840 + (char) -17852, (int) 50001548897342L);
          break;
      }
    }
    // with tokens present the later cases overwrite the earlier ones
    switch (number) {
      default:
        args[1] = decodeString(460317840 + (char) -11536, 460317840 + (char) -11958, (int) 50001548897342L);
        if (tokens == null) {
          break;
        }
      case 3:
        args[1] = decodeString(460317840 + (char) -11535, -460317840 + -(char) -11113, (int) 50001548897342L);
        if (tokens == null) {
          break;
        }
      case 4:
        args[1] = decodeString(460317840 + (char) -11534, -460317840 + -(char) -24200, (int) 50001548897342L);
        break;
    }
    switch (number) {
      case 3:
      case 4:
        break;
      default:
        args[2] = decodeString(460317840 + (char) -11533, 460317840 + (char) -12433, (int) 50001548897342L);
        break;
    }
    String result = String.format(message, args);
    switch (number) {
      case 3:
      case 4:
        throw new IllegalStateException(result);
      default:
        throw new IllegalArgumentException(result);
    }
  }

  private static Exception unwrap(Exception e) { return e; }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final String[] decodedStrings; private static final String[] decodedCache;
  private static String decodeString(int $key1, int $key2, int $seed) { int $index = ($key1 ^ $seed ^ 0xffffdbae) & 0xffff; if (decodedCache[$index] == null) { if (decodedStrings[$index] == null) return null; /* hidden table: left empty */ char[] $chars = decodedStrings[$index].toCharArray(); int $delta;
    switch ($chars[0] & 0xff) { case 0: $delta = 24; break; case 1: $delta = 143; break; case 2: $delta = 105; break; case 3: $delta = 205; break; case 4: $delta = 124; break; case 5: $delta = 112; break; case 6: $delta = 236; break; case 7: $delta = 154; break; case 8: $delta = 71; break; case 9: $delta = 174; break; case 10: $delta = 188; break; case 11: $delta = 69; break; case 12: $delta = 88; break; case 13: $delta = 157; break; case 14: $delta = 145; break; case 15: $delta = 195; break; case 16: $delta = 54; break; case 17: $delta = 4; break; case 18: $delta = 140; break; case 19: $delta = 76; break; case 20: $delta = 125; break; case 21: $delta = 21; break; case 22: $delta = 84; break; case 23: $delta = 49; break; case 24: $delta = 40; break; case 25: $delta = 132; break; case 26: $delta = 73; break; case 27: $delta = 199; break; case 28: $delta = 187; break; case 29: $delta = 161; break; case 30: $delta = 126; break; case 31: $delta = 89; break; case 32: $delta = 55; break; case 33: $delta = 136; break; case 34: $delta = 119; break; case 35: $delta = 254; break; case 36: $delta = 202; break; case 37: $delta = 212; break; case 38: $delta = 194; break; case 39: $delta = 114; break; case 40: $delta = 79; break; case 41: $delta = 227; break; case 42: $delta = 111; break; case 43: $delta = 64; break; case 44: $delta = 244; break; case 45: $delta = 207; break; case 46: $delta = 181; break; case 47: $delta = 169; break; case 48: $delta = 133; break; case 49: $delta = 2; break; case 50: $delta = 70; break; case 51: $delta = 0; break; case 52: $delta = 78; break; case 53: $delta = 228; break; case 54: $delta = 56; break; case 55: $delta = 150; break; case 56: $delta = 147; break; case 57: $delta = 225; break; case 58: $delta = 44; break; case 59: $delta = 219; break; case 60: $delta = 123; break; case 61: $delta = 177; break; case 62: $delta = 33; break; case 63: $delta = 138; break; case 64: $delta = 166; break; case 65: $delta = 233; break; case 66: $delta = 142; break; case 67: $delta = 248; break; case 68: $delta = 9; break; case 69: $delta = 237; break; case 70: $delta = 61; break; case 71: $delta = 211; break; case 72: $delta = 109; break; case 73: $delta = 6; break; case 74: $delta = 51; break; case 75: $delta = 27; break; case 76: $delta = 67; break; case 77: $delta = 144; break; case 78: $delta = 15; break; case 79: $delta = 137; break; case 80: $delta = 210; break; case 81: $delta = 220; break; case 82: $delta = 103; break; case 83: $delta = 48; break; case 84: $delta = 32; break; case 85: $delta = 242; break; case 86: $delta = 245; break; case 87: $delta = 60; break; case 88: $delta = 34; break; case 89: $delta = 19; break; case 90: $delta = 16; break; case 91: $delta = 180; break; case 92: $delta = 209; break; case 93: $delta = 231; break; case 94: $delta = 3; break; case 95: $delta = 99; break; case 96: $delta = 85; break; case 97: $delta = 192; break; case 98: $delta = 146; break; case 99: $delta = 196; break; case 100: $delta = 50; break; case 101: $delta = 8; break; case 102: $delta = 75; break; case 103: $delta = 173; break; case 104: $delta = 249; break; case 105: $delta = 47; break; case 106: $delta = 13; break; case 107: $delta = 234; break; case 108: $delta = 58; break; case 109: $delta = 81; break; case 110: $delta = 5; break; case 111: $delta = 106; break; case 112: $delta = 152; break; case 113: $delta = 37; break; case 114: $delta = 86; break; case 115: $delta = 41; break; case 116: $delta = 250; break; case 117: $delta = 159; break; case 118: $delta = 43; break; case 119: $delta = 155; break; case 120: $delta = 62; break; case 121: $delta = 168; break; case 122: $delta = 96; break; case 123: $delta = 239; break; case 124: $delta = 243; break; case 125: $delta = 247; break; case 126: $delta = 189; break; case 127: $delta = 101; break; case 128: $delta = 35; break; case 129: $delta = 115; break; case 130: $delta = 102; break; case 131: $delta = 68; break; case 132: $delta = 141; break; case 133: $delta = 57; break; case 134: $delta = 213; break; case 135: $delta = 7; break; case 136: $delta = 127; break; case 137: $delta = 204; break; case 138: $delta = 218; break; case 139: $delta = 117; break; case 140: $delta = 200; break; case 141: $delta = 158; break; case 142: $delta = 131; break; case 143: $delta = 170; break; case 144: $delta = 252; break; case 145: $delta = 100; break; case 146: $delta = 53; break; case 147: $delta = 12; break; case 148: $delta = 104; break; case 149: $delta = 23; break; case 150: $delta = 164; break; case 151: $delta = 156; break; case 152: $delta = 179; break; case 153: $delta = 20; break; case 154: $delta = 134; break; case 155: $delta = 42; break; case 156: $delta = 91; break; case 157: $delta = 235; break; case 158: $delta = 190; break; case 159: $delta = 184; break; case 160: $delta = 167; break; case 161: $delta = 128; break; case 162: $delta = 217; break; case 163: $delta = 201; break; case 164: $delta = 183; break; case 165: $delta = 30; break; case 166: $delta = 22; break; case 167: $delta = 14; break; case 168: $delta = 17; break; case 169: $delta = 162; break; case 170: $delta = 59; break; case 171: $delta = 10; break; case 172: $delta = 120; break; case 173: $delta = 178; break; case 174: $delta = 118; break; case 175: $delta = 240; break; case 176: $delta = 241; break; case 177: $delta = 95; break; case 178: $delta = 65; break; case 179: $delta = 222; break; case 180: $delta = 149; break; case 181: $delta = 39; break; case 182: $delta = 18; break; case 183: $delta = 163; break; case 184: $delta = 251; break; case 185: $delta = 11; break; case 186: $delta = 172; break; case 187: $delta = 175; break; case 188: $delta = 108; break; case 189: $delta = 113; break; case 190: $delta = 29; break; case 191: $delta = 230; break; case 192: $delta = 122; break; case 193: $delta = 83; break; case 194: $delta = 66; break; case 195: $delta = 80; break; case 196: $delta = 77; break; case 197: $delta = 224; break; case 198: $delta = 45; break; case 199: $delta = 26; break; case 200: $delta = 165; break; case 201: $delta = 38; break; case 202: $delta = 25; break; case 203: $delta = 208; break; case 204: $delta = 148; break; case 205: $delta = 129; break; case 206: $delta = 206; break; case 207: $delta = 110; break; case 208: $delta = 130; break; case 209: $delta = 94; break; case 210: $delta = 226; break; case 211: $delta = 82; break; case 212: $delta = 107; break; case 213: $delta = 46; break; case 214: $delta = 74; break; case 215: $delta = 214; break; case 216: $delta = 28; break; case 217: $delta = 198; break; case 218: $delta = 238; break; case 219: $delta = 253; break; case 220: $delta = 151; break; case 221: $delta = 229; break; case 222: $delta = 216; break; case 223: $delta = 31; break; case 224: $delta = 153; break; case 225: $delta = 255; break; case 226: $delta = 246; break; case 227: $delta = 185; break; case 228: $delta = 63; break; case 229: $delta = 90; break; case 230: $delta = 197; break; case 231: $delta = 72; break; case 232: $delta = 221; break; case 233: $delta = 160; break; case 234: $delta = 135; break; case 235: $delta = 52; break; case 236: $delta = 116; break; case 237: $delta = 186; break; case 238: $delta = 93; break; case 239: $delta = 215; break; case 240: $delta = 191; break; case 241: $delta = 193; break; case 242: $delta = 139; break; case 243: $delta = 98; break; case 244: $delta = 87; break; case 245: $delta = 1; break; case 246: $delta = 176; break; case 247: $delta = 232; break; case 248: $delta = 97; break; case 249: $delta = 171; break; case 250: $delta = 121; break; case 251: $delta = 203; break; case 252: $delta = 182; break; case 253: $delta = 36; break; case 254: $delta = 92; break; default: $delta = 223; break; }
    int $mix = $key2 ^ $seed; int $even = ($mix & 0xff) - $delta; if ($even < 0) { $even += 256; } int $odd = (($mix & 0xffff) >>> 8) - $delta; if ($odd < 0) { $odd += 256; }
    for (int i1 = 0; i1 < $chars.length; i1++) { if (i1 % 2 == 0) { $chars[i1] = (char)($chars[i1] ^ $even); $even = (($even >>> 3 | $even << 5) ^ $chars[i1]) & 0xff; } else { $chars[i1] = (char)($chars[i1] ^ $odd); $odd = (($odd >>> 3 | $odd << 5) ^ $chars[i1]) & 0xff; } } decodedCache[$index] = new String($chars).intern(); } return decodedCache[$index]; }
}
