/*
 * Immutable event value: the type is fixed, and data is null when the one-argument constructor is
 * used.
 */
package com.common.data;

/**
 * An event posted on the EventBus: a type code and an optional payload.
 */
public class BaseObservableData<T> {
    public final int type;
    public final T data;

    public BaseObservableData(int type) {
        this(type, null);
    }

    public BaseObservableData(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
