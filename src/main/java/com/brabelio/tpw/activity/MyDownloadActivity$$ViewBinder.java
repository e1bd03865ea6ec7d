/*
 * Binds the title bar, the download list, the storage progress bar and its text, and the manage
 * bar with its select-all and delete buttons to the fields of a MyDownloadActivity. bind finds
 * each view by id and casts it to its field's type. unbind clears each of the same fields, so
 * adding or removing a field means editing both methods.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class MyDownloadActivity$$ViewBinder<T extends com.brabelio.tpw.activity.MyDownloadActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder,
                     final T target,
                     Object source) {

        View view;

        // findRequiredView fails, naming the quoted field, if the layout lacks this id, so a
        // missing view stops binding instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");

        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");

        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");

        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");

        // The view with id lv must be a ListView, the type castView casts to here, or binding
        // fails.
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");

        target.lv = finder.castView(view, R.id.lv, "field 'lv'");

        view = finder.findRequiredView(source, R.id.pb, "field 'pb'");

        target.pb = finder.castView(view, R.id.pb, "field 'pb'");

        view = finder.findRequiredView(source, R.id.tv, "field 'tv'");

        target.tv = finder.castView(view, R.id.tv, "field 'tv'");

        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");

        target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");

        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");

        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");

        // The manage bar is bound like the others. The activity shows or hides it itself.
        view = finder.findRequiredView(source, R.id.ll_manage, "field 'llManage'");

        target.llManage = finder.castView(view, R.id.ll_manage, "field 'llManage'");
    }

    @Override
    public void unbind(T target) {
        // These are the nine fields assigned in bind. After this they are null until the next
        // bind.
        target.ivBack = null;

        target.tvTitle = null;

        target.tvRight = null;

        target.lv = null;

        target.pb = null;

        target.tv = null;

        target.tvAll = null;

        target.tvDelete = null;

        target.llManage = null;
    }
}
