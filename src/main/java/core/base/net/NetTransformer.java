package core.base.net;

import app.common.net.RxHelper;

import io.reactivex.ObservableTransformer;

public class NetTransformer {
    public static final ObservableTransformer DEFAULT = RxHelper.TRANSFORMER;
}
