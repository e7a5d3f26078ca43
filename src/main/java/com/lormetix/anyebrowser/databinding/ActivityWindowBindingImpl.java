/*
 * Implements the activity_window binding: it maps the inflated views into the inherited fields
 * and, whenever the presenter changes, wires the three buttons' click listeners and the Overview's
 * adapter to it. Pending work is kept in the mDirtyFlags bitmask, guarded by synchronizing on
 * this. setPresenter and invalidateAll set bits and request a rebind; executeBindings takes and
 * clears the mask, then reapplies everything if either bit was set. Each listener wrapper is
 * created once and reused, and setValue swaps its presenter on each rebind.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityWindowBindingImpl extends ActivityWindowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mPresenterDelOnclickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mPresenterOnClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mPresenterBackOnClickAndroidViewViewOnClickListener;

    public ActivityWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 5-slot array: slot 0 is the ConstraintLayout
        // root, 1 the Overview, 2 del, 3 add and 4 back, matching the casts in the private
        // constructor; there are no includes and no extra id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false: no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            , (com.lormetix.anyebrowser.myCommon.morewindowApp.componentApp.overview.views.Overview) bindings[1]
            );
        this.add.setTag(null);
        this.back.setTag(null);
        this.del.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recentList.setTag(null);
        setRootTag(root);
        // Runs as the last step, so the first rebind happens with a null presenter: every button
        // gets a null listener and setAdapter receives a null command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending 0x1 bit; nothing is lost because
                // executeBindings tests both bits together with 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from setPresenter or from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this binding accepts; any other id returns false so the
        // caller knows the variable was not applied.
        if (1 == variableId) {
            setPresenter((com.lormetix.anyebrowser.myCommon.morewindowApp.appPresenter.AppReviewViewPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.lormetix.anyebrowser.myCommon.morewindowApp.appPresenter.AppReviewViewPresenter Presenter) {
        // The field is written outside the lock and only the flag bit is set under it. Observers
        // of property 1 are then notified, and a rebind is scheduled that reads the new presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields were registered, so field changes never mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is snapshotted and cleared under the lock, so a setPresenter during the rebind
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lormetix.anyebrowser.myCommon.morewindowApp.internal.RecentListInterface presenterRecentListCommand = null;
        com.lormetix.anyebrowser.myCommon.morewindowApp.appPresenter.AppReviewViewPresenter presenter = mPresenter;
        android.view.View.OnClickListener presenterDelOnclickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterBackOnClickAndroidViewViewOnClickListener = null;

        // 0x3 is the union of the presenter bit 0x1 and the invalidate bit 0x2, so either kind of
        // change re-reads the presenter.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presenter all four locals stay null, which clears the listeners and
                // passes null to setAdapter below.
                if (presenter != null) {
                    // read presenter::delOnclick
                    presenterDelOnclickAndroidViewViewOnClickListener = (((mPresenterDelOnclickAndroidViewViewOnClickListener == null) ? (mPresenterDelOnclickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterDelOnclickAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::onClick
                    presenterOnClickAndroidViewViewOnClickListener = (((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter.getRecentListCommand()
                    presenterRecentListCommand = presenter.getRecentListCommand();
                    // read presenter::backOnClick
                    presenterBackOnClickAndroidViewViewOnClickListener = (((mPresenterBackOnClickAndroidViewViewOnClickListener == null) ? (mPresenterBackOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPresenterBackOnClickAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // Reapplies even when the presenter is null, so replacing the presenter with null removes
        // the old listeners from the views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.add.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.back.setOnClickListener(presenterBackOnClickAndroidViewViewOnClickListener);
            this.del.setOnClickListener(presenterDelOnclickAndroidViewViewOnClickListener);
            // setAdapter is called as a static method of the presenter class, taking the Overview
            // and the command read above.
            com.lormetix.anyebrowser.myCommon.morewindowApp.appPresenter.AppReviewViewPresenter.setAdapter(this.recentList, presenterRecentListCommand);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The presenter the del button's listener forwards to; it is replaced on every rebind via
         * setValue.
         */
        private com.lormetix.anyebrowser.myCommon.morewindowApp.appPresenter.AppReviewViewPresenter value;
        public OnClickListenerImpl setValue(com.lormetix.anyebrowser.myCommon.morewindowApp.appPresenter.AppReviewViewPresenter value) {
            this.value = value;
            // Returns null for a null presenter, so the view gets no listener rather than one that
            // would fail on click; executeBindings only calls it with a non-null presenter.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having stored a non-null presenter before this listener was
            // attached.
            this.value.delOnclick(arg0); 
        }
    }
    /**
     * Attached to the add button; forwards clicks to the presenter's onClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lormetix.anyebrowser.myCommon.morewindowApp.appPresenter.AppReviewViewPresenter value;
        public OnClickListenerImpl1 setValue(com.lormetix.anyebrowser.myCommon.morewindowApp.appPresenter.AppReviewViewPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /**
     * Attached to the back button; forwards clicks to the presenter's backOnClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lormetix.anyebrowser.myCommon.morewindowApp.appPresenter.AppReviewViewPresenter value;
        public OnClickListenerImpl2 setValue(com.lormetix.anyebrowser.myCommon.morewindowApp.appPresenter.AppReviewViewPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.backOnClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
