/*
 * Lists the classes of one offline event with their member counts and opens the division screen
 * for a chosen class. Each onResume refetches the list for the "offlineId" extra through OkGo and
 * Gson, and bindData replaces the ListView adapter with a new MyAdapter over the result. Tapping a
 * row collects every class with a non-zero offlineClassId as a possible target. Those lists, plus
 * the tapped class's id, name, member count and event id, are passed to AdminToDivideActivity.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.GetDivideClassesBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AdminDivideActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.lv)
    ListView lv;


    /**
     * Taken from the "offlineId" string extra in initView and sent as the query parameter on every
     * fetch.
     */
    private String offlineId;


    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
        tvTitle.setText("分班页面");

        offlineId=getIntent().getStringExtra("offlineId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView refreshes the counts each time the screen resumes,
        // including on return from the division screen.
        getData();
    }

    private void getData() {
        OkGo.get("http://tpw.example/offline/getDivideClasses")
                .tag(activity)
                .params("offlineId",offlineId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any exception during parsing or binding is only printed, which leaves
                        // the list as it was.
                        try {
                            GetDivideClassesBean bean = new Gson().fromJson(s, GetDivideClassesBean.class);
                            bindData(bean.getResult());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void bindData(List<GetDivideClassesBean.ResultEntity> result) {
        lv.setAdapter(new MyAdapter(result));
    }

    /**
     * Holds the list it was given. getItem and getItemId return fixed values, so rows read their
     * data by position directly from result.
     */
    class MyAdapter extends BaseAdapter {

        private List<GetDivideClassesBean.ResultEntity> result;

        public MyAdapter(List<GetDivideClassesBean.ResultEntity> result) {
            this.result = result;
        }

        @Override
        public int getCount() {
            // The row count is the size of the server list, so an empty list yields an empty
            // ListView.
            return result.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and its ViewHolder stored in the tag only when no recycled
            // view is offered. Otherwise the holder is read back from the recycled view's tag.
            if (convertView == null){
                convertView=View.inflate(activity, R.layout.item_admindivideactivityadapter,null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final GetDivideClassesBean.ResultEntity resultEntity = result.get(position);

            // The label is the class name followed by its member count in parentheses; for
            // example, a class "A" with 12 members shows "A (12)".
            viewHolder.tv.setText(resultEntity.getClassName()+" ("+resultEntity.getUserCount()+")");

            // The listener is set again on every getView call, so a recycled row always opens the
            // class now at its position, captured as the final resultEntity.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 可作为分班目标的班级（班级id不为0）
                    List<String> couldDivideClassName=new ArrayList<String>();
                    List<Integer> couldDivideClassId=new ArrayList<Integer>();

                    for (GetDivideClassesBean.ResultEntity entity : result) {
                        // Entries with offlineClassId 0 are left out of the targets. For ids 0, 3
                        // and 5, the lists hold only classes 3 and 5, and the tapped class is
                        // included whenever its id is non-zero.
                        if (entity.getOfflineClassId()!=0){
                            couldDivideClassName.add(entity.getClassName());
                            couldDivideClassId.add(entity.getOfflineClassId());
                        }
                    }

                    Intent intent = new Intent(AdminDivideActivity.this.activity, AdminToDivideActivity.class);
                    intent.putExtra("offlineId",resultEntity.getOfflineId());
                    intent.putExtra("classId",resultEntity.getOfflineClassId());
                    intent.putExtra("className",resultEntity.getClassName());
                    intent.putExtra("userCount",resultEntity.getUserCount());
                    // Both casts hold because the lists were created as ArrayList just above. The
                    // name and id lists stay index-aligned.
                    intent.putStringArrayListExtra("couldDivideClassName", (ArrayList<String>) couldDivideClassName);
                    intent.putIntegerArrayListExtra("couldDivideClassId", (ArrayList<Integer>) couldDivideClassId);
                    startActivity(intent);
                }
            });

            return convertView;
        }

        class ViewHolder{

            @Bind(R.id.tv)
            TextView tv;
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_admindivide;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }



}
