/*
 * Shows the browser's overflow menu as a focusable popup and routes each tap. It closes the popup
 * first, and then does one of three things: it hands add-bookmark to the BookMarkAdListener's
 * showAd, starts LabelAPPActivity on a chosen page, or calls setStatic(true) on the WebListener
 * given later through setClickRef. The dismiss listener undoes the dimming of the activity window,
 * so it runs however the menu closes: a tap on an item, a touch outside or back.
 */
package com.lormetix.anyebrowser.myCommon.utils.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.appActivity.baseMy.LabelAPPActivity;
import com.lormetix.anyebrowser.listener.BookMarkAdListener;
import com.lormetix.anyebrowser.listener.WebListener;

/**
 * The browser menu over pop_mune: add bookmark, bookmarks, history and refresh. Dismissing it
 * restores the activity window's alpha.
 */
public class MenuPopupWindow extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private final BookMarkAdListener bookMarkAdListener;
    private WebListener webListener;

    public MenuPopupWindow(Activity activity, BookMarkAdListener bookMarkAdListener) {
        // Inflating with no parent drops the layout root's own parameters, so the size comes from
        // the full width and wrapped height given here, and the true makes the popup focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_mune, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.bookMarkAdListener = bookMarkAdListener;
        View view = getContentView();
        view.findViewById(R.id.add_bookmark).setOnClickListener(this);
        view.findViewById(R.id.bookmark).setOnClickListener(this);
        view.findViewById(R.id.history).setOnClickListener(this);
        view.findViewById(R.id.ref).setOnClickListener(this);
        // A background lets a touch outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        });
    }

    /**
     * The refresh item calls this listener, so it has to be set before that item can be tapped.
     */
    public void setClickRef(WebListener webListener) {
        this.webListener = webListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first restores the window alpha before another screen or dialog appears.
        dismiss();
        switch (v.getId()) {
            case R.id.add_bookmark:
                bookMarkAdListener.showAd();
                break;
            case R.id.bookmark:
                // The index extra selects LabelAPPActivity's page: 0 bookmarks, 1 history.
                activity.startActivity(new Intent(activity, LabelAPPActivity.class).putExtra("index", 0));
                break;
            case R.id.history:
                activity.startActivity(new Intent(activity, LabelAPPActivity.class).putExtra("index", 1));
                break;
            case R.id.ref:
                webListener.setStatic(true);
                break;
        }
    }
}
