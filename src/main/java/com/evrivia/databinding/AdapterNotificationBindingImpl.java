/*
 * Fills a notification row's message and date from the bound NotificationViewAdapter. The row
 * object itself is registered as the only observed field, so any change it reports marks the
 * binding dirty. executeBindings then reads getMsg and getDate again and sets both texts.
 */
package com.evrivia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivia.BR;
import com.evrivia.viewModel.NotificationViewAdapter;

/**
 * Binds the row's message (binding_1) and date (binding_2) from notificationAdapter.msg / .date.
 * Flags: 0x1 notificationAdapter, 0x2 invalidateAll.
 */
public class AdapterNotificationBindingImpl extends AdapterNotificationBinding {
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public AdapterNotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private AdapterNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout's order differs from the parameter order: bindings[2] is the date and
        // bindings[1] the message. Swapping them would put each text in the other view.
        super(bindingComponent, root, 1, (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
        this.llItem.setTag(null);
        this.txtDate.setTag(null);
        this.txtMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.notificationAdapter) {
            setNotificationAdapter((NotificationViewAdapter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setNotificationAdapter(NotificationViewAdapter notificationAdapter) {
        // Slot 0 watches the row object itself, so a change it reports triggers onFieldChange.
        // Registering a null stops the listening.
        updateRegistration(0, notificationAdapter);
        this.mNotificationAdapter = notificationAdapter;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.notificationAdapter);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change on slot 0 counts; property-specific field ids are ignored.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) { mDirtyFlags |= 0x1L; }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        NotificationViewAdapter notificationAdapter = mNotificationAdapter;
        String msg = null;
        String date = null;
        // 0x3 covers both a new row object and a full invalidate; both texts are always set
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no row object, both texts are set to null, which clears them.
            if (notificationAdapter != null) {
                msg = notificationAdapter.getMsg();
                date = notificationAdapter.getDate();
            }
            TextViewBindingAdapter.setText(this.txtMessage, msg);
            TextViewBindingAdapter.setText(this.txtDate, date);
        }
    }
}
