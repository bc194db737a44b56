/*
 * Adapts a DDP login callback to an RxJava SingleEmitter: success emits the result string, and an
 * error fails the emitter with an IllegalStateException holding the error, reason and details.
 */
package app.realtime;

import im.delight.android.ddp.ResultListener;

import io.reactivex.rxjava3.core.SingleEmitter;

class LoginListener implements ResultListener {
    final SelectedDeviceStore store;
    final SingleEmitter emitter;

    LoginListener(SelectedDeviceStore store, SingleEmitter emitter) {
        this.store = store;
        this.emitter = emitter;
    }

    @Override
    public void onError(String error, String reason, String details) {
        this.emitter.onError(new IllegalStateException("登录失败 error=" + error + " reason=" + reason + " details=" + details));
    }

    @Override
    public void onSuccess(String result) {
        this.emitter.onSuccess(result);
    }
}
