/*
 * Binds the seven widget fields of an AdminQrActivity to views looked up by resource id in the
 * given source, and clears them again on unbind. bind handles each field in two steps:
 * findRequiredView locates the view, then castView converts it to the field's declared type.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class AdminQrActivity$$ViewBinder<T extends com.brabelio.tpw.activity.AdminQrActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the source layout. If one is absent, findRequiredView fails and reports
   * the quoted field description, so all seven ids are required.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.train_name, "field 'trainName'");
    target.trainName = finder.castView(view, R.id.train_name, "field 'trainName'");
    view = finder.findRequiredView(source, R.id.train_time, "field 'trainTime'");
    target.trainTime = finder.castView(view, R.id.train_time, "field 'trainTime'");
    view = finder.findRequiredView(source, R.id.train_address, "field 'trainAddress'");
    target.trainAddress = finder.castView(view, R.id.train_address, "field 'trainAddress'");
    view = finder.findRequiredView(source, R.id.checkin_qr_code, "field 'checkinQrCode'");
    target.checkinQrCode = finder.castView(view, R.id.checkin_qr_code, "field 'checkinQrCode'");
  }

  /**
   * Nulls exactly the seven fields that bind assigned, so the target keeps no references to the
   * released views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.save = null;
    target.trainName = null;
    target.trainTime = null;
    target.trainAddress = null;
    target.checkinQrCode = null;
  }
}
