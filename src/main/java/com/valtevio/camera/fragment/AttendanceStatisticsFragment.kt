/*
 * Shows one day's attendance for either a whole team or the current user, picked from a month
 * calendar. The calendar is set up first and starts on the previous day. Calendar picks, category
 * taps, search picks and load-more all set the shared paging and filter fields, then call getData.
 * The view model's LiveData results come back through setRecordData, setSelfRecordData and
 * setSearchData. These flatten the results into AttendanceStatistics items whose statisticsType
 * picks the cell layout and grid span. A page-1 request must reset mRecordPage to 1 and clear
 * tempLabel so the list is replaced and every name label is rebuilt.
 */
package com.valtevio.camera.fragment

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.valtevio.camera.R
import com.valtevio.camera.activity.AttendanceViewerActivity
import com.valtevio.camera.adapter.AttendanceStatisticsAdapter
import com.valtevio.camera.base.BaseMvvmFragment
import com.valtevio.camera.bean.AttendanceRecord
import com.valtevio.camera.bean.AttendanceSelfRecord
import com.valtevio.camera.bean.AttendanceStatistics
import com.valtevio.camera.bean.BasePaginationBean
import com.valtevio.camera.bean.GroupMemberFuzzy
import com.valtevio.camera.bean.SmoothMode
import com.valtevio.camera.databinding.FragmentAttendanceStatisticsBinding
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.AttendanceViewModel
import com.valtevio.camera.network.ServerUrls
import com.valtevio.camera.utils.Analytics
import com.valtevio.camera.utils.RecyclerViewHelper
import com.valtevio.camera.utils.dpToPx
import com.valtevio.camera.utils.getColor
import com.valtevio.camera.utils.loadImageSafely
import com.valtevio.camera.widget.DividerFactory
import com.valtevio.camera.widget.WrapContentGridLayoutManager
import com.valtevio.camera.widget.WrapContentLinearLayoutManager

/**
 * Registers itself for the calendar's select, year, month and intercept callbacks in initCalendar,
 * so the calendar drives both the loaded date and the header texts.
 */
class AttendanceStatisticsFragment :
    BaseMvvmFragment<FragmentAttendanceStatisticsBinding, AttendanceViewModel>(),
    CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener,
    CalendarView.OnCalendarInterceptListener {

    //当前天信息
    private var mCurrentYear = 0
    /**
     * With mCurrentYear, set once in initCalendar from the calendar's current date. Compared with
     * mYear, mMonth and mDay to tell the adapter whether the shown day is today.
     */
    private var mCurrentMonth = 0
    private var mCurrentDay = 0

    //团队/个人
    private var team = false

    /**
     * Two-span grid kept as a field so ProxyClick can ask it for the first visible position.
     */
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var mAdapter: AttendanceStatisticsAdapter

    /**
     * True while the list begins with the category header (type 0). It is recomputed in
     * setRecordData from whether a user is selected and forced false when a search finds nobody.
     */
    private var hasClassification = false
    private lateinit var mAttendancePop: PopupWindow
    private lateinit var mSearchPop: PopupWindow
    private lateinit var mSearchAdapter: SearchAdapter
    /**
     * Page of the record list: 1 makes setRecordData replace the list, anything higher appends.
     * Every filter or date change resets it to 1.
     */
    private var mRecordPage: Int = 1
    /**
     * "1" to "4" come from the rg_normal, rg_late, rg_error and rg_not taps. It is empty while a
     * searched user is selected, and labels compare it with "4".
     */
    private var mCategory: String = "1"
    /**
     * Rebuilt on each calendar selection as year-month-day without zero padding, so month 3 day 5
     * yields "-3-5", not "-03-05".
     */
    private var mSearchDate: String = "2021-04-01"
    /**
     * Name of the person whose label was added last. It is kept across appended pages, so a person
     * whose rows continue on the next page gets no second label.
     */
    private var tempLabel: String = ""

    /**
     * Page of the member search shown in the popup, reset to 1 by every new keyword.
     */
    private var mSearchPage = 1
    /**
     * Trimmed text of the search box, updated on every keystroke and on the keyboard search
     * action.
     */
    private var mKeyword = ""
    /**
     * userId of the member picked from the search popup. Empty means the whole team with the
     * category header; non-empty hides the header and shows tvFooter.
     */
    private var mSearchUserId: String = ""

    /**
     * Year of the selected day, updated by the initial preselection, by onCalendarSelect and by
     * onYearChange.
     */
    private var mYear = 2021

    //筛选天
    private var mMonth = 1
    /**
     * mMonth and mDay change only in onCalendarSelect.
     */
    private var mDay = 1

    //日期格式
    private val mYMDPattern = "yyyy-MM-dd"

    companion object {
        /**
         * Stores the team flag under "team" in the arguments; initView reads it back, defaulting
         * to false.
         */
        fun newInstance(team: Boolean): AttendanceStatisticsFragment {
            val fragment = AttendanceStatisticsFragment()
            val bundle = Bundle()
            bundle.putBoolean("team", team)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_attendance_statistics
    }

    /**
     * Both popups are lateinit and created in initView, so this relies on initView having run;
     * dismissing them first keeps them from outliving the view.
     */
    override fun onDestroyView() {
        mAttendancePop.dismiss()
        mSearchPop.dismiss()
        super.onDestroyView()
    }

    override fun onBindViewModel(): Class<AttendanceViewModel> {
        return AttendanceViewModel::class.java
    }

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory.getInstance(mApplication)
    }

    override fun initData() {
        // The base's first call comes before the views exist; the page's lazy load calls again.
        if (mBinding == null) return
        // No getData call happens before a calendar selection, category tap, search pick or clear,
        // so the calendar set up here is what leads to the first request.
        initCalendar()
    }

    /**
     * Uses mAdapter, mSearchAdapter and etSearch, which initView creates or sets up, so it has to
     * run after initView or the lateinit fields throw.
     */
    override fun initListener() {
        super.initListener()
        //Adapter点击事件
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val attendanceStatistics: AttendanceStatistics =
                    mAdapter.getItem(position)
                // Type 3 is a single check-in cell; taps on any other type do nothing here.
                when (attendanceStatistics.statisticsType) {
                    //打卡记录
                    3 -> {
                        val attendanceRecord: AttendanceStatistics.AttendanceRecord? =
                            attendanceStatistics.attendanceRecord
                        if (attendanceRecord != null) {
                            var noPicTxt = ""
                            if (TextUtils.isEmpty(attendanceRecord.picUrl)) {
                                // With no picture, the viewer gets a text instead: "出勤中" (at work)
                                // only when the shown day is today and the record status is 3,
                                // otherwise "图片已删除" (picture deleted).
                                noPicTxt = if (mAdapter.today && attendanceRecord.status == 3) {
                                    "出勤中"
                                } else {
                                    "图片已删除"
                                }
                            }
                            // Passes the picture URL, which may be empty, the fallback text and
                            // the tapped cell's iv_picture view.
                            AttendanceViewerActivity.start(
                                mActivity,
                                attendanceRecord.picUrl,
                                noPicTxt,
                                view.findViewById(R.id.iv_picture)
                            )
                        }
                    }
                }
            }
        })

        //adapter 子View点击事件
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val attendanceStatistics: AttendanceStatistics =
                    mAdapter.getItem(position)
                // Only the ids registered with addChildClickViewIds in initView reach this
                // listener, and they all belong to the type 0 category header.
                when (attendanceStatistics.statisticsType) {
                    //考勤分类
                    0 -> when (view.id) {
                        R.id.iv_question -> {
                            // The question icon opens the category explanation popup right below
                            // itself.
                            mAttendancePop.showAsDropDown(view)
                        }
                        // Each category tap resets to page 1 and clears tempLabel, so the reloaded
                        // list starts with a fresh label for its first person. The header exists
                        // only when no user is selected, so mSearchUserId stays empty here.
                        R.id.rg_normal -> {
                            mCategory = "1"
                            mRecordPage = 1
                            tempLabel = ""
                            getData()
                        }
                        R.id.rg_late -> {
                            mCategory = "2"
                            mRecordPage = 1
                            tempLabel = ""
                            getData()
                        }
                        R.id.rg_error -> {
                            mCategory = "3"
                            mRecordPage = 1
                            tempLabel = ""
                            getData()
                        }
                        R.id.rg_not -> {
                            mCategory = "4"
                            mRecordPage = 1
                            tempLabel = ""
                            getData()
                        }
                    }
                }
            }
        })

        //加载更多
        mAdapter.loadMoreModule
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    // The page is raised before the request, so setRecordData sees a page above 1
                    // and appends instead of replacing.
                    mRecordPage++
                    getData()
                }
            })

        //搜索结果列表点击
        mSearchAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Picking a member hides the popup, forgets the keyword and reloads page 1 for
                // that user only.
                mSearchPop.dismiss()
                mKeyword = ""
                mRecordPage = 1
                tempLabel = ""
                val groupMemberFuzzy: GroupMemberFuzzy =
                    mSearchAdapter.getItem(position)
                mSearchUserId = groupMemberFuzzy.userId
                // With a user selected the category becomes empty; setRecordData then skips the
                // header, and labels get a true flag because "" differs from "4".
                mCategory = ""
                getData()
            }
        })

        //搜索结果加载更多
        mSearchAdapter.loadMoreModule
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    // Appends the next page of matches for the same keyword; setSearchData adds it
                    // because mSearchPage is above 1.
                    mSearchPage++
                    viewModel.getGroupMemberFuzzyList(mKeyword, mSearchPage)
                }
            })

        //搜索点击键盘搜索键回调
        mBinding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // The keyboard search key passes fromInput true, so an empty box shows a toast
                // instead of resetting the list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyword = v.text.toString().trim()
                    showSearchPop(true)
                    return true
                }
                return false
            }
        })

        //搜索输入改变回调
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Every keystroke searches again with fromInput false. A box that trims to empty,
                // for example after erasing the text, resets the list to the whole team through
                // clearSearch.
                if (s != null) {
                    mKeyword = s.toString().trim()
                    showSearchPop(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        //搜索清除回调
        mBinding.etSearch.setCleanListener { clearSearch() }
    }

    /**
     * Handed to the binding as its handler in initView.
     */
    inner class ProxyClick {
        //有分类头部且列表首项可见时滚动到位置1
        fun scrollToTopIfNeeded() {
            // Needs the header and at least one more item. When the header at position 0 is
            // visible, it scrolls to position 1 so the records start at the top and the header
            // scrolls out of view.
            if (hasClassification && mAdapter.data.size >= 2) {
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                if (firstVisibleItem == 0) {
                    mBinding.recyclerView.smoothScrollToPosition(1)
                }
            }
        }

        /**
         * Moves the calendar view to its next page.
         */
        fun expandCalendar() {
            mBinding.calendarView.scrollToNext()
        }

        /**
         * Moves the calendar view to its previous page.
         */
        fun collapseCalendar() {
            mBinding.calendarView.scrollToPre()
        }

        fun toggleCalendarLayout() {
            val calendarLayout: CalendarLayout = mBinding.calendarLayout
            // Opens the calendar layout if it is shrunk, otherwise shrinks it, with a 200 ms
            // animation either way.
            if (!calendarLayout.isExpand()) {
                calendarLayout.expand(200)
            } else {
                calendarLayout.shrink(200)
            }
        }
    }

    override fun initView() {
        arguments?.let {
            team = it.getBoolean(
                "team",
                false
            )
        }

        // Team mode shows the member search box and hides the self header; self mode does the
        // reverse.
        if (team) {
            mBinding.etSearch.visibility = View.VISIBLE
            mBinding.llSelf.visibility = View.GONE
        } else {
            mBinding.etSearch.visibility = View.GONE
            mBinding.llSelf.visibility = View.VISIBLE
        }

        // The span lookup reads mAdapter, which is assigned further down. It only runs at layout
        // time, after the adapter exists.
        layoutManager = WrapContentGridLayoutManager(
            mActivity,
            2
        ).setSmoothMode(SmoothMode.TO_START).apply {
            setSpanSizeLookup(object :
                GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(
                    position: Int
                ): Int {
                    val statistics: AttendanceStatistics =
                        mAdapter.getItem(position)
                    //打卡记录占一列，其余占满两列
                    return if (statistics.statisticsType == 3) 1 else 2
                }
            })
        }
        RecyclerViewHelper.setup(
            mBinding.recyclerView,
            layoutManager,
            null
        )
        mAdapter = AttendanceStatisticsAdapter(mActivity, null)
        mAdapter.loadMoreModule.apply {
            // Next pages load automatically when the end is reached, but not while the first page
            // does not fill the screen.
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
        }
        mBinding.recyclerView.setAdapter(mAdapter)
        // Makes the category header's icon and radio buttons report through the child click
        // listener.
        mAdapter.addChildClickViewIds(
            R.id.iv_question,
            R.id.rg_normal,
            R.id.rg_late,
            R.id.rg_error,
            R.id.rg_not
        )
        //人员标签吸顶
        mBinding.recyclerView.addItemDecoration(
            PinnedHeaderItemDecoration.Builder(2)
                .disableHeaderClick(false)
                .create()
        )
        // Puts focus on the search box as soon as the view is built.
        mBinding.etSearch.requestFocus()
        mBinding.etSearch.requestFocusFromTouch()
        mBinding.setHandler(ProxyClick())
        initAttendancePop()
        initSearchPop()
    }

    /**
     * Registers all four calendar listeners and records today's date. The previous day is then
     * selected once the view has been laid out.
     */
    private fun initCalendar() {
        val calendarView = mBinding.calendarView
        calendarView.setOnCalendarSelectListener(this)
        calendarView.setOnYearChangeListener(this)
        calendarView.setOnMonthChangeListener(this)
        //日历拦截，为可点击添加条件拦截
        calendarView.setOnCalendarInterceptListener(this)
        calendarView.scrollToCurrent()
        mCurrentYear = calendarView.curYear
        mCurrentMonth = calendarView.curMonth
        mCurrentDay = calendarView.curDay

        mBinding.tvDate.text = "${mCurrentYear}.${mCurrentMonth}"
        //默认选中前一天
        calendarView.post {
            // Parses today at midnight, subtracts 1000·60·60·24 = 86,400,000 ms (it fits in Int
            // before toLong) and formats it back. This lets month and year boundaries roll over:
            // day 1 of month 3 becomes the last day of month 2. The zero-padded "yyyy-MM-dd" parts
            // become plain numbers through toInt.
            val strings = TimeUtils.millis2String(TimeUtils.string2Millis(
                "${mCurrentYear}-${mCurrentMonth}-${mCurrentDay}",
                mYMDPattern
            ) - (1000 * 60 * 60 * 24).toLong(), mYMDPattern).split("-")
            // Selects the computed day in the calendar; the year field and year text are set here
            // directly.
            calendarView.scrollToCalendar(
                strings[0].toInt(),
                strings[1].toInt(),
                strings[2].toInt()
            )
            mYear = strings[0].toInt()
            mBinding.tvYear.text = strings[0]
        }
    }

    private fun initAttendancePop() {
        val contentView = LayoutInflater.from(mActivity)
            .inflate(R.layout.pop_attendance_notice, null, false)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        mAttendancePop = PopupWindow(
            contentView,
            -1,
            -2
        )
        val tvNotice = contentView.findViewById<TextView>(R.id.tv_notice)
        // Each bold-free category name is followed by its description. setFontSize(12, true) sizes
        // only the segment appended just before it, in sp.
        tvNotice.text = SpanUtils()
            .append("正常出勤：").append("符合考勤组考勤规则的成员\n\n")
            .setFontSize(12, true)
            .append("迟到早退：").append("早打卡晚于上班时间则记录为迟到；晚打卡早于下班时间则记录为早退\n\n")
            .setFontSize(12, true)
            .append("异常考勤：").append("缺卡、打卡信息无定位、工时异常则记录为异常考勤\n\n")
            .setFontSize(12, true)
            .append("未出勤：").append("当日未进行过拍照打卡则记录为未出勤")
            .setFontSize(12, true)
            .create()
        tvNotice.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps taps on the text from tinting it.
        tvNotice.highlightColor = getColor(android.R.color.transparent)
        // A non-null background together with outside touch lets a tap outside the popup dismiss
        // it.
        mAttendancePop.setBackgroundDrawable(BitmapDrawable())
        mAttendancePop.isOutsideTouchable = true
        mAttendancePop.isTouchable = true
        // Tapping anywhere inside the popup also closes it.
        contentView.findViewById<View>(R.id.root).setOnClickListener { mAttendancePop.dismiss() }
    }

    private fun initSearchPop() {
        val contentView = LayoutInflater.from(mActivity)
            .inflate(R.layout.pop_search, null, false)
        // Screen width minus 40 dp wide, height wrapping the list, whose layout manager caps it at
        // 163 dp.
        mSearchPop = PopupWindow(
            contentView,
            ScreenUtils.getScreenWidth() - dpToPx(40f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mSearchPop.setBackgroundDrawable(BitmapDrawable())
        mSearchPop.isOutsideTouchable = true
        mSearchPop.isTouchable = true

        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = WrapContentLinearLayoutManager(mActivity).apply { setMaxHeight(SizeUtils.dp2px(163f)) }
        RecyclerViewHelper.setup(
            recyclerView,
            layoutManager,
            DividerFactory.createDivider(
                mActivity,
                R.color.color_F5F5F5,
                R.dimen.dp_1
            )
        )
        mSearchAdapter = SearchAdapter(null)
        // Same load-more setup as the main list, driven by the next-page flag that
        // initViewObservable reads.
        mSearchAdapter.loadMoreModule.apply {
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
        }
        recyclerView.adapter = mSearchAdapter
    }

    override fun initViewObservable() {
        viewModel.ui.apply {
            groupMemberFuzzy.observe(this@AttendanceStatisticsFragment, Observer {
                setSearchData(it)
                // Ends or continues the popup's load-more from isHasNextPage; a null page counts
                // as the end.
                mSearchAdapter.loadMoreModule
                    .apply {
                        if (it?.isHasNextPage == true) {
                            loadMoreComplete()
                        } else {
                            loadMoreEnd()
                        }
                    }
            })
            // Team results go through setRecordData and self results through setSelfRecordData;
            // both rebuild the main list.
            attendanceRecord.observe(this@AttendanceStatisticsFragment, Observer {
                setRecordData(it)
            })
            selfAttendanceRecord.observe(this@AttendanceStatisticsFragment, Observer {
                setSelfRecordData(it)
            })
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    override fun onCalendarSelect(
        calendar: Calendar?,
        isClick: Boolean
    ) {

        if (calendar != null) {
            mRecordPage = 1
            mSearchDate = "${calendar.year}-${calendar.month}-${calendar.day}"
            tempLabel = ""
            getData()
            mYear = calendar.year
            mMonth = calendar.month
            mDay = calendar.day
            mBinding.tvDate.text = "${calendar.year}.${calendar.month}"
            mBinding.tvYear.text = "${calendar.year}"
            Analytics.trackAttendanceClick("${calendar.year}-${calendar.month}-${calendar.day}")
        }


    }

    override fun onCalendarInterceptClick(
        calendar: Calendar?,
        isClick: Boolean
    ) {
    }

    /**
     * Returning true blocks a day. Both dates are parsed at midnight with the same pattern, so
     * today itself stays selectable and only later days are blocked. A null day is never blocked.
     */
    override fun onCalendarIntercept(calendar: Calendar?): Boolean {
        if (calendar == null) {
            return false
        }
        val calendarView = mBinding.calendarView
        val selectDay = TimeUtils.string2Millis(
            "${calendar.year}-${calendar.month}-${calendar.day}",
            mYMDPattern
        )
        val toDay = TimeUtils.string2Millis(
            "${calendarView.curYear}-${calendarView.curMonth}-${calendarView.curDay}",
            mYMDPattern
        )
        //选中的天不大于今天
        return selectDay > toDay
    }

    override fun onYearChange(year: Int) {
        // Keeps mYear in step with the year the calendar pages to, even before a day is picked.
        mYear = year
        mBinding.tvYear.text = "${year}"
    }

    override fun onMonthChange(
        year: Int,
        month: Int
    ) {
        // Shows the new month as "year.month", hides the year text and shows the search box and
        // top bar.
        mBinding.tvDate.text = "${year}.${month}"
        mBinding.tvYear.visibility = View.GONE
        mBinding.etSearch.visibility = View.VISIBLE
        mBinding.rlTop.visibility = View.VISIBLE
    }

    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        text: String
    ): Calendar {
        val calendar =
            Calendar()
        calendar.setYear(year)
        calendar.setMonth(month)
        calendar.setDay(day)
        calendar.setSchemeColor(color)
        calendar.setScheme(text)
        calendar.addScheme(Calendar.Scheme())
        calendar.addScheme(-16742400, "假")
        calendar.addScheme(-16742400, "节")
        return calendar
    }

    private fun getData() {
        // Team mode sends category, page, date and selected user; self mode sends only the date.
        if (team) {
            viewModel.querySelfAttendanceRecord(
                mCategory,
                mRecordPage,
                mSearchDate,
                mSearchUserId
            )
        } else {
            viewModel.querySelfAttendanceRecord(mSearchDate)
        }
    }

    /**
     * Flattens one page of team records into typed items: 0 header, 1 divider, 2 name label, 3
     * check-in cell, 7 no records. Example on page 1 with no user: rows A(cat 1), A(cat 1), B(cat
     * 4) give header, label A, start, end, start, end, divider, label B. B has no cells because
     * category 4 rows carry no check-ins.
     */
    private fun setRecordData(attendanceRecord: AttendanceRecord?) {
        val list: MutableList<AttendanceStatistics> = ArrayList<AttendanceStatistics>()
        hasClassification = TextUtils.isEmpty(mSearchUserId)
        if (attendanceRecord != null) {
            // The header with the four category counts appears only on the first page and only
            // when no single user is selected.
            if (mRecordPage == 1 && TextUtils.isEmpty(mSearchUserId)) {
                //考勤分类
                list.add(
                    AttendanceStatistics(
                        0,
                        AttendanceStatistics.AttendanceClassification(
                            mCategory,
                            attendanceRecord.normalCount,
                            attendanceRecord.lateLeaveEarlyCount,
                            attendanceRecord.abnormalCount,
                            attendanceRecord.noneCount
                        )
                    )
                )
            }
            val listPageInfo = attendanceRecord.listPageInfo
            val records = listPageInfo.list
            if (records != null && records.size > 0) {
                var itemVis:Boolean
                for (item in records) {
                    val userName = item.userName
                    //加入label
                    if (TextUtils.isEmpty(tempLabel) || tempLabel != userName) {
                        if (list.size > 0) {
                            //分隔线
                            list.add(AttendanceStatistics(1))
                        }
                        list.add(
                            AttendanceStatistics(
                                2,
                                null,
                                AttendanceStatistics.AttendanceLabel(
                                    userName,
                                    item.groupName,
                                    item.headPath,
                                    "4" != mCategory
                                )
                            )
                        )
                        tempLabel = userName
                    }
                    //不是未出勤 才添加上班，下班记录。未出勤无记录
                    if (item.category != 4) {
                        //添加上班记录
                        itemVis = true
                        list.add(
                            AttendanceStatistics(
                                3,
                                null,
                                null,
                                AttendanceStatistics.AttendanceRecord(
                                    item.workStartTime ?: 0,
                                    item.workStartLocation ?: "",
                                    itemVis,
                                    item.workStartPic ?: "",
                                    item.category,
                                    item.workStartStatus
                                                                     )
                            )
                        )
                        //添加下班记录
                        itemVis = false
                        list.add(
                            AttendanceStatistics(
                                3,
                                null,
                                null,
                                AttendanceStatistics.AttendanceRecord(
                                    item.workEndTime ?: 0,
                                    item.workEndLocation ?: "",
                                    itemVis,
                                    item.workEndPic ?: "",
                                    item.category,
                                    item.workEndStatus
                                                                     )
                            )
                        )
                    }


                }
            }
        }
        // An empty batch becomes a single type 7 placeholder.
        if (list.size == 0) {
            //无记录
            list.add(AttendanceStatistics(7))
        }
        // The adapter's today flag decides, among other things, the "出勤中" text for missing
        // pictures.
        val intToday = mCurrentYear == mYear && mCurrentMonth == mMonth && mCurrentDay == mDay
        mAdapter.today = intToday
        if (mRecordPage == 1) {
            mAdapter.setList(list)
        } else {
            mAdapter.addData(list)
        }
        val mLoadMore = mAdapter.loadMoreModule
        // With no next page, the end view is hidden when a single user is selected; tvFooter is
        // shown in that case instead.
        if (attendanceRecord?.listPageInfo?.hasNextPage == true) {
            mLoadMore.loadMoreComplete()
        } else {
            mLoadMore.loadMoreEnd(TextUtils.isEmpty(mSearchUserId).not())
        }
        mBinding.tvFooter.visibility = if (TextUtils.isEmpty(mSearchUserId)) View.GONE else View.VISIBLE
    }

    /**
     * Self mode always replaces the list with one item: type 5 carrying the whole result, or type
     * 6 when there is no record. Load-more is always ended with the end view hidden.
     */
    private fun setSelfRecordData(data: AttendanceSelfRecord?) {
        val list: MutableList<AttendanceStatistics> = ArrayList<AttendanceStatistics>()
        val attendanceRecord = data?.attendanceRecord
        if (attendanceRecord != null) {
            // The avatar is requested at the server's 100 size, with the default user icon used
            // both while loading and on failure.
            loadImageSafely(
                mActivity,
                ServerUrls.getResizedImageUrl(
                    attendanceRecord.headPath,
                    ServerUrls.imageSize100
                ),
                mBinding.ivHeader,
                true,
                R.drawable.icon_default_user,
                R.drawable.icon_default_user
            )

            mBinding.tvUsername.text = attendanceRecord.userName
            mBinding.tvGroupName.text = attendanceRecord.groupName

            mBinding.llSelf.visibility = View.VISIBLE
            list.add(
                AttendanceStatistics(
                    5,
                    null,
                    null,
                    null,
                    null,
                    data
                )
            )
        } else {
            mBinding.llSelf.visibility = View.GONE
            list.add(AttendanceStatistics(6))
        }
        val intToday = mCurrentYear == mYear && mCurrentMonth == mMonth && mCurrentDay == mDay
        mAdapter.today = intToday
        mAdapter.setList(list)
        val mLoadMore = mAdapter.loadMoreModule
        mLoadMore.loadMoreEnd(true)
    }

    /**
     * Inner so it can be built inside the fragment. LoadMoreModule gives it the loadMoreModule
     * that initSearchPop sets up.
     */
    inner class SearchAdapter(data: MutableList<GroupMemberFuzzy>?) :
        BaseQuickAdapter<GroupMemberFuzzy, BaseViewHolder>(R.layout.item_search, data),
        LoadMoreModule {
        protected override fun convert(
            holder: BaseViewHolder,
            item: GroupMemberFuzzy
        ) {
            holder.setText(R.id.tv_search, item.nickName)
        }
    }

    /**
     * Returns to the whole-team view: no selected user, category "1", page 1 with fresh labels.
     * The keyboard is hidden before reloading.
     */
    private fun clearSearch() {
        mRecordPage = 1
        tempLabel = ""
        mSearchUserId = ""
        mCategory = "1"
        mBinding.etSearch.clearFocus()
        KeyboardUtils.hideSoftInput(mBinding.etSearch)
        getData()
    }

    /**
     * An empty keyword never opens the popup: the search key shows "请输入内容" (please enter
     * something), while typing resets through clearSearch. Only the search key hides the keyboard,
     * so typing can go on while results update.
     */
    private fun showSearchPop(fromInput: Boolean) {
        if (TextUtils.isEmpty(mKeyword)) {
            if (fromInput) {
                ToastUtils.showShort("请输入内容")
            } else {
                clearSearch()
            }
            return
        }
        mSearchPop.showAsDropDown(mBinding.etSearch, 0, dpToPx(10f))
        mSearchPage = 1
        if (fromInput) {
            KeyboardUtils.hideSoftInput(mBinding.etSearch)
        }
        viewModel.getGroupMemberFuzzyList(mKeyword, mSearchPage)
    }

    private fun setSearchData(data: BasePaginationBean<GroupMemberFuzzy>?) {
        // No matches replaces the main list with a single type 4 "nothing found" item that carries
        // the keyword. It also ends the main load-more with its end view hidden, shows tvFooter
        // and clears hasClassification.
        if (data == null || data.list == null || data.list.size == 0) {
            val list: MutableList<AttendanceStatistics> =
                ArrayList<AttendanceStatistics>()
            //搜索无结果
            list.add(
                AttendanceStatistics(
                    4,
                    null,
                    null,
                    null,
                    AttendanceStatistics.AttendanceEmpty(
                        mKeyword
                    )
                )
            )
            mAdapter.setList(list)
            mAdapter.loadMoreModule
                .loadMoreEnd(true)
            mBinding.tvFooter.visibility = View.VISIBLE
            hasClassification = false
            return
        }
        // The first search page replaces the popup list; later pages append to it.
        if (mSearchPage == 1) {
            mSearchAdapter.setList(data.list)
        } else {
            mSearchAdapter.addData(data.list)
        }
    }
}
