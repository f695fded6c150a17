/*
 * Binds a list of Notification.Pushnotification items into RecyclerView rows through data binding.
 * Each row's layout is inflated as an AdapterNotificationBinding, and the holder puts a
 * NotificationViewAdapter into the binding as its variable. When a holder is reused, its existing
 * NotificationViewAdapter gets the new item through setPush, and no new view model is made.
 */
package com.evrivia.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evrivia.R;
import com.evrivia.databinding.AdapterNotificationBinding;
import com.evrivia.model.Notification;
import com.evrivia.viewModel.NotificationViewAdapter;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationAdapterHolder> {
    Context context;
    ArrayList<Notification.Pushnotification> pushnotificationArrayList;

    public NotificationAdapter(Context context, ArrayList<Notification.Pushnotification> pushnotificationArrayList) {
        this.context = context;
        this.pushnotificationArrayList = pushnotificationArrayList;
    }

    @Override
    public NotificationAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating through DataBindingUtil returns the generated binding; attachToRoot is false
        // because RecyclerView attaches rows itself.
        AdapterNotificationBinding adapterNotificationBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.adapter_notification, parent, false);
        return new NotificationAdapterHolder(adapterNotificationBinding);
    }

    @Override
    public void onBindViewHolder(NotificationAdapterHolder holder, int position) {
        holder.BindView(pushnotificationArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return pushnotificationArrayList.size();
    }


    public class NotificationAdapterHolder extends RecyclerView.ViewHolder {

        AdapterNotificationBinding adapterNotificationBinding;

        public NotificationAdapterHolder(AdapterNotificationBinding adapterNotificationBinding) {
            // The binding's llItem view becomes itemView, the view RecyclerView places in the list
            // for this row.
            super(adapterNotificationBinding.llItem);
            this.adapterNotificationBinding = adapterNotificationBinding;
        }

        public void BindView(Notification.Pushnotification pushnotification) {
            // A new holder has no view model yet, so one is made with the row's context; a reused
            // holder keeps its own and only swaps the item, so each holder has one view model.
            if (adapterNotificationBinding.getNotificationAdapter() == null) {
                NotificationViewAdapter notificationViewAdapter = new NotificationViewAdapter(itemView.getContext(), pushnotification);
                adapterNotificationBinding.setNotificationAdapter(notificationViewAdapter);
            } else {
                adapterNotificationBinding.getNotificationAdapter().setPush(pushnotification);
            }
        }
    }

}
