/*
 * Keeps the visibility of the notification list and of the "no data" text in step with two
 * ObservableInt fields of the bound NotificationList. Setting the variable or a change in either
 * observable sets a dirty bit and asks for a rebind. executeBindings then reads and clears the
 * bits and updates only the affected view. Local field 0 tracks observableRecy and local field 1
 * tracks observableNodata.
 */
package com.evrivia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivia.BR;
import com.evrivia.viewModel.NotificationList;

/**
 * Binds the visibility of the list (binding_1) to notification.observableRecy and of the no-data text
 * (binding_2) to notification.observableNodata. Flags: 0x1 observableRecy, 0x2 observableNodata,
 * 0x4 notification, 0x8 invalidateAll.
 */
public class ActivityNotificationBindingImpl extends ActivityNotificationBinding {
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1;

    public ActivityNotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the three views in the layout: index 0 is the root layout, 1 the list,
        // 2 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ActivityNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2, one slot for each ObservableInt that updateRegistration listens
        // to.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout's binding tags once the views have been found.
        this.mboundView0.setTag(null);
        this.rvNotification.setTag(null);
        this.txtNoData.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than adding a bit; 0x8 is included in both masks of
        // executeBindings, so both views are refreshed.
        synchronized (this) { mDirtyFlags = 0x8L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.notification) {
            setNotification((NotificationList) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setNotification(NotificationList notification) {
        this.mNotification = notification;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.notification);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change on slot 0 or 1 counts; any other slot or field id leaves the
        // binding clean.
        if (fieldId != BR._all || localFieldId > 1) {
            return false;
        }
        // Slot 0 maps to bit 0x1 (list) and slot 1 to bit 0x2 (text).
        synchronized (this) { mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L; }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives while binding sets
        // new bits and triggers another pass.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        NotificationList notification = mNotification;
        // 0 equals View.VISIBLE, so when the notification or its observable is null, both views
        // are shown.
        int recyVisibility = 0;
        int nodataVisibility = 0;
        // 0xd is 0x1, 0x4 and 0x8 together: the list is updated when its observable changes, a new
        // notification is set, or everything is invalidated.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableInt observableRecy = notification != null ? notification.observableRecy : null;
            // Moves slot 0's listener to the current observable and drops it from any earlier one,
            // including when the new value is null.
            updateRegistration(0, observableRecy);
            if (observableRecy != null) {
                recyVisibility = observableRecy.get();
            }
            this.rvNotification.setVisibility(recyVisibility);
        }
        // 0xe is 0x2, 0x4 and 0x8 together: the no-data text is updated on its own changes, a new
        // notification, or a full invalidate.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableInt observableNodata = notification != null ? notification.observableNodata : null;
            updateRegistration(1, observableNodata);
            if (observableNodata != null) {
                nodataVisibility = observableNodata.get();
            }
            this.txtNoData.setVisibility(nodataVisibility);
        }
    }
}
