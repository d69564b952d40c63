/*
 * Shows the user's pending friend requests in a RecyclerView and swaps to an empty-state layout
 * whenever the list has no rows. The list loads once in initData and again whenever a
 * ViewMessageEvent arrives over EventBus; the result comes back through
 * queryFriendRequestLiveData. Tapping a row records its position and opens the detail screen, and
 * a later DealMessageEvent removes the row at that recorded position. The clear button sends
 * dealFriendRequest(id, false) for each row and empties the list locally. The fragment registers
 * with EventBus in initView and unregisters in onDestroy.
 */
package com.sytaren.plack.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sytaren.plack.R;
import com.sytaren.plack.base.BaseFragment;
import com.sytaren.plack.event.DealMessageEvent;
import com.sytaren.plack.event.ViewMessageEvent;
import com.sytaren.plack.net.res.QueryFriendRequestRes;
import com.sytaren.plack.ui.adapter.MessageAdapter;
import com.sytaren.plack.ui.viewmodel.FriendViewModel;
import com.sytaren.plack.utils.JumpUtils;
import com.sytaren.plack.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment<FriendViewModel> {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.tv_clear_message)
    TextView tvClearMessage;
    private MessageAdapter adapter;
    /**
     * This is the same list object given to the adapter. Every handler changes it in place and
     * then passes it back through setNewData.
     */
    private List<QueryFriendRequestRes.PageInfoBean.ListBean> list;
    private int dealPosition;
    /**
     * Set by the row click and read by onDealMessageEvent. It links one tap to the removal that
     * follows.
     */
    private int currentPosition;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public MessageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MessageFragment.
     */
    public static MessageFragment newInstance(String param1, String param2) {
        // The arguments go in a Bundle so onCreate can read them back after the fragment is
        // recreated.
        MessageFragment fragment = new MessageFragment();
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
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance. Both param fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }



    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registering here is paired with unregistering in onDestroy, so events are only received
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    public void query(){
        // The result is not returned here. It arrives asynchronously in the
        // queryFriendRequestLiveData observer set up in initViewModel.
        viewModel.queryFriendRequest(0,30);
    }





    @Override
    protected void initData() {
        // The list must exist before the adapter is built and before query() runs, because the
        // observer writes into this same list.
        list = new ArrayList<>();
        adapter = new MessageAdapter(list,getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(layoutManager);
        // The lambda's adapter parameter hides the field. The position indexes list directly, so
        // list order must match the adapter's rows.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            currentPosition = position;
            JumpUtils.goViewMessage(list.get(position));
        });
        tvClearMessage.setOnClickListener(view->{
            if (list.size()!=0){
                for (QueryFriendRequestRes.PageInfoBean.ListBean bean:list){
                    // A non-numeric id throws NumberFormatException. The loop then stops before
                    // the list is cleared.
                    long id = Long.parseLong(bean.getId());
                    viewModel.dealFriendRequest(id,false);
                }
                // Rows are cleared at once, without waiting for the deal responses. A failed
                // response only shows a toast in the dealFriendLiveData observer.
                list.clear();
                adapter.setNewData(list);
                recyclerview.setVisibility(View.GONE);
                llEmptyData.setVisibility(View.VISIBLE);
            }else {
                ToastUtils.showToast("没有未处理消息");
            }

        });
        // The query is issued only after the adapter and click listeners are in place.
        query();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewMessageEvent event) {
        if (event != null) {
            viewModel.queryFriendRequest(0,30);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDealMessageEvent(DealMessageEvent event) {
        if (event != null) {
            // Removes the row last tapped. For example, if row 2 was opened and then dealt with,
            // index 2 is removed and the rows after it shift up by one.
            list.remove(currentPosition);
            adapter.setNewData(list);
            if (list.size()==0){
                recyclerview.setVisibility(View.GONE);
                llEmptyData.setVisibility(View.VISIBLE);
            }
        }
    }

    private  CustomDialog customDialog;
    /**
     * Cancel only dismisses the dialog. Confirm dismisses it and then calls dealFriendRequest(id,
     * true). The click lambdas read customDialog when clicked, after show has assigned it.
     */
    private void showComfirmPromptDialog(long id) {

        customDialog = CustomDialog.show(getContext(), R.layout.dialog_logout, (dialog, rootView) -> {
            TextView tvPrompt = rootView.findViewById(R.id.tv_prompt);
            tvPrompt.setText("通过好友请求后，好友可以查看你的最后一次位置和历史轨迹。");
            rootView.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
                customDialog.doDismiss();
            });
            rootView.findViewById(R.id.tv_comfirm).setOnClickListener(view1 -> {
                customDialog.doDismiss();
                viewModel.dealFriendRequest(id,true);
            });
        });

    }


    /**
     * Both observers are tied to this fragment's lifecycle through observe(this, ...).
     */
    @Override
    protected void initViewModel() {
        // A non-empty page replaces the contents in reverse order. For example, a server list A,
        // B, C is shown as C, B, A. An empty page clears them.
        viewModel.queryFriendRequestLiveData.observe(this,response -> {
            if (response.isSuccess()){
                // On success, the code relies on getData().getPageInfo().getList() all being
                // non-null.
                List<QueryFriendRequestRes.PageInfoBean.ListBean> pageList = response.getData().getPageInfo().getList();
                if (pageList.size()!=0){
                    llEmptyData.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    list.clear();
                    // Reverses the response's own list in place before copying it into list.
                    Collections.reverse(pageList);
                    list.addAll(pageList);
                    adapter.setNewData(list);
                }else {
                    list.clear();
                    adapter.setNewData(list);
                    recyclerview.setVisibility(View.GONE);
                    llEmptyData.setVisibility(View.VISIBLE);
                }

            }else {
                ToastUtils.showToast(response.getMessage());
            }

        });
        // Only failures are shown here. Rows were already removed by the clear button or by
        // onDealMessageEvent.
        viewModel.dealFriendLiveData.observe(this,response -> {
            if (!response.isSuccess()){
                ToastUtils.showToast(response.getMessage());
            }

        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_message;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding or calling this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
