package com.intellij.ide.K.G;

import com.intellij.ide.K.E;
import com.intellij.ide.K.F;
import com.intellij.ide.K.n;
import com.intellij.ide.K.Z.Gw;
import java.util.List;

/**
 * The default licence notices: each text is the product's descriptor text as the caller passed it
 * (hidden here, so it reads as null); a notice never accepts a licence and shows nothing of its own.
 */
public class KC implements E {
    private final com.intellij.ide.K.b.Z product;
    private final long key;

    public KC(com.intellij.ide.K.b.Z product, long key) {
        this.product = product;
        this.key = key;
    }

    @Override
    public n K(F event, int keyHigh, byte keyByte, int keyLow, boolean acceptedTerms, boolean internalUser) {
        return new n(product.text());
    }

    @Override
    public boolean K(long key, F event, boolean first, boolean second) {
        return false;
    }

    @Override
    public void K(F event, boolean first, boolean second, long key) {
    }

    @Override
    public void K(F event, long key) {
    }

    @Override
    public void K(F event, Gw payload, long key) {
    }

    @Override
    public List K(long key, F event, com.intellij.K.g.Z descriptor) {
        return List.of();
    }

    @Override
    public String Z(long key, F event, boolean flag) {
        return product.text();
    }

    @Override
    public String g(int keyHigh, byte keyByte, F event, boolean flag, int keyLow) {
        return product.text();
    }

    @Override
    public String b(long key, F event, boolean flag) {
        return product.text();
    }

    @Override
    public String K(F event, int keyHigh, byte keyByte, int keyLow, boolean flag) {
        return product.text();
    }

    @Override
    public String G(F event, boolean flag, long key) {
        return product.text();
    }

    @Override
    public K_ K(long key) {
        return new K_(product.text(), product.text());
    }

    @Override
    public String G(long key, F event) {
        return product.text();
    }

    @Override
    public String g(long key, F event) {
        return product.text();
    }

    @Override
    public String K(long key, F event) {
        return product.text();
    }

    @Override
    public String K(F event, String result, long key) {
        return result;
    }

    @Override
    public String K(int keyHigh, byte keyByte, int keyLow, String result) {
        return result;
    }
}
