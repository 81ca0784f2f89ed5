package com.common.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.rx.observer.BaseObserver;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxSchedulersTest {
    @SuppressWarnings("unchecked")
    @Test
    public void ioTransformerWorksOffMainAndDeliversOnMainLooper() throws Exception {
        AtomicReference<Thread> deliveredOn = new AtomicReference<>();
        Observable.fromCallable(Thread::currentThread).compose(RxSchedulers.IO)
                .subscribe(new BaseObserver<Thread>() {
                    @Override
                    public void onNext(Thread workedOn) {
                        assertNotEquals(Looper.getMainLooper().getThread(), workedOn);
                        deliveredOn.set(Thread.currentThread());
                    }
                });
        for (int i = 0; i < 200 && deliveredOn.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Looper.getMainLooper().getThread(), deliveredOn.get());
    }
}
