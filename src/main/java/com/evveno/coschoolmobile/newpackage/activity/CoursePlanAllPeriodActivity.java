/*
 * Shows every lesson period of one course as a list and lets the user expand a period to reveal
 * its attachments, then opens an exam, homework, document or video page from a tapped row. Each
 * resume asks the presenter for the course detail by the course id from the launching intent, and
 * onSuccessGetCourseDetail rebuilds all period rows from the response. Period rows report taps to
 * itemClickListener, which inserts or removes attachment rows at an adapter position worked out
 * from the stored response's expanded flags. Attachment rows report to the homework or attachment
 * listener, which fill the shared attachInfo before launching the target page.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailReq;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;
import com.evveno.coschoolmobile.newpackage.presenter.CourseDetailPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.ICourseDetailPresenter;
import com.evveno.coschoolmobile.newpackage.rcvbase.Cell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.newpackage.rvcell.AllLiveCoursePerionFirstCell;
import com.evveno.coschoolmobile.newpackage.rvcell.AttachCell;
import com.evveno.coschoolmobile.newpackage.rvcell.AttachHomeWorkCell;
import com.evveno.coschoolmobile.newpackage.view.ICourseDetailView;
import com.evveno.coschoolmobile.util.Jumper;
import com.evveno.coschoolmobile.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class CoursePlanAllPeriodActivity extends AppCompatActivity implements ICourseDetailView {
  TitleView titleView;
  RecyclerView rcv;
  Context context;
  Activity activity;
  ICourseDetailPresenter iCourseDetailPresenter;
  RVBaseAdapter rvBaseAdapter;
  GetCourseDetailReq getCourseDetailReq;
  GetCourseDetailRes getCourseDetailRes;
  /**
   * Periods of the single unit of a live course; only the live branch of onSuccessGetCourseDetail
   * assigns it.
   */
  List<GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean> periodList;
  /**
   * Unit id of a live course and the starting value for homework clicks; non-live loads never
   * assign it, so it stays null until a live course has been loaded.
   */
  Long unitId;
  /**
   * Course id read from the intent extra "courseId", 0 when the extra is absent.
   */
  int courseId;
  boolean isLive;
  boolean isPayed;
  /**
   * Shared by all attachment clicks: each load replaces it and sets the course fields, and each
   * click overwrites the period and attachment fields before a page is opened.
   */
  AttachInfo attachInfo = new AttachInfo();

  List<Cell> cellList = new ArrayList<>();

  /**
   * Builds the adapter, presenter and request once; the actual fetch is left to onResume.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.recycleview_with_title_layout);
    context = this;
    activity = this;
    titleView = (TitleView) findViewById(R.id.title_view);
    rcv = (RecyclerView) findViewById(R.id.rcv);
    courseId = getIntent().getIntExtra("courseId", 0);
    titleView.setText("全部课时");
    rvBaseAdapter = new RVBaseAdapter();
    rcv.setLayoutManager(new LinearLayoutManager(this));
    rcv.setAdapter(rvBaseAdapter);
    iCourseDetailPresenter = new CourseDetailPresenter();
    iCourseDetailPresenter.attachView(this);
    getCourseDetailReq = new GetCourseDetailReq();
    getCourseDetailReq.courseId = courseId;
  }

  /**
   * Refetches on every resume, so returning from a launched page reloads the list; the success
   * handler clears old rows, so repeated loads do not stack duplicates.
   */
  @Override
  protected void onResume() {
    super.onResume();
    initData();
  }

  private void initData() {
    iCourseDetailPresenter.getCourseDetail(getCourseDetailReq);
  }

  /**
   * 公开课
   * 即时课
   */

  @Override
  public void onSuccessGetCourseDetail(GetCourseDetailRes body) {
    getCourseDetailRes = body;
    cellList.clear();
    rvBaseAdapter.clear();
    // A fresh object, so period or attachment fields from earlier clicks do not carry into the new
    // load.
    attachInfo = new AttachInfo();
    attachInfo.setCourseId(body.result.courseId);
    attachInfo.setCourseName(body.result.courseName);
    attachInfo.setCourseAlbum(body.result.attachUrl);
    isPayed = body.result.payed;

    if (body.result.courseType.equals("LIVE")) {//即时课
      isLive = true;
      if (body.result.unitList.size() > 0) {
        GetCourseDetailRes.ResultBean.UnitListBean unitListBean = body.result.unitList.get(0);
        periodList = unitListBean.periodList;
        // The unit id is turned into a Long through its string form; a non-numeric value throws
        // NumberFormatException.
        unitId = Long.parseLong("" + unitListBean.unitId);//即时课只有一个单元，所以只拿一个Id
        for (int i = 0; i < periodList.size(); i++) {
          AllLiveCoursePerionFirstCell cell = new AllLiveCoursePerionFirstCell(CoursePlanAllPeriodActivity.this, itemClickListener);
          // In this branch the exam flag comes from each period's own type.
          cell.setIsExam(periodList.get(i).periodType.equals("EXAMINATION"));
          // Each cell holds the whole period list plus its index, which is what the click callback
          // later receives as (list, size).
          cell.setData(periodList, false, i);
          cell.setUnitId(unitId);
          cell.setIsPayed(isPayed);//是否购买
          cellList.add(cell);
        }
        rvBaseAdapter.addAll(cellList);
      }
    } else {//公开课
      isLive = false;
      if (body.result.unitList.size() > 0) {
        List<GetCourseDetailRes.ResultBean.UnitListBean> unitListBeanList = body.result.unitList;
        for (int i = 0; i < unitListBeanList.size(); i++) {
          for (int j = 0; j < unitListBeanList.get(i).periodList.size(); j++) {
            AllLiveCoursePerionFirstCell cell = new AllLiveCoursePerionFirstCell(CoursePlanAllPeriodActivity.this, itemClickListener);
            // In this branch the exam flag comes from the unit type, so every period of an exam
            // unit is marked.
            cell.setIsExam(unitListBeanList.get(i).unitType.equals("EXAMINATION"));
            cell.setData(unitListBeanList.get(i).periodList, false, j);
            cell.setUnitId(Long.parseLong("" + unitListBeanList.get(i).unitId));//公开课每次附件点击的回调都得重新设置UnitId
            cell.setIsPayed(isPayed);//是否购买
            cellList.add(cell);
          }
        }
        // Rows are added unit by unit and period by period; the position sum in itemClickListener
        // depends on this order.
        rvBaseAdapter.addAll(cellList);
      }
    }
  }

  @Override
  public void onFail(String e) {
    ToastUtils.showShort(e);
  }

  //点击课时回调
  public AllLiveCoursePerionFirstCell.ItemClickListener itemClickListener = new AllLiveCoursePerionFirstCell.ItemClickListener() {
    // size is the index of the tapped period inside list; one row is built per attachment, and
    // isOpen chooses between inserting them and removing the same count.
    @Override
    public void click(List<GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean> list, int size, boolean isOpen) {
      List<GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean.AttachListBean> attachList = list.get(size).attachList;
      List<Cell> cellList = new ArrayList<>();
      int count = attachList.size();
      for (int i = 0; i < count; i++) {
        if (attachList.get(i).attachType.equals("HOMEWORK")) {
          // count - 1 == i flags only the final attachment row; HOMEWORK rows report to the
          // homework listener, all other types to the attachment listener.
          AttachHomeWorkCell attachCell = new AttachHomeWorkCell(size, context, isPayed, count - 1 == i, attachHomeWorkitemClickListener);
          attachCell.setData(attachList.get(i));
          attachCell.setPeriodEntity(list.get(size));
          cellList.add(attachCell);
        } else {
          AttachCell attachCell = new AttachCell(size, context, isPayed, count - 1 == i, attachItemClickListener);
          attachCell.setData(attachList.get(i));
          attachCell.setPeriodEntity(list.get(size));
          cellList.add(attachCell);
        }
      }
      // adapter position = period index + rows of earlier units + attachments of the expanded
      // periods before it
      int positionSum = 0;
      // Compared by identity, so the loop stops at the unit that owns list. For a live course list
      // is unit 0's periodList, which adds nothing. Example: unit A has two periods, the first
      // expanded with 3 attachments, giving (1 + 3) + (1 + 0) = 5 rows before unit B.
      for (GetCourseDetailRes.ResultBean.UnitListBean unit : getCourseDetailRes.result.unitList) {
        if (unit.periodList == list) {
          break;
        }
        for (GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean period : unit.periodList) {
          positionSum += 1 + (period.isExpand ? period.attachList.size() : 0);
        }
      }
      // Adds attachments of expanded siblings above the tapped period. Continuing the example,
      // tapping B's period 1 while B's period 0 shows 2 attachments gives positionSum 7 and a
      // position of 1 + 7 = 8.
      for (int i = 0; i < size; i++) {
        if (list.get(i).isExpand) {
          positionSum += list.get(i).attachList.size();
        }
      }
      if (isOpen) {
        rvBaseAdapter.expandList(size + positionSum, count, cellList);
      } else {
        rvBaseAdapter.retractList(size + positionSum, count);
      }
    }

    // Opens the exam page with the fixed type "LIVE"; a learnState of "END" is passed as true.
    @Override
    public void gotoExam(GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean list, Long unitId) {
      NewTestHtmlActivity.startActivityFromLive(true, CoursePlanAllPeriodActivity.this, list.examinationId, Long.valueOf(Long.parseLong("" + list.periodId)), "LIVE", unitId, Long.valueOf(Long.parseLong("" + courseId)), list.learnState.equals("END"));
    }
  };

  /**
   * Homework rows open the homework page after the shared attachInfo has been filled.
   */
  public AttachHomeWorkCell.ItemClickListener attachHomeWorkitemClickListener = new AttachHomeWorkCell.ItemClickListener() {
    @Override
    public void click(int size, GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean.AttachListBean data, GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean strings) {
      attachInfo.setPeriodId(strings.periodId);
      attachInfo.setPeriodName(strings.periodName);
      attachInfo.setPeriodSort(size);
      attachInfo.setAttachId(data.attachId);
      attachInfo.setAttachName(data.name);
      attachInfo.setContentFormat(data.contentFormat);
      attachInfo.setDuration(data.duration);
      attachInfo.setSize(data.size);

      // A live course has one unit, so the stored unitId serves. Otherwise the unit whose period
      // list contains this period (by equals) is used, and the stored value stays if none matches.
      Long homeworkUnitId = unitId;
      if (!isLive) {
        for (GetCourseDetailRes.ResultBean.UnitListBean unit : getCourseDetailRes.result.unitList) {
          if (unit.periodList.contains(strings)) {
            homeworkUnitId = Long.parseLong("" + unit.unitId);
            break;
          }
        }
      }
      NewHomeWorkHtmlActivity.startActivityFromLive(CoursePlanAllPeriodActivity.this, data.homeworkId, Long.valueOf(Long.parseLong("" + strings.periodId)), homeworkUnitId, Long.valueOf(Long.parseLong("" + courseId)),data.learnState.equals("END"));
    }
  };

  /**
   * Routes by attachment kind: documents and tests go to the document viewer and videos to the
   * video player. Any other kind does nothing.
   */
  public AttachCell.ItemClickListener attachItemClickListener = new AttachCell.ItemClickListener() {
    @Override
    public void click(int size, GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean.AttachListBean data, GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean strings) {
      attachInfo.setPeriodId(strings.periodId);
      attachInfo.setPeriodName(strings.periodName);
      attachInfo.setPeriodSort(size);
      attachInfo.setAttachId(data.attachId);
      attachInfo.setAttachName(data.name);
      attachInfo.setContentFormat(data.contentFormat);
      attachInfo.setDuration(data.duration);
      attachInfo.setSize(data.size);

      if (data.attachType.equals("DOC")) {
        Jumper.showDoc(context, attachInfo, isLive);
      } else if (data.isVideo()) {
        Jumper.showVideo(context, attachInfo);
      } else if (data.isTest()) {
        Jumper.showDoc(context, attachInfo, isLive);
      }
    }
  };

  /**
   * Both loading callbacks are empty, so no progress UI appears while the detail request runs.
   */
  @Override
  public void showLoadingDialog(String msg) {

  }

  @Override
  public void dismissLoadingDialog() {

  }
}
