package com.intellij.ide.K.Z;

import java.util.concurrent.Future;

/** Hands the value of a future to a handler on the event thread. */
final class KU implements Runnable {
    private final Future future;
    private final com.intellij.ide.K.G.i handler;

    KU(Future future, com.intellij.ide.K.G.i handler) {
        this.future = future;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            handler.K(future.get());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
