/*
 * Binds the views of the inflated profile layout to the fields of a MineFragment and routes their
 * clicks to its single onClick method. ButterKnife.bind in the fragment's onCreateView runs bind.
 * Each view is looked up by ID under the given source root, cast to its field type, and stored on
 * the target. Eighteen of the views also get a debouncing click listener. ButterKnife.unbind in
 * onDestroyView runs unbind, which clears the same 29 fields so the fragment stops holding the old
 * view tree.
 */
package com.brabelio.tpw.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.CircleImageView;

/**
 * T is bounded by MineFragment so the binder can assign the fragment's package-private view fields
 * directly, which only works while both classes share this package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run one after another against source, the root view passed to ButterKnife.bind. A
   * required ID that is absent, or whose view cannot be cast to the field's type, throws with the
   * quoted description, so a layout edit that drops or retypes one of these IDs fails here at bind
   * time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView call overwrites it.
    View view;
    // The description names both the field and the method because this view feeds both, and it
    // appears in the error message if the lookup fails.
    view = finder.findRequiredView(source, R.id.iv_cir, "field 'ivCir' and method 'onClick'");
    target.ivCir = finder.castView(view, R.id.iv_cir, "field 'ivCir'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main
    // thread's next frame, so a rapid double tap on one row cannot open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which tells the views apart by
        // view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_text_name, "field 'myTextName' and method 'onClick'");
    target.myTextName = finder.castView(view, R.id.my_text_name, "field 'myTextName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onClick'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onClick'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The label inside each row is bound without a listener; only the enclosing RelativeLayout
    // gets one, and the same pair pattern repeats for each row below.
    view = finder.findRequiredView(source, R.id.tv_dangan, "field 'tvDangan'");
    target.tvDangan = finder.castView(view, R.id.tv_dangan, "field 'tvDangan'");
    view = finder.findRequiredView(source, R.id.rl_dangan, "field 'rlDangan' and method 'onClick'");
    target.rlDangan = finder.castView(view, R.id.rl_dangan, "field 'rlDangan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wenda, "field 'tvWenda'");
    target.tvWenda = finder.castView(view, R.id.tv_wenda, "field 'tvWenda'");
    view = finder.findRequiredView(source, R.id.rl_wenda, "field 'rlWenda' and method 'onClick'");
    target.rlWenda = finder.castView(view, R.id.rl_wenda, "field 'rlWenda'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_biji, "field 'tvBiji'");
    target.tvBiji = finder.castView(view, R.id.tv_biji, "field 'tvBiji'");
    view = finder.findRequiredView(source, R.id.rl_biji, "field 'rlBiji' and method 'onClick'");
    target.rlBiji = finder.castView(view, R.id.rl_biji, "field 'rlBiji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_caogao, "field 'tvCaogao'");
    target.tvCaogao = finder.castView(view, R.id.tv_caogao, "field 'tvCaogao'");
    view = finder.findRequiredView(source, R.id.rl_caogao, "field 'rlCaogao' and method 'onClick'");
    target.rlCaogao = finder.castView(view, R.id.rl_caogao, "field 'rlCaogao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xiazai, "field 'tvXiazai'");
    target.tvXiazai = finder.castView(view, R.id.tv_xiazai, "field 'tvXiazai'");
    view = finder.findRequiredView(source, R.id.rl_xiazai, "field 'rlXiazai' and method 'onClick'");
    target.rlXiazai = finder.castView(view, R.id.rl_xiazai, "field 'rlXiazai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xiaoxi, "field 'tvXiaoxi'");
    target.tvXiaoxi = finder.castView(view, R.id.tv_xiaoxi, "field 'tvXiaoxi'");
    view = finder.findRequiredView(source, R.id.rl_xiaoxi, "field 'rlXiaoxi' and method 'onClick'");
    target.rlXiaoxi = finder.castView(view, R.id.rl_xiaoxi, "field 'rlXiaoxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shezhi, "field 'tvShezhi'");
    target.tvShezhi = finder.castView(view, R.id.tv_shezhi, "field 'tvShezhi'");
    view = finder.findRequiredView(source, R.id.rl_shezhi, "field 'rlShezhi' and method 'onClick'");
    target.rlShezhi = finder.castView(view, R.id.rl_shezhi, "field 'rlShezhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fankui, "field 'tvFankui'");
    target.tvFankui = finder.castView(view, R.id.tv_fankui, "field 'tvFankui'");
    view = finder.findRequiredView(source, R.id.rl_fankui, "field 'rlFankui' and method 'onClick'");
    target.rlFankui = finder.castView(view, R.id.rl_fankui, "field 'rlFankui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two counters and the background image are display-only and get no listener, so they
    // never reach onClick.
    view = finder.findRequiredView(source, R.id.tv_fansnum, "field 'tvFansnum'");
    target.tvFansnum = finder.castView(view, R.id.tv_fansnum, "field 'tvFansnum'");
    view = finder.findRequiredView(source, R.id.tv_attentionnum, "field 'tvAttentionnum'");
    target.tvAttentionnum = finder.castView(view, R.id.tv_attentionnum, "field 'tvAttentionnum'");
    view = finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.iv_background, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.rl_saoyisao, "field 'rlSaoyisao' and method 'onClick'");
    target.rlSaoyisao = finder.castView(view, R.id.rl_saoyisao, "field 'rlSaoyisao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onClick'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onClick'");
    target.ivChange = finder.castView(view, R.id.iv_change, "field 'ivChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sao_checkin, "field 'rlSaoCheckin' and method 'onClick'");
    target.rlSaoCheckin = finder.castView(view, R.id.rl_sao_checkin, "field 'rlSaoCheckin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_checkin, "field 'rlMineCheckin' and method 'onClick'");
    target.rlMineCheckin = finder.castView(view, R.id.rl_mine_checkin, "field 'rlMineCheckin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_train, "field 'rlMineTrain' and method 'onClick'");
    target.rlMineTrain = finder.castView(view, R.id.rl_mine_train, "field 'rlMineTrain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared, in the same set bind assigned. The fragment checks
   * myTextName for null to tell that its view is gone.
   */
  @Override public void unbind(T target) {
    target.ivCir = null;
    target.myTextName = null;
    target.tvFans = null;
    target.tvAttention = null;
    target.tvDangan = null;
    target.rlDangan = null;
    target.tvWenda = null;
    target.rlWenda = null;
    target.tvBiji = null;
    target.rlBiji = null;
    target.tvCaogao = null;
    target.rlCaogao = null;
    target.tvXiazai = null;
    target.rlXiazai = null;
    target.tvXiaoxi = null;
    target.rlXiaoxi = null;
    target.tvShezhi = null;
    target.rlShezhi = null;
    target.tvFankui = null;
    target.rlFankui = null;
    target.tvFansnum = null;
    target.tvAttentionnum = null;
    target.ivBackground = null;
    target.rlSaoyisao = null;
    target.tvChange = null;
    target.ivChange = null;
    target.rlSaoCheckin = null;
    target.rlMineCheckin = null;
    target.rlMineTrain = null;
  }
}
