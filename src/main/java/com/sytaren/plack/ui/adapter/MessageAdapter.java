/*
 * Binds the friend request list to rows and reports row clicks to one listener. setNewData swaps
 * in the list it is given, keeping the reference rather than a copy, and redraws every row.
 */
package com.sytaren.plack.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytaren.plack.R;
import com.sytaren.plack.net.res.QueryFriendRequestRes;

import java.util.List;

/** The friend requests, a row each showing who asked. */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(MessageAdapter adapter, View view, int position);
    }

    /**
     * Must not be null, since getItemCount reads its size.
     */
    private List<QueryFriendRequestRes.PageInfoBean.ListBean> data;
    private final Context context;
    private OnItemClickListener onItemClickListener;

    public MessageAdapter(List<QueryFriendRequestRes.PageInfoBean.ListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setNewData(List<QueryFriendRequestRes.PageInfoBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one. Null turns row clicks
     * off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_message against the parent without attaching it, and the holder finds
        // tv_from in it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // For fromUser 13900000002 the row reads "13900000002 请求添加您为好友".
        holder.tvFrom.setText(data.get(position).getFromUser() + " 请求添加您为好友");
        holder.itemView.setOnClickListener(view -> {
            // The position is read when the click happens, not captured at bind time, so it stays
            // right after rows move. It can be RecyclerView.NO_POSITION while the row is being
            // removed.
            if (onItemClickListener != null) onItemClickListener.onItemClick(this, view, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvFrom;

        ViewHolder(View itemView) {
            super(itemView);
            tvFrom = itemView.findViewById(R.id.tv_from);
        }
    }
}
