/*
 * Drives a tab overview screen built on an Overview card stack. Data binding passes
 * recentListCommand to setAdapter. Its execute builds an OverviewAdapter over WebTabManager's
 * cacheWebTab and installs empty dismiss callbacks. It then sets isJump and calls initView, which
 * calls divideAllWebView, adds a new tab and posts UpdateWebTabEvent. Tapping a card passes its
 * tab id to joinWebTabToLast and posts MainTabEven over EventBus. The other click handlers work on
 * the same WebTabManager singleton and events, and updateRecentList rebuilds the adapter without
 * repeating the initView setup.
 */
package com.lormetix.anyebrowser.myCommon.morewindowApp.appPresenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lormetix.anyebrowser.AppMy
import com.lormetix.anyebrowser.R
import com.lormetix.anyebrowser.appAdapter.APPNewAdapter
import com.lormetix.anyebrowser.beanApp.APPNewBean
import com.lormetix.anyebrowser.myCommon.AppMainHelper
import com.lormetix.anyebrowser.myCommon.morewindowApp.WebBeanMy
import com.lormetix.anyebrowser.myCommon.morewindowApp.componentApp.overview.model.OverviewAdapter
import com.lormetix.anyebrowser.myCommon.morewindowApp.componentApp.overview.model.ViewHolder
import com.lormetix.anyebrowser.myCommon.morewindowApp.componentApp.overview.views.Overview
import com.lormetix.anyebrowser.myCommon.morewindowApp.internal.MainTabEven
import com.lormetix.anyebrowser.myCommon.morewindowApp.internal.RecentListInterface
import com.lormetix.anyebrowser.myCommon.morewindowApp.internal.UpdateWebTabEvent
import com.lormetix.anyebrowser.myCommon.morewindowApp.internal.WebTabManager
import com.lormetix.anyebrowser.myCommon.utils.SharedPreferencesUtil
import com.lormetix.anyebrowser.myCommon.utils.widget.SpaceItemDecoration
import org.greenrobot.eventbus.EventBus

class AppReviewViewPresenter {

    companion object Adapter {
        /**
         * Data binding calls this for an Overview bound to the setAdapter attribute and hands the
         * view to the given command, so the command object decides how the stack is filled.
         */
        @BindingAdapter("setAdapter")
        @JvmStatic
        fun setAdapter(layout: Overview, command: RecentListInterface) {
            command.execute(layout)
        }
    }

    /**
     * Shared between execute and initView: set just before initView runs and cleared inside it, so
     * a later direct initView call does nothing.
     */
    var isJump: Boolean = false

    val recentListCommand = object: RecentListInterface {
        override fun execute(layout: Overview) {
            setStackAdapter(layout)

            // Both dismiss callbacks are empty, so swiping a card does not change WebTabManager's
            // tab list from here.
            layout.setCallbacks(object : Overview.RecentsViewCallbacks {
                override fun onCardDismissed(position: Int) {
                }

                override fun onAllCardsDismissed() {
                }
            })
            // Order matters: initView only acts while this flag is true, so setting it first makes
            // the next call do the tab setup.
            isJump = true
            initView(layout)
        }
    }

    private fun setStackAdapter(layout: Overview) {
        // Each card's model comes from this cached tab list as it stands when the adapter is
        // built.
        val stack: List<WebBeanMy> = WebTabManager.Instance.getInstance().cacheWebTab

        val myAdapter = object : OverviewAdapter<ViewHolder<View, WebBeanMy>, WebBeanMy>(stack) {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
            ): ViewHolder<View, WebBeanMy> {
                val cardView =
                    LayoutInflater.from(context).inflate(R.layout.recent_tab_card, parent, false)
                return ViewHolder<View, WebBeanMy>(cardView)
            }

            // A null holder is skipped and nothing is bound.
            override fun onBindViewHolder(vh: ViewHolder<View, WebBeanMy>?, position: Int) {
                if (vh != null) {
                    val data = vh.model
                    val title = vh.itemView.findViewById<TextView>(R.id.tab_title)
                    title.text = data.tabTitle
                    SharedPreferencesUtil.getString(vh.itemView.context,"loadUrl","")
                    val l_mian = vh.itemView.findViewById<LinearLayout>(R.id.l_mian)
                    val l_web = vh.itemView.findViewById<RelativeLayout>(R.id.l_web)
                    // Every card shows l_mian and hides l_web, whatever tab it holds.
                    l_mian.visibility = View.VISIBLE
                    l_web.visibility = View.GONE
                    val hotList = vh.itemView.findViewById<RecyclerView>(R.id.rv_hot)
                    hotList.layoutManager = LinearLayoutManager(vh.itemView.context)
                    // A null result from getNewList becomes an empty list, so the inner list then
                    // shows no rows.
                    val listHot :List<APPNewBean> = AppMainHelper.getNewList()?: ArrayList()
                    // A rebound card keeps its decoration, so the spacing is added only once.
                    if (hotList.itemDecorationCount == 0) hotList.addItemDecoration(SpaceItemDecoration(20))
                    // Each bind creates a fresh APPNewAdapter for the card's inner list.
                    hotList.adapter = APPNewAdapter(vh.itemView.context,listHot)
                    vh.itemView.setOnClickListener {
                        // The tapped tab is identified by its id, not by its position in the
                        // stack.
                        WebTabManager.Instance.getInstance().joinWebTabToLast(data.id)
                        // 通知主内容加载内容页面
                        EventBus.getDefault().post(MainTabEven())

                    }
                }
            }
        }
        // updateRecentList refreshes the screen by calling this again, which builds and installs a
        // new adapter.
        layout.setTaskStack(myAdapter)
    }

    fun initView(view: View) {

        // The view parameter is unused; the isJump guard makes this setup run once per command
        // execution.
        if(isJump){
            WebTabManager.Instance.getInstance().divideAllWebView()
            WebTabManager.Instance.getInstance().addNewTab()
            EventBus.getDefault().post(UpdateWebTabEvent())
            isJump = false
        }

    }

    /**
     * Calls divideAllWebView, then posts UpdateWebTabEvent and MainTabEven in that order.
     */
    fun onClick(view: View) {
        WebTabManager.Instance.getInstance().divideAllWebView()
        EventBus.getDefault().post(UpdateWebTabEvent())
        EventBus.getDefault().post(MainTabEven())
    }

    // 删除所有标签页
    fun delOnclick(view: View) {
        // Clears the tab list through delList before telling the main screen to switch back.
        WebTabManager.Instance.getInstance().delList()
        EventBus.getDefault().post(MainTabEven())
    }
    // 返回
    fun backOnClick(view: View) {
        // The not-null assertion throws if AppMy holds no current activity.
        val currentActivity = AppMy.INSTANCE.currentActivity!!
        currentActivity.finish()
        // Called right after finish so that the scale animations apply to this exit.
        currentActivity.overridePendingTransition(R.anim.scale_in_enter, R.anim.scale_out_exit)
    }

    // 更新卡片列表刷新
    fun updateRecentList(layout: Overview) {
        // isJump is left unchanged, so no new tab is added during a refresh.
        setStackAdapter(layout)
    }
}
