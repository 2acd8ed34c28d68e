/*
 * Shows the signed-in Google account's email and avatar and starts login when tapped. init
 * inflates the views, registers this with CallbackRegistry for sign-in results and fills the views
 * from the last signed-in account. onSignInSuccess fills them again and shows a toast, while
 * onSignInFailure only shows a toast.
 */
package com.dratalix.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.dratalix.R;

import app.ads.AppSettings;
import app.ads.CallbackRegistry;
import app.ads.GoogleSignInHelper;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;

public class SignInView extends RelativeLayout implements View.OnClickListener, GoogleSignInHelper.SignInCallback {
    private RelativeLayout signInLayout;
    private TextView nameText;
    private ImageView avatar;
    private Context context;

    public SignInView(Context context) {
        this(context, null);
    }

    public SignInView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_sign_in, this);
        avatar = findViewById(R.id.sign_in_image);
        nameText = findViewById(R.id.sign_in_name);
        signInLayout = findViewById(R.id.sign_in_layout);
        signInLayout.setOnClickListener(this);
        CallbackRegistry.getInstance().addSignInCallback(this);
        loadAccount();
    }

    private void loadAccount() {
        // When this returns null the name and avatar keep whatever the layout gives them.
        GoogleSignInAccount googleAccount = GoogleSignInHelper.getLastSignedInAccount(getContext().getApplicationContext());
        if (googleAccount != null) {
            // The email is set before the image request. If the request throws, the name still
            // shows and the exception goes to LogUtils.e.
            try {
                nameText.setText(googleAccount.getEmail());
                // Each load also saves the email to AppSettings, so a later sign-in overwrites the
                // stored value.
                AppSettings.getInstance().saveEmail(googleAccount.getEmail());
                Glide.with(getContext().getApplicationContext())
                        .load(googleAccount.getPhotoUrl())
                        .placeholder(R.drawable.ic_login)
                        .into(avatar);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    @Override
    public void onSignInSuccess(String accessToken) {
        loadAccount();
        ToastUtils.show(context.getString(R.string.login_success));
    }

    @Override
    public void onClick(View v) {
        if (v == signInLayout) {
            // The cast means the view must have been built with an Activity context; any other
            // Context throws ClassCastException here.
            AppSettings.getInstance().startLogin((Activity) context);
        }
    }

    /**
     * Nothing happens on sign-out, so the last email and avatar stay on screen.
     */
    @Override
    public void onSignOut() {

    }

    @Override
    public void onSignInFailure() {
        ToastUtils.show(context.getString(R.string.login_fail));
    }
}
