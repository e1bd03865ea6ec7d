/*
 * Holds the view a presenter drives; subclasses use mView in requests and callbacks, so attach
 * must run before any load.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

/**
 * 说明：BasePresenter基类--MVP模式
 */

public abstract class BasePresenter<T> {
    public T mView;

    public void attach(T mView) {
        this.mView = mView;
        Log.e("BasePresenter_attach", "绑定View成功");
    }

    public void dettach() {
        Log.e("BasePresenter_dettach", "解绑View成功");
    }

}
