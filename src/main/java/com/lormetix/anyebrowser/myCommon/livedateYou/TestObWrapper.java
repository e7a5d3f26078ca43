/*
 * Filters delivery by stack inspection. Each onChanged call scans the current thread's stack and
 * forwards the value only when no LiveData.observeForever frame is on it.
 */
package com.lormetix.anyebrowser.myCommon.livedateYou;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Wraps an observer given to MyMutableLiveData.observeForever. The value LiveData hands over
 * while observeForever registers it (the one set before registration) is dropped; later values
 * reach the wrapped observer.
 */
public class TestObWrapper<T> implements Observer<T> {

    private final Observer<T> observer;

    public TestObWrapper(Observer<T> observer) {
        this.observer = observer;
    }

    @Override
    public void onChanged(T t) {
        if (isCallOnObserveForever()) {
            return;
        }
        // Any other path, such as setValue or postValue after registration, reaches the wrapped
        // observer.
        observer.onChanged(t);
    }

    private boolean isCallOnObserveForever() {
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            // A frame names the class that declares the method, so a call through a LiveData
            // subclass still shows LiveData.observeForever.
            if (LiveData.class.getName().equals(element.getClassName())
                    && "observeForever".equals(element.getMethodName())) {
                return true;
            }
        }
        return false;
    }
}
