/*
 * Binds the sign-in screen's views into its activity fields and releases them again. bind looks up
 * each of seventeen layout ids in the source, casts each view to the declared type of its field
 * and stores it on the target. unbind sets the same seventeen fields back to null. The ids here
 * must match the @Bind annotations on the activity, because every lookup is a required one.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

/**
 * The bound type is generic so that a subclass of the activity can reuse this binder. It writes
 * the activity's fields directly, so those fields must not be private.
 */
public class OfflineDetailSignInActivity$$ViewBinder<T extends com.brabelio.tpw.activity.OfflineDetailSignInActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error that names the quoted field when an id is absent from
     * source. A layout missing any of these ids therefore stops binding at that id instead of
     * leaving a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup. Each view is cast and stored before the next
        // lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // castView infers the target type from the field being assigned. A view of another class
        // under this id fails here, and the error names the same field.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.signin_name_tv, "field 'signinNameTv'");
        target.signinNameTv = finder.castView(view, R.id.signin_name_tv, "field 'signinNameTv'");
        view = finder.findRequiredView(source, R.id.signin_time_tv, "field 'signinTimeTv'");
        target.signinTimeTv = finder.castView(view, R.id.signin_time_tv, "field 'signinTimeTv'");
        view = finder.findRequiredView(source, R.id.signin_address_tv, "field 'signinAddressTv'");
        target.signinAddressTv = finder.castView(view, R.id.signin_address_tv, "field 'signinAddressTv'");
        view = finder.findRequiredView(source, R.id.signIn_success, "field 'signInSuccess'");
        target.signInSuccess = finder.castView(view, R.id.signIn_success, "field 'signInSuccess'");
        view = finder.findRequiredView(source, R.id.signIn_logo, "field 'signInLogo'");
        target.signInLogo = finder.castView(view, R.id.signIn_logo, "field 'signInLogo'");
        view = finder.findRequiredView(source, R.id.bottom_rl, "field 'bottomRl'");
        target.bottomRl = finder.castView(view, R.id.bottom_rl, "field 'bottomRl'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.signin_data_tv, "field 'signin_data_tv'");
        target.signin_data_tv = finder.castView(view, R.id.signin_data_tv, "field 'signin_data_tv'");
        view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rl_nodata'");
        target.rl_nodata = finder.castView(view, R.id.rl_nodata, "field 'rl_nodata'");
        view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
        target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
        view = finder.findRequiredView(source, R.id.rl_default, "field 'rl_default'");
        target.rl_default = finder.castView(view, R.id.rl_default, "field 'rl_default'");
        view = finder.findRequiredView(source, R.id.iv_nodata_icon, "field 'iv_nodata_icon'");
        target.iv_nodata_icon = finder.castView(view, R.id.iv_nodata_icon, "field 'iv_nodata_icon'");
        view = finder.findRequiredView(source, R.id.tv_nodata_nonet, "field 'tv_nodata_nonet'");
        target.tv_nodata_nonet = finder.castView(view, R.id.tv_nodata_nonet, "field 'tv_nodata_nonet'");
        view = finder.findRequiredView(source, R.id.rl_nolocation, "field 'rl_nolocation'");
        target.rl_nolocation = finder.castView(view, R.id.rl_nolocation, "field 'rl_nolocation'");
        view = finder.findRequiredView(source, R.id.tv_open_location, "field 'tv_open_location'");
        target.tv_open_location = finder.castView(view, R.id.tv_open_location, "field 'tv_open_location'");
    }

    /**
     * Clears every reference that bind set, so the activity holds no views after teardown. The
     * views themselves are not touched, so a second call does no harm.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.signinNameTv = null;
        target.signinTimeTv = null;
        target.signinAddressTv = null;
        target.signInSuccess = null;
        target.signInLogo = null;
        target.bottomRl = null;
        target.tvRight = null;
        target.signin_data_tv = null;
        target.rl_nodata = null;
        target.tv_nodata = null;
        target.rl_default = null;
        target.iv_nodata_icon = null;
        target.tv_nodata_nonet = null;
        target.rl_nolocation = null;
        target.tv_open_location = null;
    }
}
