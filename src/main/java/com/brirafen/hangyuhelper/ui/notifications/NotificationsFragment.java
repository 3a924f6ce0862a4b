/*
 * Shows the user's messages from the server in a vertical list, with a loading popup over the
 * first request. onCreateView sets up the list and its click handler, then calls fetchData, which
 * fills the adapter and switches the "no message" text on or off. Tapping a row opens the order
 * detail screen for that message's order and marks the message read. A successful read calls
 * fetchData again, so the list reloads. The click handler looks rows up in mMessages, which
 * fetchData sets from the latest response.
 */
package com.brirafen.hangyuhelper.ui.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.adapter.MessageListAdapter;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.databinding.FragmentNotificationsBinding;
import com.brirafen.hangyuhelper.entity.MessageEntity;
import com.brirafen.hangyuhelper.response.MessageResponse;
import com.brirafen.hangyuhelper.ui.OrderDetailActivity;

import java.util.List;

public class NotificationsFragment extends Fragment {

    private FragmentNotificationsBinding binding;

    // 消息列表
    private RecyclerView messageListView;
    private MessageListAdapter messageListAdapter;
    /**
     * Last list returned by fetchData. Clicks index into it by adapter position, so it must stay
     * in step with the rows the adapter shows.
     */
    private List<MessageEntity> mMessages;
    private Context mContext;
    /**
     * Shown once in onCreateView. Every fetchData outcome dismisses it, including the reload that
     * follows a read.
     */
    private LoadingPopupView popupView;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        mContext = getContext();

        binding.headerNotifications.setTitle("消息");

        popupView = new XPopup.Builder(getContext())
                .asLoading()
                .setTitle("加载中...");
        popupView.show();

        // 初始化消息列表
        messageListAdapter = new MessageListAdapter(R.layout.item_message_list);
        messageListView = binding.rvMessageList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);   //设置垂直显示
        messageListView.setLayoutManager(layoutManager);
        messageListView.setAdapter(messageListAdapter);
        // The adapter and mMessages are both set from the same response, so the clicked position
        // also indexes mMessages.
        messageListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The order id is passed to OrderDetailActivity as a string extra under the key
                // "orderId".
                intent.putExtra("orderId", mMessages.get(position).getOrderId().toString());
                startActivity(intent);
                // The message is marked read after the detail screen is started, and that read
                // then triggers a list reload.
                readMessage(mMessages.get(position).getId());
            }
        });

        fetchData();

        return root;
    }

    private void fetchData() {
        // Every outcome dismisses the loading popup. Only onFailure tells the user anything, as a
        // toast of the data's string form.
        MessageResponse.getInstance(mContext).getMessageList(2, new DataCallback<List<MessageEntity>>() {
            @Override
            public void onSuccess(List<MessageEntity> messages) {
                popupView.dismiss();
                // A non-empty list replaces the adapter data and hides the empty text. An empty
                // list clears the adapter with null and shows tvNoMessage.
                if ( messages.size() != 0 ){
                    messageListAdapter.setNewInstance(messages);
                    binding.tvNoMessage.setVisibility(View.GONE);
                }
                else {
                    messageListAdapter.setNewInstance(null);
                    binding.tvNoMessage.setVisibility(View.VISIBLE);
                }
                // Set after the adapter is updated, so later clicks index the rows now on screen.
                mMessages = messages;
            }

            @Override
            public void onNoData() {
                popupView.dismiss();
            }

            @Override
            public void onError(Exception e) {
                popupView.dismiss();
            }

            @Override
            public void onFailure(Object data) {
                popupView.dismiss();
                ToastUtils.show(data.toString());
            }
        });
    }
    /**
     * Only onSuccess acts, by reloading the list. The other outcomes are ignored, so the list
     * stays as it is.
     */
    private void readMessage(Integer messageId){
        MessageResponse.getInstance(mContext).readMessage(messageId, new DataCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                fetchData();
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(Object data) {

            }

            @Override
            public void onNoData() {

            }
        });
    }
}
