package com.common.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Looper;

import com.common.rx.observer.BaseObserver;
import com.lornevik.TestUtil;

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
        TestUtil.waitFor(() -> deliveredOn.get() != null);
        assertEquals(Looper.getMainLooper().getThread(), deliveredOn.get());
    }
}
