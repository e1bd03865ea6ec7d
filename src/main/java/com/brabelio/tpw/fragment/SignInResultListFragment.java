/*
 * Base for the three sign-in statistics tabs. It loads the whole sign-in list of one course in a
 * single request, keeps only the people that the subclass's show accepts, and renders them with
 * avatar, name, school and a state label. Subclasses supply just the filter and a factory that
 * stores offlineId and courseId through args. Each successful response replaces the list, while a
 * failure shows a toast and leaves the previous list in place. Requests are tagged with the
 * fragment and cancelled when its view is destroyed.
 */
package com.brabelio.tpw.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.SignInResultBean;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 签到统计的一页（总人数/已签到/未签到）：加载一节课的签到名单（offline/getSigninStateList），
 * 只显示show()选中的人。state 0为未签到，其他为已签到。
 */
public abstract class SignInResultListFragment extends BaseFragment {

    private List<SignInResultBean.SignInResult> list = new ArrayList<>();
    private BaseAdapter adapter;

    /**
     * Package-private helper, so every subclass's newInstance writes the same keys that
     * onCreateView reads back.
     */
    static Bundle args(String offlineId, String courseId) {
        Bundle bundle = new Bundle();
        bundle.putString("offlineId", offlineId);
        bundle.putString("courseId", courseId);
        return bundle;
    }

    /** 这一页是否显示此人 */
    protected abstract boolean show(SignInResultBean.SignInResult result);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list view is built in code, with no layout file.
        ListView listView = new ListView(activity);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        loadSignInResultDate(getArguments().getString("offlineId"), getArguments().getString("courseId"));
        return listView;
    }

    private void loadSignInResultDate(String offlineId, String courseId) {
        // Asking for page 1 with limitNum 10000 fetches the whole list in one request; there is no
        // paging.
        OkGo.get("http://api.example/offline/getSigninStateList?offlineId=" + offlineId + "&courseId=" + courseId + "&limitPage=1&limitNum=10000")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SignInResultBean bean = new Gson().fromJson(s, SignInResultBean.class);
                        // Only a SUCCESS code with a result rebuilds the list. Other replies leave
                        // it unchanged and show the server message if there is one.
                        if (bean != null && bean.getCode().equals("SUCCESS") && bean.getResult() != null) {
                            list.clear();
                            for (SignInResultBean.SignInResult result : bean.getResult()) {
                                // show decides what each tab holds. Example: for states 0, 1, 0
                                // the not-signed tab keeps two people, the signed tab one, and the
                                // total tab three.
                                if (show(result)) list.add(result);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (bean != null && bean.getMsg() != null) {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("SignInResultFragment", "loadSignInResultDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests still in flight, so a late response does not update an adapter whose
        // list view is gone.
        OkGo.getInstance().cancelTag(this);
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = View.inflate(activity, R.layout.item_fragment_signinresult_xlv, null);
            }
            SignInResultBean.SignInResult result = list.get(position);
            TextView comment_date = (TextView) view.findViewById(R.id.comment_date);
            ((TextView) view.findViewById(R.id.comment_name)).setText(result.getName());
            ((TextView) view.findViewById(R.id.comment_content)).setText(result.getSchool());
            // State 0 is shown in grey as not signed in; any other value is shown in blue as
            // signed in.
            comment_date.setText(result.getState() == 0 ? "未签到" : "已签到");
            comment_date.setTextColor(Color.parseColor(result.getState() == 0 ? "#999999" : "#5286ed"));
            // headPic is a path that is appended to the images host.
            ImageLoaderManager.getInstance().displayImage("http://images.example/" + result.getHeadPic(),
                    (CircleImageView) view.findViewById(R.id.circle_avatar));
            return view;
        }
    }
}
