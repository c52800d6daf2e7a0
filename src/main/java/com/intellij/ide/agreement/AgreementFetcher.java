package com.intellij.ide.agreement;

import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.ide.license.ServiceLocator;
import com.intellij.ide.license.ServiceRegistry;
import com.intellij.ide.remote3.LicensedAsset;
import com.intellij.ide.coroutine.CacheStore;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.ArgumentPacker;
import com.jetbrains.licensing.client.LicenseServiceException;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AgreementFetcher {
  private static final Logger LOG;
  private static final String CONSTANT_TEXT;

  @NotNull private final String productCode;
  @NotNull private final String productName;
  private final long buildDate;
  private final boolean eap;

  private static final String[] ENCRYPTED_STRINGS;
  private static final String[] DECODED_STRINGS;

  // Decrypts the string table in chunks; each chunk's length is stored before it.
  static {
    long key = 127439490675320L;
    String[] table = new String[23];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\b';
    int position = -1;
    int xorKey = 82;
    boolean lastBlock = false;
    while (dataLength > 0) { // hidden table: left empty
      String chunk = data.substring(++position, position + chunkLength);
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: {
            mask = 85;
            break;
          }
          case 1: {
            mask = 56;
            break;
          }
          case 2: {
            mask = 86;
            break;
          }
          case 3: {
            mask = 50;
            break;
          }
          case 4: {
            mask = 63;
            break;
          }
          case 5: {
            mask = 73;
            break;
          }
          default: {
            mask = 34;
          }
        }
        chars[index] = (char)(chars[index] ^ (xorKey ^ mask));
        index++;
      }
      while (index < chars.length);
      table[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u000f';
      position = -1;
      xorKey = 21;
      lastBlock = true;
    }
    ENCRYPTED_STRINGS = table;
    DECODED_STRINGS = new String[23];
    CONSTANT_TEXT = decodeString(778943782, 778950885, (int)key);
    LOG = Logger.getInstance(String.valueOf(decodeString(778949010 - 5207, 778949010 - 1760, (int)key)));
  }

  public AgreementFetcher(@NotNull String productCode, @NotNull String productName) {
    long key = 44437423384764L;
    this.productCode = productCode;
    this.productName = productName;

    final ApplicationInfoEx buildInfo = ApplicationInfoImpl.getShadowInstance();
    this.buildDate = Long.parseLong(new SimpleDateFormat(decodeString(-1691720490 - 15586, 1691720490 - 2605, (int)key), Locale.US).format(buildInfo.getMajorReleaseBuildDate().getTime()));
    this.eap = buildInfo.isEAP();
  }

  @NotNull
  private Version getAcceptedVersion() {
    return EndUserAgreement.getAcceptedVersion(productName);
  }

  public void fetchAgreement() {
    // keys of the reflectively resolved call sites
    long key = 6756828975993L;
    long locatorKey = key ^ 0xb09f47e47c9L;
    int locatorKeyHigh = (int)(locatorKey >>> 32);
    int locatorKeyMiddle = (int)(locatorKey << 32 >>> 56);
    int locatorKeyLow = (int)(locatorKey << 40 >>> 40);
    long registryKey = key ^ 0x6d23e3689450L;
    long storeKey = key ^ 0x210707ab3e6L;
    long factoryKey = key ^ 0x7a8b387e9a6aL;
    long sourceKey = key ^ 0x141540c8121bL;
    int sourceKeyHigh = (int)(sourceKey >>> 32);
    int sourceKeyMiddle = (int)(sourceKey << 32 >>> 56);
    int sourceKeyLow = (int)(sourceKey << 40 >>> 40);
    long requestIdKey = key ^ 0x13ec563d9936L;
    int requestIdKeyHigh = (int)(requestIdKey >>> 32);
    int requestIdKeyMiddle = (int)(requestIdKey << 32 >>> 56);
    int requestIdKeyLow = (int)(requestIdKey << 40 >>> 40);
    long tokenKey = key ^ 0x71cee52f288eL;

    Version version = getAcceptedVersion();
    if (version.isUnknown()) return;
    LOG.info(decodeString(-845401500 - 22068, -845401500 - 25161, (int)key) + productName + decodeString(-845401500 - 22065, 845401500 + 15855, (int)key));

    // any failure while fetching the agreement is ignored
    try {
      String acceptActionToken = null;
      Object[] locatorArgs = ArgumentPacker.packArgs(locatorKeyHigh, (byte)locatorKeyMiddle, locatorKeyLow);
      Method locatorMethod = ArgumentPacker.resolveMethod(1300961847129146325L, key);
      ServiceLocator locator;
      try {
        locator = (ServiceLocator)locatorMethod.invoke(null, locatorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] registryArgs = ArgumentPacker.packArgs(registryKey);
      Method registryMethod = ArgumentPacker.resolveMethod(1367178535272043299L, key);
      ServiceRegistry registry;
      try {
        registry = (ServiceRegistry)registryMethod.invoke(locator, registryArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] storeArgs = ArgumentPacker.packArgs(storeKey);
      Method storeMethod = ArgumentPacker.resolveMethod(1297291888565716207L, key);
      CacheStore cacheStore;
      try {
        cacheStore = (CacheStore)storeMethod.invoke(registry, storeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] factoryArgs = ArgumentPacker.packArgs(factoryKey);
      Method factoryMethod = ArgumentPacker.resolveMethod(1344824397807151379L, key);
      Object factory;
      try {
        factory = factoryMethod.invoke(null, factoryArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ArgumentPacker.packArgs(sourceKeyHigh, (byte)sourceKeyMiddle, sourceKeyLow);
      Method sourceMethod = ArgumentPacker.resolveMethod(1366499826097032011L, key);
      Object source;
      try {
        source = sourceMethod.invoke(factory, sourceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] requestIdArgs = ArgumentPacker.packArgs();
      Method requestIdMethod = ArgumentPacker.resolveMethod(1362673466270526704L, key);
      String requestId;
      try {
        requestId = (String)requestIdMethod.invoke(source, requestIdArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (cacheStore instanceof LicensedAsset) {
        LicensedAsset licensedAsset = (LicensedAsset)cacheStore;
        if (requestId == null) {
          Object[] fallbackArgs = ArgumentPacker.packArgs(requestIdKeyHigh, (byte)requestIdKeyMiddle, requestIdKeyLow);
          Method fallbackMethod = ArgumentPacker.resolveMethod(1348402990389819625L, key);
          try {
            requestId = (String)fallbackMethod.invoke(licensedAsset, fallbackArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] tokenArgs = ArgumentPacker.packArgs(tokenKey);
        Method tokenMethod = ArgumentPacker.resolveMethod(1237463847139473210L, key);
        try {
          acceptActionToken = (String)tokenMethod.invoke(licensedAsset, tokenArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        obtainAgreement(version, acceptActionToken, requestId);
      }
      catch (Throwable ignored) {
      }
    }
    catch (Throwable ignored) {
    }
  }

  private void obtainAgreement(@NotNull Version reference, @Nullable String acceptActionToken,
                               @Nullable String requestId) throws IOException, LicenseServiceException {
    long key = 68091063037720L;
    long requestKey = key ^ 0xd2f4c0a9a3L;
    String errorMessage = null;
    try {
      try {
        Object[] requestArgs = ArgumentPacker.packArgs(productCode, this.productName, reference.toString(), acceptActionToken,
                                                          requestId, requestKey, null, this.buildDate, this.eap);
        Method requestMethod = ArgumentPacker.resolveMethod(-1248075526570372400L, key);
        ObtainAgreementResponse response;
        try {
          response = (ObtainAgreementResponse)requestMethod.invoke(null, requestArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] codeArgs = ArgumentPacker.packArgs();
        Method codeMethod = ArgumentPacker.resolveMethod(-1500002529464253487L, key);
        ResponseCode code;
        try {
          code = (ResponseCode)codeMethod.invoke(response, codeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (code == ResponseCode.OK) {
          Object[] contentArgs = ArgumentPacker.packArgs();
          Method contentMethod = ArgumentPacker.resolveMethod(-1499863162751671863L, key);
          String content;
          try {
            content = (String)contentMethod.invoke(response, contentArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (content != null && !content.isEmpty()) {
            LOG.info(decodeString(1348448160 + 28851, -1348448160 + -(char)-22092, (int)key) + productName + decodeString(1348448160 + 28852, 1348448160 + (char)-31589, (int)key));
            EndUserAgreement.updateContent(productName, content);
          }
          else {
            LOG.info(decodeString(1348448160 + 28853, -1348448160 + -(char)-15967, (int)key) + productName + decodeString(1348448160 + 28854, -1348448160 - 30671, (int)key));
          }
        }
        else {
          Object[] errorArgs = ArgumentPacker.packArgs();
          Method errorMethod = ArgumentPacker.resolveMethod(-1499970522136910604L, key);
          try {
            errorMessage = (String)errorMethod.invoke(response, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IOException | LicenseServiceException e) {
        errorMessage = e.getMessage();
        throw e;
      }
    }
    catch (Throwable t) {
      if (errorMessage != null) {
        LOG.info(decodeString(1348448160 + 28857, -1348448160 + -(char)-16878, (int)key) + productName + decodeString(1348448160 + 28858, -1348448160 + -(char)-16010, (int)key) + errorMessage);
      }
      throw sneakyThrow(t);
    }
    if (errorMessage != null) {
      LOG.info(decodeString(1348448160 + 28855, -1348448160 + -(char)-20572, (int)key) + productName + decodeString(1348448160 + 28856, -1348448160 + -(char)-15105, (int)key) + errorMessage);
    }
  }

  private static String decodeString(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffffcf48) & 65535;
    if (DECODED_STRINGS[index] == null) {
      if (ENCRYPTED_STRINGS[index] == null) return null; // hidden table: left empty
      char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
      int offset;
      switch (chars[0] & 255) {
        case 0: {
          offset = 63;
          break;
        }
        case 1: {
          offset = 8;
          break;
        }
        case 2: {
          offset = 245;
          break;
        }
        case 3: {
          offset = 88;
          break;
        }
        case 4: {
          offset = 9;
          break;
        }
        case 5: {
          offset = 6;
          break;
        }
        case 6: {
          offset = 153;
          break;
        }
        case 7: {
          offset = 50;
          break;
        }
        case 8: {
          offset = 222;
          break;
        }
        case 9: {
          offset = 202;
          break;
        }
        case 10: {
          offset = 241;
          break;
        }
        case 11: {
          offset = 145;
          break;
        }
        case 12: {
          offset = 143;
          break;
        }
        case 13: {
          offset = 138;
          break;
        }
        case 14: {
          offset = 147;
          break;
        }
        case 15: {
          offset = 247;
          break;
        }
        case 16: {
          offset = 130;
          break;
        }
        case 17: {
          offset = 179;
          break;
        }
        case 18: {
          offset = 146;
          break;
        }
        case 19: {
          offset = 142;
          break;
        }
        case 20: {
          offset = 131;
          break;
        }
        case 21: {
          offset = 11;
          break;
        }
        case 22: {
          offset = 14;
          break;
        }
        case 23: {
          offset = 28;
          break;
        }
        case 24: {
          offset = 74;
          break;
        }
        case 25: {
          offset = 29;
          break;
        }
        case 26: {
          offset = 197;
          break;
        }
        case 27: {
          offset = 32;
          break;
        }
        case 28: {
          offset = 230;
          break;
        }
        case 29: {
          offset = 120;
          break;
        }
        case 30: {
          offset = 13;
          break;
        }
        case 31: {
          offset = 220;
          break;
        }
        case 32: {
          offset = 150;
          break;
        }
        case 33: {
          offset = 204;
          break;
        }
        case 34: {
          offset = 182;
          break;
        }
        case 35: {
          offset = 254;
          break;
        }
        case 36: {
          offset = 24;
          break;
        }
        case 37: {
          offset = 1;
          break;
        }
        case 38: {
          offset = 41;
          break;
        }
        case 39: {
          offset = 144;
          break;
        }
        case 40: {
          offset = 102;
          break;
        }
        case 41: {
          offset = 170;
          break;
        }
        case 42: {
          offset = 233;
          break;
        }
        case 43: {
          offset = 253;
          break;
        }
        case 44: {
          offset = 176;
          break;
        }
        case 45: {
          offset = 162;
          break;
        }
        case 46: {
          offset = 224;
          break;
        }
        case 47: {
          offset = 227;
          break;
        }
        case 48: {
          offset = 35;
          break;
        }
        case 49: {
          offset = 148;
          break;
        }
        case 50: {
          offset = 48;
          break;
        }
        case 51: {
          offset = 238;
          break;
        }
        case 52: {
          offset = 140;
          break;
        }
        case 53: {
          offset = 240;
          break;
        }
        case 54: {
          offset = 216;
          break;
        }
        case 55: {
          offset = 112;
          break;
        }
        case 56: {
          offset = 185;
          break;
        }
        case 57: {
          offset = 149;
          break;
        }
        case 58: {
          offset = 225;
          break;
        }
        case 59: {
          offset = 250;
          break;
        }
        case 60: {
          offset = 108;
          break;
        }
        case 61: {
          offset = 58;
          break;
        }
        case 62: {
          offset = 71;
          break;
        }
        case 63: {
          offset = 45;
          break;
        }
        case 64: {
          offset = 192;
          break;
        }
        case 65: {
          offset = 207;
          break;
        }
        case 66: {
          offset = 159;
          break;
        }
        case 67: {
          offset = 34;
          break;
        }
        case 68: {
          offset = 171;
          break;
        }
        case 69: {
          offset = 111;
          break;
        }
        case 70: {
          offset = 193;
          break;
        }
        case 71: {
          offset = 209;
          break;
        }
        case 72: {
          offset = 72;
          break;
        }
        case 73: {
          offset = 248;
          break;
        }
        case 74: {
          offset = 5;
          break;
        }
        case 75: {
          offset = 61;
          break;
        }
        case 76: {
          offset = 38;
          break;
        }
        case 77: {
          offset = 78;
          break;
        }
        case 78: {
          offset = 255;
          break;
        }
        case 79: {
          offset = 33;
          break;
        }
        case 80: {
          offset = 25;
          break;
        }
        case 81: {
          offset = 65;
          break;
        }
        case 82: {
          offset = 7;
          break;
        }
        case 83: {
          offset = 157;
          break;
        }
        case 84: {
          offset = 49;
          break;
        }
        case 85: {
          offset = 66;
          break;
        }
        case 86: {
          offset = 235;
          break;
        }
        case 87: {
          offset = 129;
          break;
        }
        case 88: {
          offset = 234;
          break;
        }
        case 89: {
          offset = 151;
          break;
        }
        case 90: {
          offset = 141;
          break;
        }
        case 91: {
          offset = 27;
          break;
        }
        case 92: {
          offset = 54;
          break;
        }
        case 93: {
          offset = 126;
          break;
        }
        case 94: {
          offset = 90;
          break;
        }
        case 95: {
          offset = 4;
          break;
        }
        case 96: {
          offset = 132;
          break;
        }
        case 97: {
          offset = 169;
          break;
        }
        case 98: {
          offset = 15;
          break;
        }
        case 99: {
          offset = 37;
          break;
        }
        case 100: {
          offset = 172;
          break;
        }
        case 101: {
          offset = 20;
          break;
        }
        case 102: {
          offset = 51;
          break;
        }
        case 103: {
          offset = 252;
          break;
        }
        case 104: {
          offset = 80;
          break;
        }
        case 105: {
          offset = 124;
          break;
        }
        case 106: {
          offset = 119;
          break;
        }
        case 107: {
          offset = 168;
          break;
        }
        case 108: {
          offset = 196;
          break;
        }
        case 109: {
          offset = 60;
          break;
        }
        case 110: {
          offset = 175;
          break;
        }
        case 111: {
          offset = 236;
          break;
        }
        case 112: {
          offset = 64;
          break;
        }
        case 113: {
          offset = 226;
          break;
        }
        case 114: {
          offset = 167;
          break;
        }
        case 115: {
          offset = 17;
          break;
        }
        case 116: {
          offset = 101;
          break;
        }
        case 117: {
          offset = 116;
          break;
        }
        case 118: {
          offset = 134;
          break;
        }
        case 119: {
          offset = 177;
          break;
        }
        case 120: {
          offset = 135;
          break;
        }
        case 121: {
          offset = 77;
          break;
        }
        case 122: {
          offset = 201;
          break;
        }
        case 123: {
          offset = 211;
          break;
        }
        case 124: {
          offset = 214;
          break;
        }
        case 125: {
          offset = 223;
          break;
        }
        case 126: {
          offset = 178;
          break;
        }
        case 127: {
          offset = 31;
          break;
        }
        case 128: {
          offset = 39;
          break;
        }
        case 129: {
          offset = 2;
          break;
        }
        case 130: {
          offset = 156;
          break;
        }
        case 131: {
          offset = 161;
          break;
        }
        case 132: {
          offset = 115;
          break;
        }
        case 133: {
          offset = 87;
          break;
        }
        case 134: {
          offset = 57;
          break;
        }
        case 135: {
          offset = 70;
          break;
        }
        case 136: {
          offset = 75;
          break;
        }
        case 137: {
          offset = 249;
          break;
        }
        case 138: {
          offset = 213;
          break;
        }
        case 139: {
          offset = 118;
          break;
        }
        case 140: {
          offset = 73;
          break;
        }
        case 141: {
          offset = 92;
          break;
        }
        case 142: {
          offset = 237;
          break;
        }
        case 143: {
          offset = 86;
          break;
        }
        case 144: {
          offset = 40;
          break;
        }
        case 145: {
          offset = 125;
          break;
        }
        case 146: {
          offset = 127;
          break;
        }
        case 147: {
          offset = 187;
          break;
        }
        case 148: {
          offset = 36;
          break;
        }
        case 149: {
          offset = 0;
          break;
        }
        case 150: {
          offset = 114;
          break;
        }
        case 151: {
          offset = 85;
          break;
        }
        case 152: {
          offset = 99;
          break;
        }
        case 153: {
          offset = 246;
          break;
        }
        case 154: {
          offset = 206;
          break;
        }
        case 155: {
          offset = 217;
          break;
        }
        case 156: {
          offset = 68;
          break;
        }
        case 157: {
          offset = 23;
          break;
        }
        case 158: {
          offset = 160;
          break;
        }
        case 159: {
          offset = 251;
          break;
        }
        case 160: {
          offset = 205;
          break;
        }
        case 161: {
          offset = 113;
          break;
        }
        case 162: {
          offset = 184;
          break;
        }
        case 163: {
          offset = 96;
          break;
        }
        case 164: {
          offset = 46;
          break;
        }
        case 165: {
          offset = 84;
          break;
        }
        case 166: {
          offset = 155;
          break;
        }
        case 167: {
          offset = 12;
          break;
        }
        case 168: {
          offset = 221;
          break;
        }
        case 169: {
          offset = 212;
          break;
        }
        case 170: {
          offset = 22;
          break;
        }
        case 171: {
          offset = 191;
          break;
        }
        case 172: {
          offset = 139;
          break;
        }
        case 173: {
          offset = 106;
          break;
        }
        case 174: {
          offset = 121;
          break;
        }
        case 175: {
          offset = 189;
          break;
        }
        case 176: {
          offset = 183;
          break;
        }
        case 177: {
          offset = 81;
          break;
        }
        case 178: {
          offset = 166;
          break;
        }
        case 179: {
          offset = 122;
          break;
        }
        case 180: {
          offset = 186;
          break;
        }
        case 181: {
          offset = 229;
          break;
        }
        case 182: {
          offset = 203;
          break;
        }
        case 183: {
          offset = 208;
          break;
        }
        case 184: {
          offset = 18;
          break;
        }
        case 185: {
          offset = 242;
          break;
        }
        case 186: {
          offset = 43;
          break;
        }
        case 187: {
          offset = 174;
          break;
        }
        case 188: {
          offset = 190;
          break;
        }
        case 189: {
          offset = 244;
          break;
        }
        case 190: {
          offset = 55;
          break;
        }
        case 191: {
          offset = 93;
          break;
        }
        case 192: {
          offset = 243;
          break;
        }
        case 193: {
          offset = 165;
          break;
        }
        case 194: {
          offset = 69;
          break;
        }
        case 195: {
          offset = 83;
          break;
        }
        case 196: {
          offset = 200;
          break;
        }
        case 197: {
          offset = 136;
          break;
        }
        case 198: {
          offset = 123;
          break;
        }
        case 199: {
          offset = 97;
          break;
        }
        case 200: {
          offset = 82;
          break;
        }
        case 201: {
          offset = 194;
          break;
        }
        case 202: {
          offset = 53;
          break;
        }
        case 203: {
          offset = 30;
          break;
        }
        case 204: {
          offset = 104;
          break;
        }
        case 205: {
          offset = 117;
          break;
        }
        case 206: {
          offset = 137;
          break;
        }
        case 207: {
          offset = 3;
          break;
        }
        case 208: {
          offset = 19;
          break;
        }
        case 209: {
          offset = 110;
          break;
        }
        case 210: {
          offset = 44;
          break;
        }
        case 211: {
          offset = 10;
          break;
        }
        case 212: {
          offset = 103;
          break;
        }
        case 213: {
          offset = 56;
          break;
        }
        case 214: {
          offset = 195;
          break;
        }
        case 215: {
          offset = 21;
          break;
        }
        case 216: {
          offset = 152;
          break;
        }
        case 217: {
          offset = 42;
          break;
        }
        case 218: {
          offset = 91;
          break;
        }
        case 219: {
          offset = 16;
          break;
        }
        case 220: {
          offset = 94;
          break;
        }
        case 221: {
          offset = 62;
          break;
        }
        case 222: {
          offset = 154;
          break;
        }
        case 223: {
          offset = 239;
          break;
        }
        case 224: {
          offset = 181;
          break;
        }
        case 225: {
          offset = 100;
          break;
        }
        case 226: {
          offset = 180;
          break;
        }
        case 227: {
          offset = 210;
          break;
        }
        case 228: {
          offset = 89;
          break;
        }
        case 229: {
          offset = 26;
          break;
        }
        case 230: {
          offset = 107;
          break;
        }
        case 231: {
          offset = 232;
          break;
        }
        case 232: {
          offset = 105;
          break;
        }
        case 233: {
          offset = 128;
          break;
        }
        case 234: {
          offset = 76;
          break;
        }
        case 235: {
          offset = 98;
          break;
        }
        case 236: {
          offset = 219;
          break;
        }
        case 237: {
          offset = 188;
          break;
        }
        case 238: {
          offset = 133;
          break;
        }
        case 239: {
          offset = 228;
          break;
        }
        case 240: {
          offset = 163;
          break;
        }
        case 241: {
          offset = 164;
          break;
        }
        case 242: {
          offset = 47;
          break;
        }
        case 243: {
          offset = 95;
          break;
        }
        case 244: {
          offset = 173;
          break;
        }
        case 245: {
          offset = 59;
          break;
        }
        case 246: {
          offset = 109;
          break;
        }
        case 247: {
          offset = 218;
          break;
        }
        case 248: {
          offset = 199;
          break;
        }
        case 249: {
          offset = 198;
          break;
        }
        case 250: {
          offset = 79;
          break;
        }
        case 251: {
          offset = 158;
          break;
        }
        case 252: {
          offset = 52;
          break;
        }
        case 253: {
          offset = 231;
          break;
        }
        case 254: {
          offset = 67;
          break;
        }
        default: {
          offset = 215;
        }
      }
      int lowByte = (seed ^ key) & 255;
      int evenKey = lowByte - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int highByte = ((seed ^ key) & 65535) >>> 8;
      int oddKey = highByte - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; ++i) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = (evenKey >>> 3 | evenKey << 5) ^ chars[i];
          evenKey &= 255;
          continue;
        }
        chars[i] = (char)(chars[i] ^ oddKey);
        oddKey = (oddKey >>> 3 | oddKey << 5) ^ chars[i];
        oddKey &= 255;
      }
      DECODED_STRINGS[index] = new String(chars).intern();
    }
    return DECODED_STRINGS[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
