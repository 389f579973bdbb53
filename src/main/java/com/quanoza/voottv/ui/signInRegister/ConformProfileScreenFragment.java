/*
 * Shows a profile review form with first name, last name, email and password fields. The user can
 * reopen remote login to edit any one field, and confirm hands the final values to the host.
 * newInstance packs the info map, a focus index and a change flag into the arguments. onCreateView
 * fills the fields from the map. onCreateView, onResume and back-stack changes all schedule a
 * delayed focus chosen by the index. Confirm builds a fresh map of the non-empty fields plus
 * device values and passes it to onProfileConfirmed. The password is masked except while its field
 * has focus.
 */
package com.quanoza.voottv.ui.signInRegister;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.common.BaseFragment;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.DimensionUtils;

import java.util.HashMap;

public class ConformProfileScreenFragment extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.conform_btn)
    Button mConfirmBtn;

    @BindView(R.id.first_name_btn)
    protected VegaTextView mFirstNameBtn;

    @BindView(R.id.last_name_btn)
    protected VegaTextView mLastNameBtn;

    @BindView(R.id.email_btn)
    protected VegaTextView mEmailBtn;

    @BindView(R.id.password_btn)
    protected VegaTextView mPasswordBtn;

    private SignInCallbacks.Listener listener;
    private FragmentManager.OnBackStackChangedListener backStackListener;
    /**
     * The map read from the arguments in fillFields; each field click passes it back to
     * showRemoteLogin unchanged.
     */
    private HashMap<String,String> userInfo;
    /**
     * Returns 4 when there are no arguments. If arguments exist but lack the key, getInt gives 0,
     * which falls to the confirm-button case in requestFocusDelayed.
     */
    private int getIndexArg(){
        return getArguments() != null ? getArguments().getInt("index info") : 4;
    }
    public static ConformProfileScreenFragment newInstance(HashMap<String,String> infoList, int index, boolean isChanged) {
        ConformProfileScreenFragment fragment = new ConformProfileScreenFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("info_list", infoList);
        arguments.putInt("index info", index);
        arguments.putBoolean("is change info", isChanged);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * True when there are no arguments, so the index-based focus path is the default.
     */
    private boolean isChangeInfo(){
        return getArguments() == null || getArguments().getBoolean("is change info");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any back-stack change, such as returning from remote login, re-runs the delayed focus;
        // requestFocusDelayed returns early while there is no view.
        backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                requestFocusDelayed();
            }
        };
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (SignInCallbacks.Listener) context;
    }

    @OnClick(R.id.first_name_btn)
    protected void onClickFirstNameBtn() {
        // The 0 to 3 indices follow the field order used by fillFields' title array: first name,
        // last name, email, password.
        listener.showRemoteLogin(false, true, 0, userInfo,false);
    }

    @OnClick(R.id.last_name_btn)
    protected void onClickLastNameBtn() {
        listener.showRemoteLogin(false, true, 1, userInfo,false);
    }

    @OnClick(R.id.email_btn)
    protected void onClickEmailBtn() {
        listener.showRemoteLogin(false, true, 2, userInfo,false);
    }

    @OnClick(R.id.password_btn)
    protected void onClickPasswordBtn() {
        listener.showRemoteLogin(false, true, 3, userInfo,false);
    }

    @OnFocusChange(R.id.password_btn)
    protected void onFocusChangePasswordBtn() {
        // Shows the password in plain text only while its field is focused and masks it otherwise.
        if (mPasswordBtn.isFocused()) {
            mPasswordBtn.setTransformationMethod(null);
        } else {
            mPasswordBtn.setTransformationMethod(new PasswordTransformationMethod());
        }
    }

    @OnClick(R.id.conform_btn)
    protected void onClickConformBtn() {
        // A new local map that shadows the userInfo field, so the map from the arguments is never
        // modified.
        HashMap<String,String> userInfo = new HashMap<>();

        // Empty or null fields are left out of the map entirely instead of being sent as empty
        // strings.
        if(mFirstNameBtn.getText() != null && mFirstNameBtn.getText().length() != 0) {
            userInfo.put("firstname", mFirstNameBtn.getText().toString());
        }
        if(mLastNameBtn.getText() != null && mLastNameBtn.getText().length() != 0) {
            userInfo.put("lastname", mLastNameBtn.getText().toString());
        }
        if(mEmailBtn.getText() != null && mEmailBtn.getText().length() != 0) {
            userInfo.put("emailid", mEmailBtn.getText().toString());
        }
        if(mPasswordBtn.getText() != null && mPasswordBtn.getText().length() != 0) {
            userInfo.put("password", mPasswordBtn.getText().toString());
        }
        // Device values are always added, even when every text field is empty.
        userInfo.put("UDID", DimensionUtils.getUdid());
        userInfo.put("deviceBrand", DimensionUtils.getDeviceBrand());
        // Stops the confirm button from taking focus again after submission, including through the
        // delayed focus task.
        mConfirmBtn.setFocusable(false);
        listener.onProfileConfirmed(userInfo);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.register_profile, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        fillFields(rootView);

        if (!isChangeInfo()) {
            requestFocusDelayed();
        }

        return rootView;
    }

    /**
     * Keys from the map are looked up by the titles in the remote_login_title array, so the map
     * keys must match those titles.
     */
    public void fillFields(View rootView){
        userInfo = getInfoList();

        String[] titlesArray = getResources().getStringArray(R.array.remote_login_title);

        // The array length equals the map size, so only a map with exactly four entries fills the
        // fields; with three entries all four keep the layout's text.
        if (userInfo == null ||
                userInfo.values().toArray(new String[userInfo.size()]).length != 4) {
         return;
        }

        mFirstNameBtn.setText(userInfo.get(titlesArray[0]));
        mLastNameBtn.setText(userInfo.get(titlesArray[1]));
        mEmailBtn.setText(userInfo.get(titlesArray[2]));
        mPasswordBtn.setText(userInfo.get(titlesArray[3]));
    }

    /**
     * Returns null when there are no arguments; the cast is unchecked.
     */
    private HashMap<String, String> getInfoList() {
        if(getArguments() != null) {
            return (HashMap<String, String>)getArguments().getSerializable("info_list");
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && backStackListener != null) {
            getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
        unbinder.unbind();
    }

    @OnFocusChange({R.id.first_name_btn, R.id.last_name_btn, R.id.email_btn, R.id.password_btn})
    void onFocusChange(View view, boolean hasFocus) {
        // Focused views grow by 10% and are raised (Z of 1.1 against 1.0) so the focus is visible
        // on a TV screen.
        float scale = hasFocus ? 1.1F : 1.0F;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setZ(scale);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestFocusDelayed();
    }


    /**
     * Posts on a new Handler each call, so several calls queue several focus tasks 200 ms apart
     * from their own calls.
     */
    private void requestFocusDelayed() {
        if (getView() == null) {
            return;
        }
        // After a short delay, focuses the field given by the index argument
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been removed or unbound during the delay; unbind nulls
                // mPasswordBtn, so this guard stops use of cleared views.
                if (!isAdded() || mPasswordBtn == null) {
                    return;
                }
                // Masks first; if the password field then takes focus, its focus listener unmasks
                // it.
                mPasswordBtn.setTransformationMethod(new PasswordTransformationMethod());
                if(isChangeInfo()) {
                    int indexArg = getIndexArg();
                    // The mapping is 1 first name, 2 last name, 3 email, 4 password, anything else
                    // the confirm button. For example, newInstance(map, 2, true) focuses the
                    // last-name field.
                    switch (indexArg) {
                        case 1: {
                            mFirstNameBtn.requestFocus();
                            break;
                        }
                        case 2: {
                            mLastNameBtn.requestFocus();
                            break;
                        }
                        case 3: {
                            mEmailBtn.requestFocus();
                            break;
                        }
                        case 4: {
                            mPasswordBtn.requestFocus();
                            break;
                        }
                        default:
                            mConfirmBtn.requestFocus();
                    }
                }else {
                    mConfirmBtn.requestFocus();
                }

            }
        }, 200);
    }
}
