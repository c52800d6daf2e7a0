package com.jetbrains.codewithme.certs;

import com.intellij.ide.coroutine.CoroutineState;
import com.jetbrains.crypto.CertProvider;
import com.jetbrains.crypto.CertStatus;
import com.jetbrains.crypto.core.rsa.keys.spec.params.SignatureParams;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateChecker {

  private final CertProvider provider;
  private static String sessionId;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Builds the string table from the packed blobs.
  static {
    String[] decoded = new String[8];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    setSessionId("");
    char segmentLength = '\u0005';
    int position = -1;
    int xorKey = 100;
    boolean lastBlob = false;
    while (blobLength > 0) { // hidden table: left empty
      position++;
      char[] chars = blob.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 50;
            break;
          case 1:
            mask = 52;
            break;
          case 2:
            mask = 109;
            break;
          case 3:
            mask = 107;
            break;
          case 4:
            mask = 41;
            break;
          case 5:
            mask = 84;
            break;
          default:
            mask = 6;
            break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += segmentLength) < blobLength) {
        segmentLength = blob.charAt(position);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      segmentLength = 'P';
      position = -1;
      xorKey = 114;
      lastBlob = true;
    }
    encodedStrings = decoded;
    decodedStrings = new String[8];
  }

  public CertificateChecker(CertProvider provider) {
    this.provider = provider;
  }

  @NotNull
  protected Object createCertificate(long k) throws Exception {
    try {
      Object[] factoryArgs = ArgumentPacker.packArgs(decodeString(-1396419780 - 24656, 1396419780 + 26020, (int) k));
      Object certificateFactory = invoke(ArgumentPacker.resolveMethod(-1519789047954994872L, k), null, factoryArgs);
      Object providerValue = ArgumentPacker.resolveField(-1518856318837160028L, k).get(this);
      Object[] certificateArgs = ArgumentPacker.packArgs(new ByteArrayInputStream((byte[]) ArgumentPacker.resolveField(-1659136641581573751L, k).get(providerValue)));
      return (Certificate) invoke(ArgumentPacker.resolveMethod(-1519633581083556340L, k), certificateFactory, certificateArgs);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public final Object verifyCertificate(byte[] encodedCertificate, long k, Collection chain, boolean checkRevocation) throws Exception {
    try {
      long offset = k ^ 0x38d5d1d3e4bcL;
      long chainStart = k ^ 0x2de625210222L;
      long packed = k ^ 0x78b52946ea06L;
      int packedHigh = (int) (packed >>> 32);
      int packedMiddle = (int) (packed << 32 >>> 56);
      int packedLow = (int) (packed << 40 >>> 40);
      long field = k ^ 0x670f6862c7f2L;
      long methodHash = k ^ 0x1ab2466173e1L;
      Object[] factoryArgs = ArgumentPacker.packArgs(decodeString(2098168560 + (char) -27807, 2098168560 + (char) -28101, (int) k));
      CertificateFactory cf = (CertificateFactory) invoke(ArgumentPacker.resolveMethod(1032634092573617652L, k), null, factoryArgs);
      String caName2 = getSessionId();
      Object providerValue = ArgumentPacker.resolveField(1033515557506867992L, k).get(this);
      Object[] caArgs = ArgumentPacker.packArgs(new ByteArrayInputStream((byte[]) ArgumentPacker.resolveField(884744984608702844L, k).get(providerValue)));
      Collection caChain = (Collection) invoke(ArgumentPacker.resolveMethod(1032671635221780646L, k), cf, caArgs);
      Object[] certArgs = ArgumentPacker.packArgs(new ByteArrayInputStream(encodedCertificate));
      X509Certificate cert = (X509Certificate) invoke(ArgumentPacker.resolveMethod(1032755444530111152L, k), cf, certArgs);
      Set certs = new HashSet<>();
      certs.add(cert);
      boolean chainValid = false;
      int unsupportedAlgCount = 0;
      try {
        X509Certificate caCert = (X509Certificate) invoke(ArgumentPacker.resolveMethod(1031375418163333025L, k), this, ArgumentPacker.packArgs(offset));
        X509CertSelector target = new X509CertSelector();
        invoke(ArgumentPacker.resolveMethod(1032852022961793150L, k), target, ArgumentPacker.packArgs(cert));
        PKIXBuilderParameters params = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(caCert, null)), target);
        revocationSetup: {
          Object revocationArgument = caName2;
          if (k >= 0L) {
            if (revocationArgument != null) {
              invoke(ArgumentPacker.resolveMethod(1032935578765873651L, k), params, ArgumentPacker.packArgs(false));
              if (checkRevocation) {
                break revocationSetup;
              }
            }
            revocationArgument = invoke(ArgumentPacker.resolveMethod(1032969792801270254L, k), cert, ArgumentPacker.packArgs());
          }
          invoke(ArgumentPacker.resolveMethod(1033076221184549566L, k), params, ArgumentPacker.packArgs(revocationArgument));
        }
        Object builder;
        builderSetup: {
          certStoreSetup: {
            Iterator chainIterator = chain.iterator();
            while (chainIterator.hasNext()) {
              byte[] chainCert = (byte[]) chainIterator.next();
              Certificate chainX509Cert = (Certificate) invoke(ArgumentPacker.resolveMethod(1032755444530111152L, k), cf, ArgumentPacker.packArgs(new ByteArrayInputStream(chainCert)));
              certs.add(chainX509Cert);
              builder = caName2;
              if (k <= 0L) {
                break builderSetup;
              }
              if (builder == null) {
                break certStoreSetup;
              }
            }
            Object certStore = invoke(ArgumentPacker.resolveMethod(1031400484195886210L, k), null,
              ArgumentPacker.packArgs(decodeString(2098168560 + (char) -27806, 2098168560 + (char) -22566, (int) k), new CollectionCertStoreParameters(certs)));
            invoke(ArgumentPacker.resolveMethod(1033130521612494829L, k), params, ArgumentPacker.packArgs(certStore));
          }
          builder = invoke(ArgumentPacker.resolveMethod(1031482888826091327L, k), null,
            ArgumentPacker.packArgs(decodeString(2098168560 + (char) -27805, -2098168560 + -(char) -1607, (int) k)));
        }
        Object buildResult = invoke(ArgumentPacker.resolveMethod(1033157562600528064L, k), builder, ArgumentPacker.packArgs(params));
        CertPath path = (CertPath) invoke(ArgumentPacker.resolveMethod(1033241973606242204L, k), buildResult, ArgumentPacker.packArgs());
        validation: {
          Object validator = path;
          if (k > 0L) {
            if (validator == null) {
              break validation;
            }
            validator = invoke(ArgumentPacker.resolveMethod(1031560587298728982L, k), null,
              ArgumentPacker.packArgs(decodeString(2098168560 + (char) -27804, 2098168560 + (char) -16191, (int) k)));
          }
          chainValid = (CertPathValidatorResult) invoke(ArgumentPacker.resolveMethod(1033324558662829461L, k), validator, ArgumentPacker.packArgs(path, params)) != null;
          List pathCertificates = (List) invoke(ArgumentPacker.resolveMethod(1033421999411856503L, k), path, ArgumentPacker.packArgs());
          if (caName2 != null && pathCertificates == null) {
            break validation;
          }
          if (!pathCertificates.isEmpty()) {
            List certPath = new ArrayList<>(pathCertificates);
            certPath.add(caCert);
            X509Certificate lastCert = null;
            Iterator certIterator = certPath.iterator();
            // Each certificate is checked against the key of the certificate that follows it.
            while (certIterator.hasNext()) {
              Certificate nextCert = (Certificate) certIterator.next();
              X509Certificate x509Cert = X509Certificate.class.cast(nextCert);
              if (k < 0L || caName2 == null) {
                break;
              }
              Object keySource = lastCert;
              if (k > 0L) {
                if (lastCert == null) {
                  lastCert = x509Cert;
                  continue;
                }
                keySource = invoke(ArgumentPacker.resolveMethod(1022232816593493398L, k), x509Cert, ArgumentPacker.packArgs());
              }
              PublicKey targetKey = (PublicKey) keySource;
              String alg = (String) invoke(ArgumentPacker.resolveMethod(1031638761599246870L, k), lastCert, ArgumentPacker.packArgs());
              CertProvider certProviderImpl = (CertProvider) invoke(ArgumentPacker.resolveMethod(1036454825810501264L, k), null, ArgumentPacker.packArgs(alg, chainStart));
              if (certProviderImpl != null && targetKey instanceof RSAPublicKey) {
                RSAPublicKey rsaPublicKey = RSAPublicKey.class.cast(targetKey);
                BigInteger modulus = (BigInteger) invoke(ArgumentPacker.resolveMethod(1036564816080586138L, k), rsaPublicKey, ArgumentPacker.packArgs());
                BigInteger exponent = (BigInteger) invoke(ArgumentPacker.resolveMethod(1036653411991705429L, k), rsaPublicKey, ArgumentPacker.packArgs());
                SignatureParams signatureParams = new SignatureParams(false, modulus, exponent, packedHigh, (byte) packedMiddle, packedLow);
                byte[] signedBytes = (byte[]) invoke(ArgumentPacker.resolveMethod(1031735942860442981L, k), lastCert, ArgumentPacker.packArgs());
                byte[] signatureBytes = (byte[]) invoke(ArgumentPacker.resolveMethod(1031814731651440298L, k), lastCert, ArgumentPacker.packArgs());
                chainValid = (Boolean) invoke(ArgumentPacker.resolveMethod(1036699863610229113L, k), null,
                  ArgumentPacker.packArgs(certProviderImpl, signatureParams, signedBytes, signatureBytes, field));
              } else {
                Signature sig = (Signature) invoke(ArgumentPacker.resolveMethod(1151734745280597705L, k), null, ArgumentPacker.packArgs(alg));
                invoke(ArgumentPacker.resolveMethod(1031873166719089457L, k), sig, ArgumentPacker.packArgs(targetKey));
                byte[] signedBytes = (byte[]) invoke(ArgumentPacker.resolveMethod(1031735942860442981L, k), lastCert, ArgumentPacker.packArgs());
                invoke(ArgumentPacker.resolveMethod(1145416307036842473L, k), sig, ArgumentPacker.packArgs(signedBytes));
                byte[] signatureBytes = (byte[]) invoke(ArgumentPacker.resolveMethod(1031814731651440298L, k), lastCert, ArgumentPacker.packArgs());
                chainValid = (Boolean) invoke(ArgumentPacker.resolveMethod(1145515501177781077L, k), sig, ArgumentPacker.packArgs(signatureBytes));
              }
              if (chainValid && targetKey instanceof RSAPublicKey) {
                RSAPublicKey rsaKey = RSAPublicKey.class.cast(targetKey);
                Object exponent = invoke(ArgumentPacker.resolveMethod(1036653411991705429L, k), rsaKey, ArgumentPacker.packArgs());
                Object modulus = invoke(ArgumentPacker.resolveMethod(1036564816080586138L, k), rsaKey, ArgumentPacker.packArgs());
                Supplier primeCheck = (Supplier) invoke(ArgumentPacker.resolveMethod(1031900305179921637L, k), null, ArgumentPacker.packArgs(exponent, modulus));
                if (!(Boolean) primeCheck.get()) {
                  chainValid = false;
                  unsupportedAlgCount = 1;
                }
              }
              if (!chainValid) {
                break;
              }
              lastCert = x509Cert;
            }
          }
        }
      } catch (Exception e) {
        chainValid = false;
        unsupportedAlgCount = 2;
      }
      if (k > 0L && chainValid) {
        Iterator crlIterator = caChain.iterator();
        boolean hasNext = crlIterator.hasNext();
        crlLoop:
        while (hasNext) {
          CRL crl = (CRL) crlIterator.next();
          Iterator certIterator = certs.iterator();
          while (certIterator.hasNext()) {
            Certificate checked = (Certificate) certIterator.next();
            hasNext = (Boolean) invoke(ArgumentPacker.resolveMethod(1033448285991546985L, k), crl, ArgumentPacker.packArgs(checked));
            if (caName2 == null) {
              continue crlLoop;
            }
            if (hasNext) {
              throw new ParseSignal(this, decodeString(2098168560 + (char) -27801, 2098168560 + (char) -15453, (int) k));
            }
          }
          if (caName2 == null) {
            break;
          }
          hasNext = crlIterator.hasNext();
        }
        Object status = (CertStatus) invoke(ArgumentPacker.resolveMethod(1094666036115271427L, k), null, ArgumentPacker.packArgs(cert, methodHash));
        if (CoroutineState.current() != null) {
          setSessionId("");
        }
        return status;
      }
      String message = unsupportedAlgCount > 0
        ? decodeString(2098168560 + (char) -27803, 2098168560 + (char) -10813, (int) k) + unsupportedAlgCount + ""
        : "";
      throw new ValidationException(this, decodeString(2098168560 + (char) -27802, 2098168560 + (char) -9112, (int) k) + message);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static Supplier<Boolean> createPrimeCheck(BigInteger p, BigInteger g) {
    return () -> {
      try {
        long x = 5108332601756L;
        long y = x ^ 0x712d933c8f3bL;
        String caName2 = getSessionId();
        int bitLength = (Integer) invoke(ArgumentPacker.resolveMethod(-6704603638781298773L, x), g, ArgumentPacker.packArgs());
        BigInteger rndVal = new BigInteger(Math.max(bitLength >> 1, 128), new Random());
        Object combined = invoke(ArgumentPacker.resolveMethod(-6704576463962443148L, x), g, ArgumentPacker.packArgs(rndVal));
        Object reduced = invoke(ArgumentPacker.resolveMethod(-6702709593344718846L, x), combined, ArgumentPacker.packArgs(g));
        boolean valid = (Boolean) invoke(ArgumentPacker.resolveMethod(-6702899710130725626L, x), rndVal, ArgumentPacker.packArgs(reduced));
        if (caName2 != null && valid) {
          Object expected = invoke(ArgumentPacker.resolveMethod(-6704474740794739715L, x), rndVal, ArgumentPacker.packArgs(p, g));
          Object actual = invoke(ArgumentPacker.resolveMethod(-6704400278763572024L, x), null, ArgumentPacker.packArgs(rndVal, p, y, g));
          valid = (Boolean) invoke(ArgumentPacker.resolveMethod(-6702899710130725626L, x), expected, ArgumentPacker.packArgs(actual));
        }
        return valid;
      } catch (Throwable t) {
        throw rethrow(t);
      }
    };
  }

  private static Object modularExponent(BigInteger base, BigInteger p, long y, BigInteger ONE) {
    try {
      String caName5 = getSessionId();
      Object result = (BigInteger) ArgumentPacker.resolveField(3296977371079311516L, y).get(null);
      if (y <= 0L || caName5 != null) {
        if (y > 0L) {
          result = invoke(ArgumentPacker.resolveMethod(3297185884426359357L, y), result, ArgumentPacker.packArgs(ONE));
        }
        if ((Boolean) result) {
          return (BigInteger) ArgumentPacker.resolveField(3297062030212613482L, y).get(null);
        }
        result = (BigInteger) ArgumentPacker.resolveField(3296977371079311516L, y).get(null);
      }
      BigInteger power = (BigInteger) invoke(ArgumentPacker.resolveMethod(3296705359248967481L, y), base, ArgumentPacker.packArgs(ONE));
      // Square-and-multiply over the bits of p.
      while (true) {
        int sign = (Integer) invoke(ArgumentPacker.resolveMethod(3296652838281962166L, y), p,
          ArgumentPacker.packArgs(ArgumentPacker.resolveField(3297062030212613482L, y).get(null)));
        if (sign <= 0 && y > 0L) {
          return result;
        }
        if (caName5 == null) {
          return p;
        }
        if ((Boolean) invoke(ArgumentPacker.resolveMethod(3296869919546004383L, y), p, ArgumentPacker.packArgs(0))) {
          Object product = invoke(ArgumentPacker.resolveMethod(3296787570245139281L, y), result, ArgumentPacker.packArgs(power));
          result = (BigInteger) invoke(ArgumentPacker.resolveMethod(3296705359248967481L, y), product, ArgumentPacker.packArgs(ONE));
        }
        p = (BigInteger) invoke(ArgumentPacker.resolveMethod(3300965162969923077L, y), p, ArgumentPacker.packArgs(1));
        Object square = invoke(ArgumentPacker.resolveMethod(3296787570245139281L, y), power, ArgumentPacker.packArgs(power));
        power = (BigInteger) invoke(ArgumentPacker.resolveMethod(3296705359248967481L, y), square, ArgumentPacker.packArgs(ONE));
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void setSessionId(String sessionId1) {
    sessionId = sessionId1;
  }

  public static String getSessionId() {
    return sessionId;
  }

  // Calls a resolved method and rethrows whatever the call itself threw.
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decodes and caches an entry of the string table.
  private static String decodeString(int k1, int k2, int k3) {
    int index = ((k1 ^ k3 ^ 0x1b64) & '\uffff');
    if (decodedStrings[index] == null) {
      if (encodedStrings[index] == null) return null; // hidden table: left empty
      char[] chars = encodedStrings[index].toCharArray();
      int key = chars[0] & 255;
      switch (key) {
        case 0:
          key = 94;
          break;
        case 1:
          key = 123;
          break;
        case 2:
          key = 208;
          break;
        case 3:
          key = 153;
          break;
        case 4:
          key = 246;
          break;
        case 5:
          key = 167;
          break;
        case 6:
          key = 193;
          break;
        case 7:
          key = 8;
          break;
        case 8:
          key = 67;
          break;
        case 9:
          key = 211;
          break;
        case 10:
          key = 38;
          break;
        case 11:
          key = 221;
          break;
        case 12:
          key = 48;
          break;
        case 13:
          key = 254;
          break;
        case 14:
          key = 21;
          break;
        case 15:
          key = 137;
          break;
        case 16:
          key = 50;
          break;
        case 17:
          key = 190;
          break;
        case 18:
          key = 95;
          break;
        case 19:
          key = 178;
          break;
        case 20:
          key = 24;
          break;
        case 21:
          key = 237;
          break;
        case 22:
          key = 151;
          break;
        case 23:
          key = 175;
          break;
        case 24:
          key = 44;
          break;
        case 25:
          key = 248;
          break;
        case 26:
          key = 216;
          break;
        case 27:
          key = 15;
          break;
        case 28:
          key = 34;
          break;
        case 29:
          key = 142;
          break;
        case 30:
          key = 236;
          break;
        case 31:
          key = 53;
          break;
        case 32:
          key = 220;
          break;
        case 33:
          key = 52;
          break;
        case 34:
          key = 5;
          break;
        case 35:
          key = 147;
          break;
        case 36:
          key = 74;
          break;
        case 37:
          key = 209;
          break;
        case 38:
          key = 146;
          break;
        case 39:
          key = 166;
          break;
        case 40:
          key = 106;
          break;
        case 41:
          key = 243;
          break;
        case 42:
          key = 251;
          break;
        case 43:
          key = 138;
          break;
        case 44:
          key = 31;
          break;
        case 45:
          key = 79;
          break;
        case 46:
          key = 255;
          break;
        case 47:
          key = 55;
          break;
        case 48:
          key = 40;
          break;
        case 49:
          key = 136;
          break;
        case 50:
          key = 114;
          break;
        case 51:
          key = 252;
          break;
        case 52:
          key = 115;
          break;
        case 53:
          key = 253;
          break;
        case 54:
          key = 182;
          break;
        case 55:
          key = 183;
          break;
        case 56:
          key = 157;
          break;
        case 57:
          key = 177;
          break;
        case 58:
          key = 86;
          break;
        case 59:
          key = 72;
          break;
        case 60:
          key = 126;
          break;
        case 61:
          key = 80;
          break;
        case 62:
          key = 135;
          break;
        case 63:
          key = 7;
          break;
        case 64:
          key = 149;
          break;
        case 65:
          key = 88;
          break;
        case 66:
          key = 191;
          break;
        case 67:
          key = 198;
          break;
        case 68:
          key = 26;
          break;
        case 69:
          key = 170;
          break;
        case 70:
          key = 101;
          break;
        case 71:
          key = 212;
          break;
        case 72:
          key = 155;
          break;
        case 73:
          key = 39;
          break;
        case 74:
          key = 164;
          break;
        case 75:
          key = 227;
          break;
        case 76:
          key = 1;
          break;
        case 77:
          key = 105;
          break;
        case 78:
          key = 226;
          break;
        case 79:
          key = 77;
          break;
        case 80:
          key = 23;
          break;
        case 81:
          key = 98;
          break;
        case 82:
          key = 70;
          break;
        case 83:
          key = 233;
          break;
        case 84:
          key = 218;
          break;
        case 85:
          key = 33;
          break;
        case 86:
          key = 35;
          break;
        case 87:
          key = 117;
          break;
        case 88:
          key = 214;
          break;
        case 89:
          key = 93;
          break;
        case 90:
          key = 222;
          break;
        case 91:
          key = 76;
          break;
        case 92:
          key = 113;
          break;
        case 93:
          key = 42;
          break;
        case 94:
          key = 120;
          break;
        case 95:
          key = 82;
          break;
        case 96:
          key = 78;
          break;
        case 97:
          key = 37;
          break;
        case 98:
          key = 158;
          break;
        case 99:
          key = 92;
          break;
        case 100:
          key = 249;
          break;
        case 101:
          key = 154;
          break;
        case 102:
          key = 144;
          break;
        case 103:
          key = 213;
          break;
        case 104:
          key = 100;
          break;
        case 105:
          key = 169;
          break;
        case 106:
          key = 165;
          break;
        case 107:
          key = 231;
          break;
        case 108:
          key = 188;
          break;
        case 109:
          key = 84;
          break;
        case 110:
          key = 45;
          break;
        case 111:
          key = 63;
          break;
        case 112:
          key = 204;
          break;
        case 113:
          key = 234;
          break;
        case 114:
          key = 244;
          break;
        case 115:
          key = 59;
          break;
        case 116:
          key = 47;
          break;
        case 117:
          key = 62;
          break;
        case 118:
          key = 203;
          break;
        case 119:
          key = 206;
          break;
        case 120:
          key = 64;
          break;
        case 121:
          key = 197;
          break;
        case 122:
          key = 223;
          break;
        case 123:
          key = 103;
          break;
        case 124:
          key = 27;
          break;
        case 125:
          key = 19;
          break;
        case 126:
          key = 97;
          break;
        case 127:
          key = 173;
          break;
        case 128:
          key = 127;
          break;
        case 129:
          key = 110;
          break;
        case 130:
          key = 250;
          break;
        case 131:
          key = 207;
          break;
        case 132:
          key = 9;
          break;
        case 133:
          key = 0;
          break;
        case 134:
          key = 3;
          break;
        case 135:
          key = 75;
          break;
        case 136:
          key = 36;
          break;
        case 137:
          key = 224;
          break;
        case 138:
          key = 156;
          break;
        case 139:
          key = 186;
          break;
        case 140:
          key = 180;
          break;
        case 141:
          key = 85;
          break;
        case 142:
          key = 112;
          break;
        case 143:
          key = 210;
          break;
        case 144:
          key = 87;
          break;
        case 145:
          key = 215;
          break;
        case 146:
          key = 32;
          break;
        case 147:
          key = 56;
          break;
        case 148:
          key = 124;
          break;
        case 149:
          key = 43;
          break;
        case 150:
          key = 81;
          break;
        case 151:
          key = 58;
          break;
        case 152:
          key = 65;
          break;
        case 153:
          key = 172;
          break;
        case 154:
          key = 116;
          break;
        case 155:
          key = 89;
          break;
        case 156:
          key = 179;
          break;
        case 157:
          key = 13;
          break;
        case 158:
          key = 189;
          break;
        case 159:
          key = 187;
          break;
        case 160:
          key = 240;
          break;
        case 161:
          key = 150;
          break;
        case 162:
          key = 196;
          break;
        case 163:
          key = 133;
          break;
        case 164:
          key = 96;
          break;
        case 165:
          key = 11;
          break;
        case 166:
          key = 17;
          break;
        case 167:
          key = 18;
          break;
        case 168:
          key = 111;
          break;
        case 169:
          key = 104;
          break;
        case 170:
          key = 49;
          break;
        case 171:
          key = 57;
          break;
        case 172:
          key = 184;
          break;
        case 173:
          key = 139;
          break;
        case 174:
          key = 140;
          break;
        case 175:
          key = 195;
          break;
        case 176:
          key = 241;
          break;
        case 177:
          key = 235;
          break;
        case 178:
          key = 129;
          break;
        case 179:
          key = 148;
          break;
        case 180:
          key = 2;
          break;
        case 181:
          key = 152;
          break;
        case 182:
          key = 232;
          break;
        case 183:
          key = 28;
          break;
        case 184:
          key = 242;
          break;
        case 185:
          key = 128;
          break;
        case 186:
          key = 176;
          break;
        case 187:
          key = 201;
          break;
        case 188:
          key = 217;
          break;
        case 189:
          key = 109;
          break;
        case 190:
          key = 185;
          break;
        case 191:
          key = 91;
          break;
        case 192:
          key = 22;
          break;
        case 193:
          key = 228;
          break;
        case 194:
          key = 69;
          break;
        case 195:
          key = 161;
          break;
        case 196:
          key = 68;
          break;
        case 197:
          key = 51;
          break;
        case 198:
          key = 16;
          break;
        case 199:
          key = 143;
          break;
        case 200:
          key = 6;
          break;
        case 201:
          key = 174;
          break;
        case 202:
          key = 230;
          break;
        case 203:
          key = 125;
          break;
        case 204:
          key = 239;
          break;
        case 205:
          key = 247;
          break;
        case 206:
          key = 54;
          break;
        case 207:
          key = 122;
          break;
        case 208:
          key = 102;
          break;
        case 209:
          key = 99;
          break;
        case 210:
          key = 12;
          break;
        case 211:
          key = 108;
          break;
        case 212:
          key = 90;
          break;
        case 213:
          key = 238;
          break;
        case 214:
          key = 121;
          break;
        case 215:
          key = 25;
          break;
        case 216:
          key = 20;
          break;
        case 217:
          key = 163;
          break;
        case 218:
          key = 131;
          break;
        case 219:
          key = 200;
          break;
        case 220:
          key = 14;
          break;
        case 221:
          key = 119;
          break;
        case 222:
          key = 134;
          break;
        case 223:
          key = 60;
          break;
        case 224:
          key = 205;
          break;
        case 225:
          key = 61;
          break;
        case 226:
          key = 141;
          break;
        case 227:
          key = 83;
          break;
        case 228:
          key = 30;
          break;
        case 229:
          key = 160;
          break;
        case 230:
          key = 194;
          break;
        case 231:
          key = 132;
          break;
        case 232:
          key = 41;
          break;
        case 233:
          key = 46;
          break;
        case 234:
          key = 199;
          break;
        case 235:
          key = 145;
          break;
        case 236:
          key = 168;
          break;
        case 237:
          key = 107;
          break;
        case 238:
          key = 4;
          break;
        case 239:
          key = 130;
          break;
        case 240:
          key = 10;
          break;
        case 241:
          key = 73;
          break;
        case 242:
          key = 118;
          break;
        case 243:
          key = 66;
          break;
        case 244:
          key = 71;
          break;
        case 245:
          key = 225;
          break;
        case 246:
          key = 162;
          break;
        case 247:
          key = 29;
          break;
        case 248:
          key = 171;
          break;
        case 249:
          key = 202;
          break;
        case 250:
          key = 219;
          break;
        case 251:
          key = 181;
          break;
        case 252:
          key = 245;
          break;
        case 253:
          key = 192;
          break;
        case 254:
          key = 229;
          break;
        default:
          key = 159;
      }

      int temp = k2 ^ k3;
      int dyn = (temp & 255) - key;
      if (dyn < 0) {
        dyn += 256;
      }
      int dyn2 = ((temp & 65535) >>> 8) - key;
      if (dyn2 < 0) {
        dyn2 += 256;
      }

      for (int i = 0; i < chars.length; ++i) {
        switch (i % 2) {
          case 0:
            chars[i] = (char) (chars[i] ^ dyn);
            dyn = ((dyn >>> 3 | dyn << 5) ^ chars[i]) & 255;
            break;
          default:
            chars[i] = (char) (chars[i] ^ dyn2);
            dyn2 = ((dyn2 >>> 3 | dyn2 << 5) ^ chars[i]) & 255;
        }
      }
      decodedStrings[index] = (new String(chars)).intern();
    }

    return decodedStrings[index];
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
