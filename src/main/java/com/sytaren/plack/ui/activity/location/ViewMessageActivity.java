/*
 * Shows one friend request, received in listBean, and sends the user's accept or refuse choice to
 * FriendViewModel.dealFriendRequest. Both buttons report back through the same dealFriendLiveData,
 * so the observer set in initViewModel handles either outcome the same way. On success it posts a
 * DealMessageEvent and closes the screen.
 */
package com.sytaren.plack.ui.activity.location;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytaren.plack.R;
import com.sytaren.plack.base.BaseActivity;
import com.sytaren.plack.event.DealMessageEvent;
import com.sytaren.plack.net.res.QueryFriendRequestRes;
import com.sytaren.plack.ui.viewmodel.FriendViewModel;
import com.sytaren.plack.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a pending friend request and lets the user accept or refuse it.
 */
public class ViewMessageActivity extends BaseActivity<FriendViewModel> {


    /**
     * It is package-private so the ARouter injector in this package can assign it directly. It is
     * filled from the "listBean" intent extra.
     */
    QueryFriendRequestRes.PageInfoBean.ListBean listBean;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;

    @Override
    protected int layoutId() {
        return R.layout.activity_view_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvRefuse.setOnClickListener(v -> {
            // The request id arrives as a string. Long.parseLong turns "42" into 42 and throws
            // NumberFormatException if the string is not a decimal long.
            long id = Long.parseLong(listBean.getId());
            viewModel.dealFriendRequest(id, false);
        });
        tvComfirm.setOnClickListener(v -> {
            long id = Long.parseLong(listBean.getId());
            // true accepts the request, while the refuse button passes false for the same id.
            viewModel.dealFriendRequest(id, true);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {
        viewModel.dealFriendLiveData.observe(this, apiResponse -> {
            if (apiResponse.isSuccess()) {
                ToastUtils.showToast("好友消息已处理");
                // Other EventBus subscribers learn that a request was handled before this screen
                // closes.
                EventBus.getDefault().post(new DealMessageEvent());
                finish();
            } else {
                ToastUtils.showToast(apiResponse.getMessage());
            }
        });
    }



    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
