package com.brabelio.tpw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brabelio.tpw.util.GMZSharedPreference;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

/**
 * The launcher. It puts the stored token back as the common "token" header, then opens
 * AdminActivity2 for a logged-in admin and MainActivity for everyone else; a guest's Mine tab
 * leads to the login.
 */
public class WelcomeUI extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = GMZSharedPreference.getTooken(this);
        if (!TextUtils.isEmpty(token)) {
            OkGo.getInstance().addCommonHeaders(new HttpHeaders("token", token));
        }
        // A logout sets userId to 0 but keeps userRole, so userId decides first.
        if (GMZSharedPreference.getUserId(this) != 0 && GMZSharedPreference.getUserRole(this) == 3) {
            startActivity(new Intent(this, AdminActivity2.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
