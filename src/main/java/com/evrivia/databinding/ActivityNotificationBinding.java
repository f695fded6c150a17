/*
 * Abstract binding for the notification screen, with the list and the "no data" text as public
 * fields and one variable, notification. Subclasses store the variable in mNotification and
 * schedule a rebind.
 */
package com.evrivia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrivia.viewModel.NotificationList;

/** Binding of res/layout/activity_notification.xml (variable notification), written in the shape of generated code. */
public abstract class ActivityNotificationBinding extends ViewDataBinding {
    /**
     * Fixed at construction; whether it shows is driven by the bound NotificationList.
     */
    public final RecyclerView rvNotification;
    public final TextView txtNoData;

    /**
     * Bindable so that notifyPropertyChanged(BR.notification) reaches anyone observing this
     * binding.
     */
    @Bindable
    protected NotificationList mNotification;

    protected ActivityNotificationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                          RecyclerView rvNotification, TextView txtNoData) {
        super(bindingComponent, root, localFieldCount);
        this.rvNotification = rvNotification;
        this.txtNoData = txtNoData;
    }

    /**
     * Implementations must both store the value and mark the binding dirty, or the views will not
     * update.
     */
    public abstract void setNotification(NotificationList notification);

    public NotificationList getNotification() {
        return mNotification;
    }
}
