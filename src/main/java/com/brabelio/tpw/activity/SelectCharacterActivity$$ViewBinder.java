/*
 * Connects SelectCharacterActivity's view fields to its layout. bind looks up each view by
 * resource id through the ButterKnife Finder, casts it to the field's declared type and assigns
 * it. unbind sets the same sixteen fields back to null. The fields are valid only between the two
 * calls, so bind must run before the activity reads any of them.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

/**
 * The bound on T lets this binder write the activity's package-private fields directly, because
 * both classes share a package.
 */
public class SelectCharacterActivity$$ViewBinder<T extends com.brabelio.tpw.activity.SelectCharacterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception that names the quoted field when the id is
        // absent from source. A layout missing any of these ids therefore stops binding at that
        // point instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tab_stu, "field 'tabStu'");
        // castView checks the found view against the field type and reports the same description
        // on a mismatch, for example if tab_stu were a plain TextView in the layout.
        target.tabStu = (RadioButton) finder.castView(view, R.id.tab_stu, "field 'tabStu'");
        view = finder.findRequiredView(source, R.id.tab_tea, "field 'tabTea'");
        target.tabTea = (RadioButton) finder.castView(view, R.id.tab_tea, "field 'tabTea'");
        view = finder.findRequiredView(source, R.id.rg_tab, "field 'rgTab'");
        target.rgTab = (RadioGroup) finder.castView(view, R.id.rg_tab, "field 'rgTab'");
        view = finder.findRequiredView(source, R.id.weixin, "field 'weixin'");
        target.weixin = (ImageView) finder.castView(view, R.id.weixin, "field 'weixin'");
        view = finder.findRequiredView(source, R.id.phone_login, "field 'phoneLogin'");
        target.phoneLogin = (TextView) finder.castView(view, R.id.phone_login, "field 'phoneLogin'");
        view = finder.findRequiredView(source, R.id.rl_stu, "field 'rlStu'");
        target.rlStu = (RelativeLayout) finder.castView(view, R.id.rl_stu, "field 'rlStu'");
        view = finder.findRequiredView(source, R.id.rl_tea, "field 'rlTea'");
        target.rlTea = (RelativeLayout) finder.castView(view, R.id.rl_tea, "field 'rlTea'");
        view = finder.findRequiredView(source, R.id.view_stu, "field 'viewStu'");
        // viewStu and viewTea are typed as plain View, so the found view is assigned without a
        // cast.
        target.viewStu = view;
        view = finder.findRequiredView(source, R.id.view_tea, "field 'viewTea'");
        target.viewTea = view;
        view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
        target.tv2 = (TextView) finder.castView(view, R.id.tv2, "field 'tv2'");
        view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = (TextView) finder.castView(view, R.id.tv1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = (EditText) finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
        target.tv4 = (TextView) finder.castView(view, R.id.tv4, "field 'tv4'");
        view = finder.findRequiredView(source, R.id.iv_phone_delete, "field 'iv_phone_delete'");
        target.iv_phone_delete = (ImageView) finder.castView(view, R.id.iv_phone_delete, "field 'iv_phone_delete'");
        view = finder.findRequiredView(source, R.id.iv_pw_delete, "field 'iv_pw_delete'");
        target.iv_pw_delete = (ImageView) finder.castView(view, R.id.iv_pw_delete, "field 'iv_pw_delete'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the activity's references to its views. After this, any
        // listener that still reads them gets null.
        target.tabStu = null;
        target.tabTea = null;
        target.rgTab = null;
        target.weixin = null;
        target.phoneLogin = null;
        target.rlStu = null;
        target.rlTea = null;
        target.viewStu = null;
        target.viewTea = null;
        target.tv2 = null;
        target.tv1 = null;
        target.etPhone = null;
        target.etPassword = null;
        target.tv4 = null;
        target.iv_phone_delete = null;
        target.iv_pw_delete = null;
    }
}
