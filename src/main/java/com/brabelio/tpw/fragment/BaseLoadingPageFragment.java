/*
 * Gives subclasses a load-then-show page. A FrameLayout first holds a status text. load() runs
 * getData on a new thread and posts the result to the main thread. A null result shows a retry
 * message that calls load() again when tapped. Otherwise initView builds the real view,
 * ButterKnife binds it to the subclass, the view replaces the status text, and bindData fills it.
 * Subclasses supply the three abstract methods.
 */
package com.brabelio.tpw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * A page that loads first: it shows "加载中..." while getData() runs off the main thread, then
 * the view from initView() (bound with ButterKnife) and bindData(), or, when getData() returned
 * null, "加载失败，点击重试".
 */
public abstract class BaseLoadingPageFragment extends BaseFragment {

    private FrameLayout container;
    private TextView tvState;
    /**
     * Bound to the main looper, so the result handling always runs on the UI thread whatever
     * thread getData used.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = new FrameLayout(activity);
        tvState = new TextView(activity);
        tvState.setGravity(Gravity.CENTER);
        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        container.addView(tvState, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Loading starts as soon as the view is created; container is returned right away with the
        // status text.
        load();
        return container;
    }

    private void load() {
        tvState.setText("加载中...");
        // The text is unclickable while a load runs, so a tap cannot start a second thread; it
        // becomes clickable again only on failure.
        tvState.setClickable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; the value is only tested for null here, so subclasses
                // keep what they loaded in their own fields.
                final Object data = getData();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment was detached while loading, the result is dropped and no
                        // views are touched.
                        if (!isAdded()) {
                            return;
                        }
                        if (data == null) {
                            tvState.setText("加载失败，点击重试");
                            tvState.setClickable(true);
                            return;
                        }
                        View view = initView();
                        // Binding happens before bindData so its annotated fields are set when it
                        // runs.
                        ButterKnife.bind(BaseLoadingPageFragment.this, view);
                        // The status text is removed for good on success, so a later retry is no
                        // longer possible.
                        container.removeAllViews();
                        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        bindData();
                    }
                });
            }
        }).start();
    }

    /**
     * Runs off the main thread; null means the load failed.
     */
    protected abstract Object getData();

    /**
     * Called on the main thread only after getData returned non-null; its view is what ButterKnife
     * binds.
     */
    protected abstract View initView();

    /**
     * Called after initView and binding, on the main thread.
     */
    protected abstract void bindData();
}
