/*
 * Forwards shake events from the shake detector to the owning KidooPaintor's onShake.
 */
package com.daltalor.studio.paintor;

import com.daltalor.a.OnShakeListener;

class ShakeHandler implements OnShakeListener {
    final KidooPaintor paintor;
    ShakeHandler(KidooPaintor kidooPaintor) {
        paintor = kidooPaintor;
    }
    @Override
    public void onShake() {
        paintor.onShake();
    }
}
