/*
 * Reacts to selection changes in a segmented button by forwarding the selected item, with a
 * derived long, to a method on an object read reflectively from this listener. Nothing is
 * forwarded when FlowState.current() is nonzero or the selection is null.
 */
package com.intellij.ide.buttons;

import com.intellij.ui.dsl.builder.components.SegmentedButtonComponent;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class SegmentedButtonListener implements SegmentedButtonComponent.ModelListener {
    final RemoteItem remoteItem;
    final SegmentedButtonComponent component;
    SegmentedButtonListener(RemoteItem remoteItemReference, SegmentedButtonComponent buttonComponent) {
        remoteItem = remoteItemReference;
        component = buttonComponent;
    }

    @Override
    public void onItemSelected() {
        try {
            long k = 35056770862903L;
            long itemKey = k ^ 0x7c68e99599b4L;
            int flowState = FlowState.current();
            // The selection is read before the FlowState check, so this read happens even when the
            // method then returns early.
            Object clientDescriptor = ((SegmentedButtonComponent) ArgumentPacker.resolveField(-3873218699518066368L, k).get(this)).getSelectedItem();
            if (flowState != 0) {return;}
            if (clientDescriptor != null) {
                Object v0 = ArgumentPacker.resolveField(-3873142761516209072L, k).get(this);
                // The fixed key XORed once gives the long passed before the selected item; the
                // resolved method is invoked on a field of this listener.
                Object[] args = ArgumentPacker.packArgs(itemKey, clientDescriptor);
                Method method = ArgumentPacker.resolveMethod(-3643771864479332476L, k);
                try {
                    method.invoke(v0, args);
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        }
        catch (Throwable cf) {throw sneakyThrow(cf);}
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
