/*
 * Connects the views of a CheckinInfoActivity layout to that activity's annotated fields through
 * ButterKnife, and later releases them. bind looks up each required view in the source by its
 * resource id and casts it to the field's declared type. unbind sets the same fields back to null.
 * Both methods cover the same fifteen fields, so adding or removing a bound field means changing
 * both.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.CircleImageView;

/**
 * The type bound T lets one binder serve CheckinInfoActivity and any subclass, since it only
 * writes fields declared on CheckinInfoActivity.
 */
public class CheckinInfoActivity$$ViewBinder<T extends CheckinInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched and then cast. The quoted text names the field, so a missing id or a view
   * of the wrong type fails with an error that points at that field instead of leaving it null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.train_projet_name, "field 'trainProjetName'");
    target.trainProjetName = finder.castView(view, R.id.train_projet_name, "field 'trainProjetName'");
    view = finder.findRequiredView(source, R.id.tv_train_projet_time, "field 'tvTrainProjetTime'");
    target.tvTrainProjetTime = finder.castView(view, R.id.tv_train_projet_time, "field 'tvTrainProjetTime'");
    view = finder.findRequiredView(source, R.id.tv_train_projet_address, "field 'tvTrainProjetAddress'");
    target.tvTrainProjetAddress = finder.castView(view, R.id.tv_train_projet_address, "field 'tvTrainProjetAddress'");
    view = finder.findRequiredView(source, R.id.iv_cir, "field 'ivCir'");
    target.ivCir = finder.castView(view, R.id.iv_cir, "field 'ivCir'");
    view = finder.findRequiredView(source, R.id.stu_name, "field 'stuName'");
    target.stuName = finder.castView(view, R.id.stu_name, "field 'stuName'");
    view = finder.findRequiredView(source, R.id.stu_phone, "field 'stuPhone'");
    target.stuPhone = finder.castView(view, R.id.stu_phone, "field 'stuPhone'");
    view = finder.findRequiredView(source, R.id.stu_sex, "field 'stuSex'");
    target.stuSex = finder.castView(view, R.id.stu_sex, "field 'stuSex'");
    view = finder.findRequiredView(source, R.id.stu_nation, "field 'stuNation'");
    target.stuNation = finder.castView(view, R.id.stu_nation, "field 'stuNation'");
    view = finder.findRequiredView(source, R.id.stu_birthday, "field 'stuBirthday'");
    target.stuBirthday = finder.castView(view, R.id.stu_birthday, "field 'stuBirthday'");
    view = finder.findRequiredView(source, R.id.stu_address, "field 'stuAddress'");
    target.stuAddress = finder.castView(view, R.id.stu_address, "field 'stuAddress'");
    view = finder.findRequiredView(source, R.id.stu_school, "field 'stuSchool'");
    target.stuSchool = finder.castView(view, R.id.stu_school, "field 'stuSchool'");
    view = finder.findRequiredView(source, R.id.stu_position, "field 'stuPosition'");
    target.stuPosition = finder.castView(view, R.id.stu_position, "field 'stuPosition'");
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = finder.castView(view, R.id.check, "field 'check'");
  }

  /**
   * After this, every bound field reads as null. Code that runs later on the activity must
   * therefore not touch these views, and the activity no longer holds the view tree.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.trainProjetName = null;
    target.tvTrainProjetTime = null;
    target.tvTrainProjetAddress = null;
    target.ivCir = null;
    target.stuName = null;
    target.stuPhone = null;
    target.stuSex = null;
    target.stuNation = null;
    target.stuBirthday = null;
    target.stuAddress = null;
    target.stuSchool = null;
    target.stuPosition = null;
    target.check = null;
  }
}
