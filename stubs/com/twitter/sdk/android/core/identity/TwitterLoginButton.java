// Stand-in for Twitter Kit's login button (twitter-core), which is not available here.
// A plain button: a click starts a plain intent (action ACTION_LOGIN, no component) for result with request
// code REQUEST_CODE (140) from the button's activity. The activity hands the result to onActivityResult, which
// reads the session from plain extras of the result intent:
//   "userId"   (long; an int or a numeric String is read too) required: without it the callback's failure runs
//   "userName" (String) the user's screen name
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {

    public static final String ACTION_LOGIN = "com.twitter.sdk.android.core.identity.LOGIN";
    public static final int REQUEST_CODE = 140;
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_USER_NAME = "userName";

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        this(context, null);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getContext();
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                ((Activity) context).startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // resultCode is ignored, so a cancelled result that carries a userId still succeeds,
        // unlike Twitter Kit, which fails a cancelled sign-in.
        if (data != null && data.hasExtra(EXTRA_USER_ID)) {
            long userId = Long.parseLong(String.valueOf(data.getExtras().get(EXTRA_USER_ID)));
            callback.success(new Result<>(new TwitterSession(userId, data.getStringExtra(EXTRA_USER_NAME))));
        } else {
            callback.failure(new TwitterException("the sign-in result carries no session"));
        }
    }
}
