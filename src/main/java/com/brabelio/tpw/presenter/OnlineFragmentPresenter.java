/*
 * Fetches the six sections of the online home screen: the banner list, home projects, one live
 * entry, and the recommended, VR and hot lists. Each loader sends its own GET tagged with the
 * fragment and parses the reply with Gson. It hands data to the fragment only when the code is
 * SUCCESS and a result is present. Every success and error callback ends by calling stopRefresh
 * with its own method name, so the fragment can tell which of these independent requests have
 * finished, in whatever order they complete.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.bean.OnlineFragCommendBean;
import com.brabelio.tpw.bean.OnlineFragHotBean;
import com.brabelio.tpw.bean.OnlineFragLiveBean;
import com.brabelio.tpw.bean.OnlineFragProjectBean;
import com.brabelio.tpw.bean.OnlineFragVpBean;
import com.brabelio.tpw.bean.OnlineFragVrBean;
import com.brabelio.tpw.fragment.OnlineFragment;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OnlineFragmentPresenter extends BasePresenter<OnlineFragment> {
    private String download_url = "http://203.0.113.10/videos/other/20170220/f0/5c/6c25f9dfcca8c14727364fae9e4f7bb2.f4v";

    public void loadVpDate() {
        GetRequest request = OkGo.get("http://api.example/user/getTopChart");
        request.tag(mView).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("OnlineFragmentPresenter", "loadVpDate_onSuccess=：" + s);
                Gson gson = new Gson();
                OnlineFragVpBean vpBean = gson.fromJson(s, OnlineFragVpBean.class);
                // Gson yields null for an empty body; a null bean skips straight to stopRefresh.
                if (vpBean != null && vpBean.getCode().equals("SUCCESS")) {
                    if (vpBean.getResult() != null) {
                        List<OnlineFragVpBean.Result> result_list = vpBean.getResult();
                        // One item goes to initVpData2, more than one to initVpData, and an empty
                        // list to initVpData3; a null result calls none of them.
                        if (result_list.size() == 1) {
                            //仅有一张图片
                            ((OnlineFragment) mView).initVpData2(result_list);
                        } else if (result_list.size() > 1) {
                            ((OnlineFragment) mView).initVpData(result_list);
                        } else {
                            mView.initVpData3();

                        }

                    }
                } else {
                    // A non-success reply leaves the fragment's banner untouched, and only the
                    // stopRefresh below runs.
                    if (vpBean != null && !vpBean.getCode().equals("SUCCESS") && vpBean.getMsg() != null) {
                    }
                }
                // Reached for every reply that parses, including a null bean, so this section's
                // refresh is ended on each success path.
                mView.stopRefresh("loadVpDate");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("OnlineFragmentPresenter", "loadVpDate_onError=：" + e.toString());
                ToastUtil.showToast("请检查网络");
                // The error path ends the same refresh tag, so a failed request does not leave the
                // fragment waiting for it.
                mView.stopRefresh("loadVpDate");
            }
        });
    }

    public void loadHomeProjectDate() {
        GetRequest request = OkGo.get("http://api.example/online/getHomeProject");
        request.tag(mView).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("OnlineFragmentPresenter", "loadHomeProjectDate_onSuccess=：" + s);
                Gson gson = new Gson();
                OnlineFragProjectBean projectBean = gson.fromJson(s, OnlineFragProjectBean.class);
                if (projectBean != null && projectBean.getCode().equals("SUCCESS")) {
                    // An empty project list is treated like a missing one here, so
                    // initHomeProjectDate is called only with at least one project.
                    if (projectBean.getResult() != null && projectBean.getResult().size() > 0) {
                        List<OnlineFragProjectBean.OnlineFragProjectResult> results = projectBean.getResult();
                        ((OnlineFragment) mView).initHomeProjectDate(results);
                    }
                } else {
                    if (projectBean != null && !projectBean.getCode().equals("SUCCESS") && projectBean.getMsg() != null) {
                    }
                }
                // Called with this loader's own name, as each loader does, so the fragment can
                // tell which section has finished.
                mView.stopRefresh("loadHomeProjectDate");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("OnlineFragmentPresenter", "loadHomeProjectDate_onError=：" + e.toString());
                ToastUtil.showToast("请检查网络");
                mView.stopRefresh("loadHomeProjectDate");
            }
        });
    }

    public void loadLiveDate() {
        // Requests page 1 with one item per page, so at most a single live entry comes back.
        GetRequest request = OkGo.get("http://api.example/live/getLiveList?userid=YOUR_LIVE_USER_ID&limitPage=1&limitNum=1");
        request.tag(mView).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("OnlineFragmentPresenter", "loadLiveDate_onSuccess=：" + s);
                Gson gson = new Gson();
                OnlineFragLiveBean liveBean = gson.fromJson(s, OnlineFragLiveBean.class);
                if (liveBean != null && liveBean.getCode().equals("SUCCESS")) {
                    if (liveBean.getResult() != null) {
                        liveBean.getResult();
                        // Passes the whole bean with the key live, not just its result list; the
                        // commend, vr and hot loaders make the same addXlvData call with their own
                        // keys.
                        mView.addXlvData("live", liveBean);
                    }
                } else {
                    if (liveBean != null && !liveBean.getCode().equals("SUCCESS") && liveBean.getMsg() != null) {
                    }
                }
                mView.stopRefresh("loadLiveDate");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("OnlineFragmentPresenter", "loadLiveDate_onError=：" + e.toString());
                ToastUtil.showToast("请检查网络");
                mView.stopRefresh("loadLiveDate");
            }
        });
    }

    public void loadCommendDate() {
        // Page 1 of six recommended items.
        GetRequest request = OkGo.get("http://api.example/online/getRecommend?limitPage=1&limitNum=6");
        request.tag(mView).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("OnlineFragmentPresenter", "loadCommendDate_onSuccess=：" + s);
                Gson gson = new Gson();
                OnlineFragCommendBean commendBean = gson.fromJson(s, OnlineFragCommendBean.class);
                // Same flow as the live loader, with the key commend.
                if (commendBean != null && commendBean.getCode().equals("SUCCESS")) {
                    if (commendBean.getResult() != null) {
                        commendBean.getResult();
                        mView.addXlvData("commend", commendBean);
                    }
                } else {
                    if (commendBean != null && !commendBean.getCode().equals("SUCCESS") && commendBean.getMsg() != null) {
                    }
                }
                mView.stopRefresh("loadCommendDate");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("OnlineFragmentPresenter", "loadCommendDate_onError=：" + e.toString());
                ToastUtil.showToast("请检查网络");
                mView.stopRefresh("loadCommendDate");
            }
        });
    }

    public void loadVrDate() {
        // Page 1 of at most seven items, with projectFirst and isHot sent as fixed filter values.
        GetRequest request = OkGo.get("http://api.example/online/findAll?projectFirst=2&isHot=0&limitPage=1&limitNum=7");
        request.tag(mView).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("OnlineFragmentPresenter", "loadVrDate_onSuccess=：" + s);
                Gson gson = new Gson();
                OnlineFragVrBean vrBean = gson.fromJson(s, OnlineFragVrBean.class);
                if (vrBean != null && vrBean.getCode().equals("SUCCESS")) {
                    if (vrBean.getResult() != null) {
                        vrBean.getResult();
                        // Delivered under the key vr; an empty result list is still passed on
                        // because only null is checked.
                        mView.addXlvData("vr", vrBean);
                    }
                } else {
                    if (vrBean != null && !vrBean.getCode().equals("SUCCESS") && vrBean.getMsg() != null) {
                    }
                }
                mView.stopRefresh("loadVrDate");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("OnlineFragmentPresenter", "loadVrDate_onError=：" + e.toString());
                ToastUtil.showToast("请检查网络");
                mView.stopRefresh("loadVrDate");
            }
        });
    }

    public void loadHotDate() {
        // Page 1 of six hot items.
        GetRequest request = OkGo.get("http://api.example/online/getHot?limitPage=1&limitNum=6");
        request.tag(mView).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("OnlineFragmentPresenter", "loadHotDate_onSuccess=：" + s);
                Gson gson = new Gson();
                OnlineFragHotBean hotBean = gson.fromJson(s, OnlineFragHotBean.class);
                if (hotBean != null && hotBean.getCode().equals("SUCCESS")) {
                    if (hotBean.getResult() != null) {
                        hotBean.getResult();
                        mView.addXlvData("hot", hotBean);
                    }
                } else {
                    if (hotBean != null && !hotBean.getCode().equals("SUCCESS") && hotBean.getMsg() != null) {
                    }
                }
                mView.stopRefresh("loadHotDate");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("OnlineFragmentPresenter", "loadHotDate_onError=：" + e.toString());
                ToastUtil.showToast("请检查网络");
                // As in every loader, the error path ends the refresh for its own tag after the
                // network toast.
                mView.stopRefresh("loadHotDate");
            }
        });
    }


}
