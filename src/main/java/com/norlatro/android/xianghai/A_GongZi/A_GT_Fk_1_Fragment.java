/*
 * Fragment that inflates a feedback page and can post a feedback record to the server. getdate3
 * builds the request from the app-wide base URL and user token. It takes the detail text and image
 * list from static members of A_GT_FK_Activity and sends them as a POST with xUtils. Failures are
 * only logged.
 */
package com.norlatro.android.xianghai.A_GongZi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_GT_Fk_1_Fragment extends Fragment {
    private String mess;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.a_gt_fk_one,container,false);

        return  view;
    }


    public void setMess(String mess){
        this.mess=mess;
    }


    /**
     * Needs the fragment to be attached, since the application object is reached through
     * getActivity(), which is null when the fragment is detached.
     */
    public void getdate3() {
        String url = ((application) this.getActivity().getApplicationContext()).getUrl_wo()+"/api/SYS_CompanyMessage/Feedback";
        RequestParams param = new RequestParams(url);
        // Five-second connection timeout, given in milliseconds.
        param.setConnectTimeout(5000);
        String token = ((application) this.getActivity().getApplicationContext()).getUser_token();
        // The token travels in the user-token header rather than among the form parameters.
        param.addHeader("user-token", token);
        // Feedback type and title are fixed values; only the detail text and image list vary per
        // call.
        param.addParameter("FeedbackType", "软件问题");
        param.addParameter("FeedbackTitle","功能BUG" );
        param.addParameter("FeedbackDetail", A_GT_FK_Activity.getTex());
        param.addParameter("ImageList", A_GT_FK_Activity.result_type);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                Gson gson = new Gson();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged with the exception message; there is no retry and no
                // notice to the user.
                Log.i("6666666666666666","错误"+ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
