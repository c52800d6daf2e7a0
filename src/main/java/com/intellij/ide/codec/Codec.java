package com.intellij.ide.codec;

import com.intellij.ide.core.Subscriber;
import com.intellij.openapi.util.NlsContexts;

import org.jetbrains.annotations.Nls;

public interface Codec extends Listener, Notifier {
  @NlsContexts.Button
  String getLabel(long key);

  @Nls
  String getMessage(long key);

  @Override
  default void dispatch(int tscDelta, byte command, int event) {
    // The three arguments are packed into one long; the masked form goes to the channel lookup,
    // the unmasked form to the delivery call.
    long arg = ((long) tscDelta << 32) | (((long) command << 56) >>> 32) | (((long) event << 40) >>> 40);
    long enc = arg ^ 0x5655d2959c6dL;
    int tscDeltaEnc = (int) (enc >>> 32);
    byte commandEnc = (byte) (int) (enc << 32 >>> 56);
    int eventEnc = (int) ((enc << 40) >>> 40);
    // XOR with zero leaves arg unchanged, so these values are the packed fields themselves.
    long dec = arg ^ 0L;
    int tscDeltaDec = (int) (dec >>> 32);
    byte commandDec = (byte) (int) (dec << 32 >>> 56);
    int eventDec = (int) ((dec << 40) >>> 40);
    Subscriber[] subscribers = Registry.getSubscribers();
    // The lookup receives the XOR-transformed fields, not the caller's values.
    Channel channel = Channel.of(tscDeltaEnc, commandEnc, this, eventEnc);
    if (subscribers != null && channel != null) {
      channel.deliver(tscDeltaDec, commandDec, eventDec);
    }
  }
}
