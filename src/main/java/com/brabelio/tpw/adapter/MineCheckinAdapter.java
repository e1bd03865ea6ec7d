/*
 * Binds a list of check-in records to list rows, each showing a cover image fetched by Glide, the
 * title, the time string and a colored review-state label with an icon. getView reuses recycled
 * rows through a ViewHolder kept in the view's tag, fills it from the record at that position, and
 * sets a click listener that starts the detail activity with that record's ids and state. The
 * adapter keeps the caller's list by reference, so changes to that list show after
 * notifyDataSetChanged.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.MineCheckinDetailActivity;
import com.brabelio.tpw.bean.MineCheckinBean;

import java.util.List;

public class MineCheckinAdapter extends BaseAdapter {
	
	/**
	 * Serves as the context for inflating rows, for Glide, for loading the state icons and for
	 * starting the detail screen.
	 */
	private Activity activity;
	
	//用于保存服务器返回List集合
	private List<MineCheckinBean.MineCheckin> results;

	public MineCheckinAdapter(Activity activity, List<MineCheckinBean.MineCheckin> results) {
		this.activity=activity;
		this.results=results;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
			// A null convertView means no recycled row is available, so the layout is inflated and
			// its child views are looked up once and cached in the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView=View.inflate(activity, R.layout.item_mine_checkin_xlv, null);
				holder.train_bj=(ImageView) convertView.findViewById(R.id.train_bj);
				holder.train_name=(TextView) convertView.findViewById(R.id.train_name);
				holder.train_time=(TextView) convertView.findViewById(R.id.train_time);
				holder.project_state=(TextView) convertView.findViewById(R.id.project_state);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			// Any exception while binding is printed and the row is still returned, possibly still
			// holding values from the record it showed before.
			try {
				
				final MineCheckinBean.MineCheckin mineCheckin = results.get(position);
				// 设置封面
				Glide.with(activity).load("https://www.training-portal.example/images/"+mineCheckin.getTitlePic()).placeholder(R.mipmap.icon_zhanwei2).into(holder.train_bj);
				// 设置标题
				holder.train_name.setText(mineCheckin.getTitle());
				//开班时间
				holder.train_time.setText(mineCheckin.getOfflineTime());
				//报名状态
				if (mineCheckin.getSuccessState()==2){
					// State 2 is rejected, 1 accepted and 0 pending; any other value matches no
					// branch and leaves the label, color and icon as they were on a recycled row.
					holder.project_state.setText("审核不通过");
					holder.project_state.setTextColor(Color.parseColor("#EB4941"));
					Drawable dra=activity.getResources().getDrawable(R.mipmap.project_state_fail);
					holder.project_state.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
				}else if (mineCheckin.getSuccessState()==1){
					holder.project_state.setText("报名成功");
					holder.project_state.setTextColor(Color.parseColor("#74D473"));
					Drawable dra=activity.getResources().getDrawable(R.mipmap.project_state_succ);
					holder.project_state.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
				}else if (mineCheckin.getSuccessState()==0){
					holder.project_state.setText("待审核");
					holder.project_state.setTextColor(Color.parseColor("#E2C13C"));
					Drawable dra=activity.getResources().getDrawable(R.mipmap.project_checking);
					holder.project_state.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
				}
				// The listener is set again on every bind so it captures the record now shown, not
				// the one a recycled row held before.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity,
								MineCheckinDetailActivity.class);
						intent.putExtra("offlineId", mineCheckin.getOfflineId());
						intent.putExtra("successState", mineCheckin.getSuccessState());
						// Appending an empty string sends the user info id as a String extra,
						// while offlineId and successState keep their own types.
						intent.putExtra("userinfo", mineCheckin.getUserInfoId()+"");
						activity.startActivity(intent);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		return convertView;
	}

	public class ViewHolder {
		private ImageView train_bj;
		private TextView train_time;
		private TextView train_name;
		private TextView project_state;
	}


}
