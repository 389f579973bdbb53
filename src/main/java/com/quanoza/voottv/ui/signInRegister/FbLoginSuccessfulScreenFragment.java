/*
 * Shows a success screen with the user's name built from two string arguments. After two seconds
 * it passes the same names to the host through onFbLoginSuccess. The host must implement
 * SignInCallbacks.Listener.
 */
package com.quanoza.voottv.ui.signInRegister;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.common.BaseFragment;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class FbLoginSuccessfulScreenFragment extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.usr_name_tv)
    VegaTextView mTvUserName;

    private SignInCallbacks.Listener listener;

    /**
     * Kept in fields so the delayed runnable reports the same values that were shown.
     */
    private String firstName;
    private String lastName;

    private Handler handler;
    private Runnable loginSuccessRunnable;
    public static FbLoginSuccessfulScreenFragment newInstance(String firstName, String lastName) {
        FbLoginSuccessfulScreenFragment fragment = new FbLoginSuccessfulScreenFragment();
        Bundle arguments = new Bundle();
        arguments.putString("First_Name", firstName);
        arguments.putString("Last_Name", lastName);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (SignInCallbacks.Listener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sign_in_fb_success_loading_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        populateUserName();
        notifyLoginSuccess();
        return rootView;
    }

    private void populateUserName() {
        if(getArguments()!=null){
            // Without arguments both names stay null and the shown name is empty.
            firstName = getArguments().getString("First_Name", null);
            lastName = getArguments().getString("Last_Name", null);
        }

        // Joins the present names with one space between them: "A" and "B" give "A B", only "B"
        // gives "B", and neither gives an empty string.
        final StringBuilder nameBuilder = new StringBuilder();
        if (firstName != null)
            nameBuilder.append(firstName);
        if (lastName != null) {
            if (firstName != null)
                nameBuilder.append(" ");
            nameBuilder.append(lastName);
        }
        mTvUserName.setText(nameBuilder);
    }

    private void notifyLoginSuccess() {
        // The runnable and its Handler are stored so the runnable can be removed when the view goes.
        handler = new Handler();
        loginSuccessRunnable = new Runnable() {
            @Override
            public void run() {
                listener.onFbLoginSuccess(firstName, lastName);
            }
        };
        handler.postDelayed(loginSuccessRunnable, 2000L);
    }

    @Override
    public void onDestroyView() {
        if (handler != null)
            handler.removeCallbacks(loginSuccessRunnable);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears mTvUserName.
        unbinder.unbind();
    }
}
