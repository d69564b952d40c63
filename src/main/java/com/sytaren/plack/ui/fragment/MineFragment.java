/*
 * Shows the account screen: the user name, a help entry, support contact, two web pages, logout
 * and account deletion. Clicks on six views all go through onViewClicked, which opens a web page
 * or a dialog. The single customDialog field holds the dialog currently shown, so its buttons can
 * dismiss it. Logout clears APPConfig, removes the push alias and restarts at LoginActivity in a
 * fresh task. Account deletion needs two confirmations before viewModel.logoutUser is called, and
 * the result is handled in initViewModel.
 */
package com.sytaren.plack.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.sytaren.plack.APPConfig;
import com.sytaren.plack.R;
import com.sytaren.plack.base.BaseFragment;
import com.sytaren.plack.ui.activity.login.LoginActivity;
import com.sytaren.plack.ui.viewmodel.FriendViewModel;
import com.sytaren.plack.utils.JumpUtils;
import com.sytaren.plack.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;

public class MineFragment extends BaseFragment<FriendViewModel> {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public MineFragment() {
        // Required empty public constructor
    }

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @BindView(R.id.kefu)
    LinearLayout kefu;
    @BindView(R.id.yinsi)
    LinearLayout yinsi;
    @BindView(R.id.xieyi)
    LinearLayout xieyi;
    @BindView(R.id.logout)
    LinearLayout logout;
    @BindView(R.id.tv_use_help)
    TextView tvHelp;
    /**
     * These ids must match the ones wired in MineFragment_ViewBinding. del_user has a click
     * binding but no field.
     */
    @OnClick({R.id.del_user,R.id.tv_use_help,R.id.kefu,R.id.xieyi, R.id.yinsi, R.id.logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kefu:
                showKefuDialog();


                break;
            case R.id.yinsi:
                // yinsi and xieyi both open goWeb with the second argument false. They differ only
                // in the first argument, 1 here and 0 for xieyi.
                JumpUtils.goWeb(1,false);

                break;
            case R.id.xieyi:
                JumpUtils.goWeb(0,false);
                break;
            case R.id.del_user:
                showLogoutUserDialog();
                break;
            case R.id.logout:
                showLogoutDailog();
                break;

            case R.id.tv_use_help:
                showUseHeLPDialog();
                break;
        }

    }

    /**
     * Each show call replaces this field. Button lambdas read it at click time, so they dismiss
     * the dialog shown most recently.
     */
    private  CustomDialog customDialog;

    private void showUseHeLPDialog() {
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_defult_sing_config, (dialog, rootView) -> {
            TextView tvYes = rootView.findViewById(R.id.tv_ok);
            TextView tvPrompt = rootView.findViewById(R.id.dialog_prompt);
            tvYes.setText("确定");
            tvPrompt.setText("此软件为双向定位软件，定位功能需要双方安装并且授权才可实现定位");
            tvYes.setOnClickListener(view -> {
                customDialog.doDismiss();
            });
        });
    }

    private void showKefuDialog() {
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_show_kefu, (dialog, rootView) -> {
            TextView tvOk = rootView.findViewById(R.id.tv_copy);
            TextView tvKefu = rootView.findViewById(R.id.tv_kefu);
            tvKefu.setText(APPConfig.getQQ());
            tvOk.setOnClickListener(view -> {
                // Copies the text shown in tvKefu, the value of APPConfig.getQQ(), as a plain-text
                // clip with an empty label.
                ClipboardManager cm = (ClipboardManager) getActivity().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("", tvKefu.getText());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("客服邮箱已复制");
                customDialog.doDismiss();
            });
        });
    }

    private void showLogoutDailog() {
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_logout, (dialog, rootView) -> {
            rootView.findViewById(R.id.tv_cancel).setOnClickListener(view -> customDialog.doDismiss());
            rootView.findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
                // Stored config is cleared and the push alias removed before LoginActivity starts.
                // NEW_TASK together with CLEAR_TASK removes the existing activities, so Back
                // cannot return to this screen.
                APPConfig.clear();
                JPushInterface.deleteAlias(getActivity(),2);
                customDialog.doDismiss();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(  Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            });
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The user name is read once, when the view is created. It is not refreshed in onResume.
        tvPhone.setText(APPConfig.getUserName());
    }

    @Override
    protected void initViewModel() {
        // On success, config is cleared and the login screen opens in a cleared task. On failure,
        // the server message is shown instead.
        viewModel.logoutUserLiveData.observe(this,response -> {
            if (response.isSuccess()){
                APPConfig.clear();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                ToastUtils.showToast("注销成功");
            }else {
                ToastUtils.showToast(response.getMessage());
            }

        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so a change to APPConfig.isToll() takes effect when the
        // user returns to this screen.
        if (APPConfig.isToll()){
            tvHelp.setVisibility(View.GONE);
        }else {
            tvHelp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This is the first of two confirmations. Its confirm button opens showConfirmLogoutDialog
     * rather than sending a request.
     */
    private void showLogoutUserDialog() {
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_destroy_user, (dialog, rootView) -> {
            rootView.findViewById(R.id.tv_cancel).setOnClickListener(view -> customDialog.doDismiss());
            rootView.findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
                customDialog.doDismiss();
                showConfirmLogoutDialog();
            });
        });
    }

    private void showConfirmLogoutDialog() {
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_confirm_destroy_user, (dialog, rootView) -> {
            rootView.findViewById(R.id.tv_cancel).setOnClickListener(view -> customDialog.doDismiss());
            rootView.findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
                customDialog.doDismiss();
                // The response arrives through logoutUserLiveData, which is observed in
                // initViewModel.
                viewModel.logoutUser();
            });
        });
    }
}
