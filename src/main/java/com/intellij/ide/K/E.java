package com.intellij.ide.K;

import com.intellij.ide.K.Z.Gw;
import java.util.List;

/** The licence notices of a product: texts and notifications for its licence states. */
public interface E {
    n K(F event, int keyHigh, byte keyByte, int keyLow, boolean acceptedTerms, boolean internalUser);

    boolean K(long key, F event, boolean first, boolean second);

    void K(F event, boolean first, boolean second, long key);

    void K(F event, long key);

    void K(F event, Gw payload, long key);

    List K(long key, F event, com.intellij.K.g.Z descriptor);

    String Z(long key, F event, boolean flag);

    String g(int keyHigh, byte keyByte, F event, boolean flag, int keyLow);

    String b(long key, F event, boolean flag);

    String K(F event, int keyHigh, byte keyByte, int keyLow, boolean flag);

    String G(F event, boolean flag, long key);

    com.intellij.ide.K.G.K_ K(long key);

    String G(long key, F event);

    String g(long key, F event);

    String K(long key, F event);

    String K(F event, String result, long key);

    String K(int keyHigh, byte keyByte, int keyLow, String result);
}
