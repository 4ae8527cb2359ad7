/*
 * Shows a one-week strip of days that have points records and, below it, the points detail for the
 * chosen day. The caller hands in the start and end calendars and a page position before the view
 * is created. onCreateView finds the views, requests the detail for calendarEnd, then requests
 * which days in the range have records. The day offsets are passed to PointsDetailDaysView, and
 * tapping a day stores its offset and fetches that day's detail again. Each request is held in its
 * own Disposable so that onDestroy can dispose both.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.GetPointsDaysListReq;
import com.evveno.coschoolmobile.newpackage.bean.GetPointsDaysListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetPointsDetailReq;
import com.evveno.coschoolmobile.newpackage.bean.GetPointsDetailRes;
import com.evveno.coschoolmobile.newpackage.ui.CustomViewpager;
import com.evveno.coschoolmobile.newpackage.ui.ItemPointsContent;
import com.evveno.coschoolmobile.newpackage.ui.ItemPointsTitle;
import com.evveno.coschoolmobile.newpackage.ui.PointsDetailDaysView;
import com.evveno.coschoolmobile.newpackage.utils.CalendarUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 积分详情日历页面
 */

public class PointDetailCalendarFragment extends Fragment {

    //日历显示
    PointsDetailDaysView pointsDetailDaysView;

    /**
     * Shown in place of the detail list when a detail request fails, returns a non-success status
     * or returns no entries.
     */
    RelativeLayout rlEmptyView;

    //积分明细 容器
    LinearLayout lrItemPoints;

    //默认周
    Calendar calendarStart;
    /**
     * Last day of the displayed range; it is also the day whose detail is loaded first.
     */
    Calendar calendarEnd;
    /**
     * Offsets from calendarStart (0 to 6) of days that have records, handed to the day view so it
     * can mark them.
     */
    List<Integer> listDays = new ArrayList<>();
    CustomViewpager customViewpager;
    ScrollView svItemPoints;
    /**
     * Offset of the selected day from calendarStart, used to build the title date; it stays 6
     * until the user taps a day.
     */
    int selectDayPosition = 6;//选中日期是几

    /**
     * Must be called before onCreateView, because onCreateView uses both calendars and pos at once
     * to build its requests.
     */
    public void setCalendarDate(Calendar calendarStart, Calendar calendarEnd, int pos) {
        this.calendarStart = calendarStart;
        this.calendarEnd = calendarEnd;
        this.pos = pos;
    }

    public void setCustomViewpager(CustomViewpager customViewpager) {
        this.customViewpager = customViewpager;
    }

    /**
     * Page position passed through unchanged to the day view and to the detail title.
     */
    int pos;

    View view;

    public PointDetailCalendarFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: initView must bind the views before either request's callbacks touch
        // them.
        view = inflater.inflate(R.layout.fragment_pointdetail_calendar, container, false);
        initView();
        initData(calendarEnd);
        initDaysView();
        return view;
    }

    /**
     * Both request objects are reused, so each call overwrites their time fields.
     */
    GetPointsDetailReq getPointsDetailReq = new GetPointsDetailReq();
    GetPointsDaysListReq getPointsDaysListReq = new GetPointsDaysListReq();

    /**
     * 请求数据
     */
    private void initDaysView() {
        // The range runs from the first second of calendarStart's day to the last second of
        // calendarEnd's day.
        getPointsDaysListReq.startTime = CalendarUtils.getTimeTableDate(calendarStart) + " 00:00:00";
        getPointsDaysListReq.endTime = CalendarUtils.getTimeTableDate(calendarEnd) + " 23:59:59";
        disposable2 = HttpMethods.getInstance().getApiService().getPointsDaysList(getPointsDaysListReq)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<GetPointsDaysListRes>() {
                    @Override
                    public void accept(GetPointsDaysListRes getPointsDaysListRes) throws Exception {
                        if (getPointsDaysListRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            refreshDaysView(getPointsDaysListRes);
                        } else
                            ToastUtils.showShort(getPointsDaysListRes.message);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Even on failure, refreshView runs so the day strip is still drawn and
                        // its tap listener registered, with whatever listDays holds.
                        ToastUtils.showShort(throwable.toString());
                        refreshView();
                    }
                });
    }

    /**
     * 初始化
     *
     * @param getPointsDaysListRes
     */
    private void refreshDaysView(GetPointsDaysListRes getPointsDaysListRes) {
        // Each returned date string is compared with calendarStart and with the dates 1 to 6 days
        // after it, and the first match adds that offset. For example, the date two days after
        // calendarStart adds 2. A date outside those seven days adds nothing, and listDays is
        // never cleared in this class.
        for (int i = 0; i < getPointsDaysListRes.result.dateList.size(); i++) {
            if (getPointsDaysListRes.result.dateList.get(i)
                    .equals(CalendarUtils.getTimeStr(calendarStart))) {
                listDays.add(0);
            } else if (getPointsDaysListRes.result.dateList.get(i).equals(
                    CalendarUtils.getCalendarDaysOff(calendarStart, 1))) {
                listDays.add(1);
            } else if (getPointsDaysListRes.result.dateList.get(i).equals(
                    CalendarUtils.getCalendarDaysOff(calendarStart, 2))) {
                listDays.add(2);
            } else if (getPointsDaysListRes.result.dateList.get(i).equals(
                    CalendarUtils.getCalendarDaysOff(calendarStart, 3))) {
                listDays.add(3);
            } else if (getPointsDaysListRes.result.dateList.get(i).equals(
                    CalendarUtils.getCalendarDaysOff(calendarStart, 4))) {
                listDays.add(4);
            } else if (getPointsDaysListRes.result.dateList.get(i).equals(
                    CalendarUtils.getCalendarDaysOff(calendarStart, 5))) {
                listDays.add(5);
            } else if (getPointsDaysListRes.result.dateList.get(i).equals(
                    CalendarUtils.getCalendarDaysOff(calendarStart, 6))) {
                listDays.add(6);
            }
        }
        // Runs only after listDays is filled, so the strip shows the marked days.
        refreshView();
    }

    Disposable disposable;
    Disposable disposable2;

    /**
     * Disposing stops pending callbacks from touching views after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null)
            disposable.dispose();
        if (disposable2 != null)
            disposable2.dispose();
    }

    /**
     * 初始化数据
     *
     * @param calendar 日期
     */
    private void initData(Calendar calendar) {
        // Both bounds use the same day, so the detail covers one whole calendar day.
        getPointsDetailReq.startTime = CalendarUtils.getTimeTableDate(calendar) + " 00:00:00";
        getPointsDetailReq.endTime = CalendarUtils.getTimeTableDate(calendar) + " 23:59:59";

        // Cancels any earlier detail request, so a late reply for a day tapped before cannot
        // overwrite the current one.
        if (disposable != null)
            disposable.dispose();
        disposable = HttpMethods.getInstance().getApiService().getPointsDetail(getPointsDetailReq)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<GetPointsDetailRes>() {
                    @Override
                    public void accept(GetPointsDetailRes getPointsDetailRes) throws Exception {
                        if (getPointsDetailRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            // Old rows are cleared first, so each reply rebuilds the list from
                            // scratch.
                            lrItemPoints.removeAllViews();
                            ItemPointsTitle itemPointsTitle = new ItemPointsTitle(getActivity());
                            // The title date is recomputed from calendarStart plus
                            // selectDayPosition, not taken from the requested calendar, and its
                            // dashes are turned into dots.
                            String str = CalendarUtils.getCalendarDaysOff(calendarStart, selectDayPosition);
                            itemPointsTitle.setData(getPointsDetailRes.result.currentPoints + "",
                                    pos, selectDayPosition, str.replace("-", "."));

                            lrItemPoints.addView(itemPointsTitle);
                            // With no entries, the title row is added but hidden together with the
                            // list, and the empty view is shown instead.
                            if (getPointsDetailRes.result.data.size() == 0) {
                                rlEmptyView.setVisibility(View.VISIBLE);
                                lrItemPoints.setVisibility(View.GONE);
                            } else {
                                rlEmptyView.setVisibility(View.GONE);
                                lrItemPoints.setVisibility(View.VISIBLE);
                                for (int i = 0; i < getPointsDetailRes.result.data.size(); i++) {
                                    ItemPointsContent itemPointsContent = new ItemPointsContent(getActivity());
                                    // The second argument is true only for the first entry.
                                    itemPointsContent.setData(getPointsDetailRes.result.data.get(i), i == 0);
                                    lrItemPoints.addView(itemPointsContent);
                                }
                            }
                        } else {
                            rlEmptyView.setVisibility(View.VISIBLE);
                            lrItemPoints.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.toString());
                        rlEmptyView.setVisibility(View.VISIBLE);
                        lrItemPoints.setVisibility(View.GONE);
                    }
                });
    }

    private void initView() {
        rlEmptyView = (RelativeLayout) view.findViewById(R.id.rl_empty_view);
        lrItemPoints = (LinearLayout) view.findViewById(R.id.lr_item_points);
        pointsDetailDaysView = (PointsDetailDaysView) view.findViewById(R.id.pointdetail_days_view);
    }

    /**
     * Called on both success and failure of the days request. The listener passes back the tapped
     * day and its offset. The offset is stored before initData so that the reply's title uses the
     * new position.
     */
    public void refreshView() {
        pointsDetailDaysView.setCalendar(calendarStart, calendarEnd, pos, listDays);
        pointsDetailDaysView.setDateChangeClickListener(new PointsDetailDaysView.DateChangeClickListener() {

            @Override
            public void changeDate(Calendar calendar, int i) {
                selectDayPosition = i;
                initData(calendar);
            }
        });
    }
}
