/*
 * Fills a list of the user's drafts, one row per entry, and lets the user open, edit, select and
 * delete them. getView maps each draft's Chinese type label to a label icon and a numeric type
 * code (1, 2, 3, or 0 for anything else). That code, paired with the draft id, forms the selection
 * key kept in set and is sent as the type parameter when deleting. setManage shows or hides the
 * row checkboxes, selectAll fills or empties set, and deleteAll sends one delete request per
 * selected key. The draft list is shared with the caller and is shrunk in place as the server
 * confirms deletions.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.activity.AnswerOrReplayActivity2;
import com.brabelio.tpw.bean.AddQaBean;
import com.brabelio.tpw.bean.GetDraftsBean;
import com.brabelio.tpw.util.DateFormatUtil;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class MyDraftActivityAdapter extends BaseAdapter {
	private Activity activity;
	private List<GetDraftsBean.ResultEntity> resultEntities;
	/**
	 * When true, every row shows its checkbox; it changes through setManage and is reset by
	 * deleteAll.
	 */
	private boolean ismanage;
	//true,全选，false,不全选
	private boolean isAll;
	//set集合里面存放集合，集合里面存，草稿id和草稿类型
	private Set<List<Integer>> set;
	
	public MyDraftActivityAdapter(Activity activity, List<GetDraftsBean.ResultEntity> resultEntities) {
		this.activity = activity;
		ismanage = false;
		set = new HashSet<>();
		isAll = false;
		this.resultEntities = resultEntities;
		
	}
	
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return resultEntities == null ? 0 : resultEntities.size();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_mydraftactivityadapter, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final GetDraftsBean.ResultEntity resultEntity = resultEntities.get(position);
		//判断精华类型
		final int type;
		// The code chosen here must match the one computed in selectAll and deleteAll, or keys
		// built in one place will not match keys built in another.
		if (resultEntity.getDraftType().equals("心得")) {//心得
			viewHolder.ivJinghua.setImageResource(R.mipmap.label_attainment);
			type = 1;
		} else if (resultEntity.getDraftType().equals("评论")) {//评论
			viewHolder.ivJinghua.setImageResource(R.mipmap.label_answer);
			type = 2;
		} else if (resultEntity.getDraftType().equals("笔记")) {//笔记
			viewHolder.ivJinghua.setImageResource(R.mipmap.label_note);
			type = 3;
		} else {
			viewHolder.ivJinghua.setImageDrawable(null);
			type = 0;
		}
		String kongge = "            ";
		// A draft with an empty title shows its content instead; either text gets the same leading
		// spaces before going through OtherTools.getHtmlText.
		if (resultEntity.getDraftTitle().equals("")) {//没有标题
			viewHolder.tvTitle.setText(OtherTools.getHtmlText(kongge + resultEntity.getDraftContent(),
					activity,
					viewHolder.tvTitle,null,false, false));
		} else {
			viewHolder.tvTitle.setText(OtherTools.getHtmlText(kongge + resultEntity.getDraftTitle(),
					activity,
					viewHolder.tvTitle,null,false, false));
		}
		
		viewHolder.tvTime.setText(DateFormatUtil.format(resultEntity.getCreateTime().getTime()));
		
		
		// The listener is replaced before setChecked below, so any change event that setChecked
		// fires acts on this row's key and not on the draft the recycled view showed before. Keys
		// are compared by content: a fresh list [42, 3] equals the one already in set for draft 42
		// of type 3.
		viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					List<Integer> list1 = new ArrayList<Integer>();
					list1.add(resultEntity.getDraftId());
					list1.add(type);
					set.add(list1);
					// Example: with 5 drafts, checking the fifth distinct key makes the set size 5
					// and marks everything selected.
					if (resultEntities.size() == set.size()) {
						isAll = true;
					}
				} else {
					List<Integer> list2 = new ArrayList<Integer>();
					list2.add(resultEntity.getDraftId());
					list2.add(type);
					set.remove(list2);
					isAll = false;
				}
			}
		});
		
		
		//处理checkbox文字话复用产生的bug
		List<Integer> integers = new ArrayList<Integer>();
		// The checkbox state comes from set, not from the recycled view, so a reused row shows the
		// selection of the draft it now holds.
		integers.add(resultEntity.getDraftId());
		integers.add(type);
		if (set.contains(integers)) {
			viewHolder.cb.setChecked(true);
		} else {
			viewHolder.cb.setChecked(false);
		}
		
		if (ismanage) {
			viewHolder.cb.setVisibility(View.VISIBLE);
		} else {
			viewHolder.cb.setVisibility(View.GONE);
		}
		
		
		//列表里面 条目的编辑按钮
		viewHolder.ivEditor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The extras depend on the type: which is 7, 1 or 5 for the three known labels and
				// stays -1 otherwise, in which case only title, content and which are sent.
				Intent intent2 = new Intent(activity, AnswerOrReplayActivity.class);
				intent2.putExtra("title", resultEntity.getDraftTitle());
				intent2.putExtra("content", resultEntity.getDraftContent());
				int which = -1;
				if (resultEntity.getDraftType().equals("心得")) {
					which  = 7;
					// Here offlineId travels as a String built from the id.
					intent2.putExtra("offlineId", "" + resultEntity.getAllId());
					intent2.putExtra("draftId", resultEntity.getDraftId());
				} else if (resultEntity.getDraftType().equals("评论")) {
					which  = 1;
					intent2.putExtra("qaId", resultEntity.getAllId());
					intent2.putExtra("draftId", resultEntity.getDraftId());
				}else if (resultEntity.getDraftType().equals("笔记")) {
					which  = 5;
					intent2.putExtra("type", resultEntity.getLineType());
					intent2.putExtra("lineId", resultEntity.getAllId());
					intent2.putExtra("noteId", resultEntity.getDraftId());
				}
				intent2.putExtra("which", which);
				activity.startActivity(intent2);
			}
		});
		
		//列表里面 条目的删除按钮
		viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is sent until the user confirms; the negative button only closes the
				// dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setMessage("删除后将不可恢复，是否确认删除?");
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The request carries the draft id and the type code computed for this
						// row.
						OkGo.get("http://app.example/user/delDrafts")
								.tag(this)
								.params("id", resultEntity.getDraftId())
								.params("type", type)
								.execute(new StringCallback() {
									@Override
									public void onSuccess(String s, Call call, Response response) {
										
										try {
											Gson gson = new Gson();
											AddQaBean addQaBean = gson.fromJson(s, AddQaBean.class);
											// A body that fails to parse or has no code lands in
											// the catch below, which only prints the stack trace
											// and leaves the list unchanged.
											if (addQaBean.getCode().equals("SUCCESS")) {
												// The key is dropped from set too, so a removed
												// draft no longer counts as selected in the size
												// check.
												List<Integer> list3 = new ArrayList<Integer>();
												list3.add(resultEntity.getDraftId());
												list3.add(type);
												set.remove(list3);
												// This removes the draft bound to the row, whatever
												// its current position.
												resultEntities.remove(resultEntity);
												notifyDataSetChanged();
												ToastUtil.showToast("操作成功");
											} else {
												ToastUtil.showToast("操作失败");
											}
											
										} catch (Exception e) {
											e.printStackTrace();
										}
										
									}
									
									@Override
									public void onError(Call call, Response response, Exception e) {
										super.onError(call, response, e);
										ToastUtil.showToast("操作失败");
									}
								});
						
					}
				});
				builder.show();
				
				
			}
		});
		
		//条目的点击事件
		viewHolder.llClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Same extras as the edit button, but this opens AnswerOrReplayActivity2, which reads
				// offlineId as an int.
				Intent intent2 = new Intent(activity, AnswerOrReplayActivity2.class);
				intent2.putExtra("title", resultEntity.getDraftTitle());
				intent2.putExtra("content", resultEntity.getDraftContent());
				int which = -1;
				if (resultEntity.getDraftType().equals("心得")) {
					which  = 7;
					intent2.putExtra("offlineId", resultEntity.getAllId());
					intent2.putExtra("draftId", resultEntity.getDraftId());
				} else if (resultEntity.getDraftType().equals("评论")) {
					which  = 1;
					intent2.putExtra("qaId", resultEntity.getAllId());
					intent2.putExtra("draftId", resultEntity.getDraftId());
				}else if (resultEntity.getDraftType().equals("笔记")) {
					which  = 5;
					intent2.putExtra("type", resultEntity.getLineType());
					intent2.putExtra("lineId", resultEntity.getAllId());
					intent2.putExtra("noteId", resultEntity.getDraftId());
				}
				intent2.putExtra("which", which);
				activity.startActivity(intent2);
			}
		});
		
		return convertView;
	}
	
	//列表item
	static
	class ViewHolder {
		@Bind(R.id.cb)
		CheckBox cb;
		@Bind(R.id.tv_title)
		TextView tvTitle;
		@Bind(R.id.iv_jinghua)
		ImageView ivJinghua;
		@Bind(R.id.tv_time)
		TextView tvTime;
		@Bind(R.id.iv_editor)
		ImageView ivEditor;
		@Bind(R.id.iv_delete)
		ImageView ivDelete;
		@Bind(R.id.ll_click)
		LinearLayout llClick;
		
		ViewHolder(View view) {
			// Fills the annotated fields from view through the matching ViewBinder; getView stores
			// the holder as the view's tag so a recycled view skips this lookup.
			ButterKnife.bind(this, view);
		}
	}
	
	
	//--------------------------------------------------------------------------------------------------
	//设置是否出现多选框
	public void setManage(boolean afterManage) {
		// notifyDataSetChanged makes getView run again for visible rows, which is where the
		// checkbox visibility is applied.
		ismanage = afterManage;
		notifyDataSetChanged();
	}
	
	//得到是否出现多选框
	public boolean getManage() {
		return ismanage;
	}
	
	
	//全选
	public void selectAll() {
		// Acts as a toggle: the first call selects every draft, the next one clears set. Drafts
		// sharing an id and type collapse into a single key, so set can end up smaller than the
		// list.
		isAll = !isAll;
		if (isAll) {
			for (GetDraftsBean.ResultEntity resultEntity : resultEntities) {
				List<Integer> list = new ArrayList<Integer>();
				list.add(resultEntity.getDraftId());
				if (resultEntity.getDraftType().equals("心得")) {//心得
					list.add(1);
				} else if (resultEntity.getDraftType().equals("评论")) {//评论
					list.add(2);
				} else if (resultEntity.getDraftType().equals("笔记")) {//笔记
					list.add(3);
				} else {
					list.add(0);
				}
				set.add(list);
			}
		} else {
			set.clear();
		}
		// Redrawing makes each row re-read its checked state from set.
		notifyDataSetChanged();
	}
	
	
	//删除所有的
	public void deleteAll() {
		// For each key, the list is scanned for a draft with the same id and type code, and one
		// delete request is sent for it; a key with no matching draft sends nothing.
		for (final List<Integer> list : set) {
			for (int j = 0; j <resultEntities.size(); j++) {
				final GetDraftsBean.ResultEntity draft = resultEntities.get(j);
				int type = 0;
				if (draft.getDraftType().equals("心得")) {//心得
					type = 1;
				} else if (draft.getDraftType().equals("评论")) {//评论
					type = 2;
				} else if (draft.getDraftType().equals("笔记")) {//笔记
					type = 3;
				} else {
					type = 0;
				}
				if (draft.getDraftId() ==   list.get(0) && type ==  list.get(1)) {
					
					OkGo.get("http://app.example/user/delDrafts")
							.tag(this)
							.params("id", draft.getDraftId())
							.params("type", type)
							.execute(new StringCallback() {
								@Override
								public void onSuccess(String s, Call call, Response response) {
									
									try {
										Gson gson = new Gson();
										AddQaBean addQaBean = gson.fromJson(s, AddQaBean.class);
										if (addQaBean.getCode().equals("SUCCESS")) {
											resultEntities.remove(draft);
											notifyDataSetChanged();
										} else {
											ToastUtil.showToast("操作失败");
										}
										
									} catch (Exception e) {
										e.printStackTrace();
									}
									
								}
								
								@Override
								public void onError(Call call, Response response, Exception e) {
									super.onError(call, response, e);
									ToastUtil.showToast("操作失败");
								}
							});
					
					
					
					// The row is removed locally only once the server confirms, in the callback.
					// The break stops the scan, so each key removes at most one row.
					break;
				}
			}
		
		}
		//清空set集合
		set.clear();
		// The selection and manage mode are reset right after the requests are sent, without
		// waiting for the responses, which arrive later and each redraw the list on success.
		isAll = false;
		
		
		ismanage = false;
		//通知界面更新
		
		notifyDataSetChanged();
	}
	
	
	
	
	
}
