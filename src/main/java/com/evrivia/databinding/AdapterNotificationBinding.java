/*
 * Abstract binding for one notification row: the row layout, its date and its message text as
 * public fields, and one variable, notificationAdapter. Subclasses store the variable and schedule
 * the rebind.
 */
package com.evrivia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivia.viewModel.NotificationViewAdapter;

/** Binding of res/layout/adapter_notification.xml (variable notificationAdapter), written in the shape of generated code. */
public abstract class AdapterNotificationBinding extends ViewDataBinding {
    /**
     * The row's root layout.
     */
    public final LinearLayout llItem;
    public final TextView txtDate;
    public final TextView txtMessage;

    /**
     * Bindable so that notifyPropertyChanged(BR.notificationAdapter) reaches observers of this
     * binding.
     */
    @Bindable
    protected NotificationViewAdapter mNotificationAdapter;

    protected AdapterNotificationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         LinearLayout llItem, TextView txtDate, TextView txtMessage) {
        super(bindingComponent, root, localFieldCount);
        this.llItem = llItem;
        this.txtDate = txtDate;
        this.txtMessage = txtMessage;
    }

    public abstract void setNotificationAdapter(NotificationViewAdapter notificationAdapter);

    public NotificationViewAdapter getNotificationAdapter() {
        return mNotificationAdapter;
    }
}
