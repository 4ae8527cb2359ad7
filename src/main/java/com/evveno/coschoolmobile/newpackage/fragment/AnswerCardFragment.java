/*
 * Shows a test answer card in one of two modes, chosen once when the activity is created. In
 * answering mode, the arguments built by newInstance supply the submit request and the timing. The
 * fragment then fetches the blank test through a presenter, builds one selection cell per item and
 * starts the countdown. It submits the chosen answers when the header button is tapped or the
 * timer ends, then fetches the results, shows them and caches them by test id. In explain mode it
 * lists that cached result without any request; presenter callbacks return through the view
 * interfaces this class implements.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.cms.events.cls.OwnExitTestingEvent;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.bean.EventReq;
import com.evveno.coschoolmobile.newpackage.bean.GetBlankTestReq;
import com.evveno.coschoolmobile.newpackage.bean.GetBlankTestRes;
import com.evveno.coschoolmobile.newpackage.bean.GetTestResultReq;
import com.evveno.coschoolmobile.newpackage.bean.GetTestResultRes;
import com.evveno.coschoolmobile.newpackage.bean.SubmitReq;
import com.evveno.coschoolmobile.newpackage.event.HideAnswerCardEvent;
import com.evveno.coschoolmobile.newpackage.presenter.GetBlankTestPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.GetTestResultPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.SubmitPresenter;
import com.evveno.coschoolmobile.newpackage.rcvbase.Cell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.newpackage.rvcell.AnswerCardResultCell;
import com.evveno.coschoolmobile.newpackage.rvcell.AnswerCardResultTitleCell;
import com.evveno.coschoolmobile.newpackage.rvcell.AnswerCardSelectionCell;
import com.evveno.coschoolmobile.newpackage.ui.CustomTimeView;
import com.evveno.coschoolmobile.newpackage.utils.MemoryCache;
import com.evveno.coschoolmobile.newpackage.view.IGetBlankTestView;
import com.evveno.coschoolmobile.newpackage.view.IGetTestResultView;
import com.evveno.coschoolmobile.newpackage.view.ISubmitView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnswerCardFragment extends Fragment implements View.OnClickListener,IGetBlankTestView,ISubmitView,IGetTestResultView{

  GetBlankTestPresenter getBlankTestPresenter;
  public static final String ARG_SUBMIT_REQUEST_DATA = "SubmitReqData";
    /**测验总时间**/
  public static final String ARG_DURATION_DATA = "ARG_DURATION_DATA";
  /**测验剩余时间**/
  public static final String ARG_TEST_DURATION_DATA = "ARG_TEST_DURATION_DATA";
  private View view;


  RecyclerView rcv;
  TextView tvRight,tvCardTitle,tvAccuracy;
  CustomTimeView tvCountTime;
  TextView tvUsedTime;
  LinearLayout lrSubmitTitle;

  RVBaseAdapter rvBaseAdapter;

  /**
   * Holds only AnswerCardSelectionCell instances, all added by onSuccessGetBlankTest; submission
   * and the selected-count listener cast every element to that type.
   */
  List<Cell> cellListAnswer=new ArrayList<>();
  List<Cell> cellListResult;

  SubmitPresenter submitPresenter;
  GetBlankTestReq getBlankTestReq;
  SubmitReq submitReq;

  /**
   * Key into MemoryCache: set through setTestId, read in explain mode and used to cache the result
   * after submission.
   */
  int testId;
  /**
   * Read from ARG_TEST_DURATION_DATA and divided by 1000 when the countdown is configured.
   */
  int testTime;

  /**
   * Read from ARG_DURATION_DATA and multiplied by 60 when the countdown is configured.
   */
  int duration;

  /**是否交卷**/
  boolean isSubmitted;

  /**是否讲解试题**/
  boolean isTestExplain;

  /**客户端主动结束测试**/
  boolean isClientEndTest;


  /**
   * Sent with the "SCANTRON_COMPLETE" point event in submitAnswer; set through setEnentReq.
   */
  EventReq eventReq;

  public void setEnentReq(EventReq eventReq) {
    this.eventReq = eventReq;
  }

  public void setTestId(int testId) {
    this.testId = testId;
  }

  Context context;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_answer, container, false);
    Log.e("answer", "onCreateView");
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Log.e("answer", "onActivityCreated");
    // initView must come first, because initData writes to the views and RecyclerView that
    // initView looks up.
    initView();
    initData();

  }

  /**
   * 设置是否提交
   *
   * @param submitted 是否提交
   */
  public void setIsSubmitted(boolean submitted) {
    isSubmitted = submitted;
  }

  /**
   * 设置答题卡是否是讲解试题
   *
   * @param isTestExplain
   */
  public void setIsTestExplain(boolean isTestExplain) {
    this.isTestExplain = isTestExplain;
  }

  private void initData() {
    // The mode is decided only here, so setIsTestExplain and setTestId must be called before the
    // activity is created; this branch expects a result already cached for testId by
    // onSuccessGetTestResult.
    if (isTestExplain) {
      GetTestResultRes result = MemoryCache.Instance.getAnswerCard(testId);
      tvRight.setText("收起");
      lrSubmitTitle.setVisibility(View.VISIBLE);
      tvUsedTime.setText(result.totalTime);
      tvAccuracy.setText(result.result.accuracy + "%");
      tvCountTime.setVisibility(View.GONE);
      rvBaseAdapter = new RVBaseAdapter();
      rcv.setAdapter(rvBaseAdapter);
      cellListResult = new ArrayList<>();
      AnswerCardResultTitleCell answerCardResultTitleCell = new AnswerCardResultTitleCell();
      cellListResult.add(answerCardResultTitleCell);
      // A header cell goes first, then one result cell per result item, and each cell is handed
      // the full item list.
      if (result.result != null) {
        if (result.result.testitemResultList != null) {
          int size = result.result.testitemResultList.size();
          for (int i = 0; i < size; i++) {
            AnswerCardResultCell answerCardResultCell = new AnswerCardResultCell();
            answerCardResultCell.setData(result.result.testitemResultList);
            cellListResult.add(answerCardResultCell);
          }
        }
      }
      rvBaseAdapter.clear();
      rvBaseAdapter.addAll(cellListResult);
    } else {
      // Without arguments nothing is fetched and both presenters stay null.
      if (getArguments() == null) {
        return;
      }
      submitReq = getArguments().getParcelable(ARG_SUBMIT_REQUEST_DATA);
      testTime = getArguments().getInt(ARG_TEST_DURATION_DATA);
      duration = getArguments().getInt(ARG_DURATION_DATA);
      rvBaseAdapter = new RVBaseAdapter();
       rcv.setAdapter(rvBaseAdapter);
      getBlankTestPresenter = new GetBlankTestPresenter();
      getBlankTestPresenter.attachView(this);
      getBlankTestReq = new GetBlankTestReq();
      // The blank test is requested with the test id carried in the submit request, not with the
      // testId field.
      getBlankTestReq.testId = submitReq.testId;
      getBlankTestPresenter.getBlankTest(getBlankTestReq);
      // The submit presenter is created only in answering mode, so explain mode never submits.
      submitPresenter = new SubmitPresenter();
      submitPresenter.attachView(this);
    }
  }

  private void initView() {
    context = getActivity();
    rcv = (RecyclerView) view.findViewById(R.id.rcv);
    tvCardTitle = (TextView) view.findViewById(R.id.tv_card_title);
    rcv.setLayoutManager(new LinearLayoutManager(context));
    tvAccuracy = (TextView) view.findViewById(R.id.tv_test_accuracy);
    tvUsedTime = (TextView) view.findViewById(R.id.tv_used_time);
    lrSubmitTitle = (LinearLayout) view.findViewById(R.id.lr_submit_title);
    lrSubmitTitle.setVisibility(View.GONE);
    tvRight = (TextView) view.findViewById(R.id.tv_right);
    tvRight.setOnClickListener(this);
    tvCountTime = (CustomTimeView) view.findViewById(R.id.tv_count_time);
    tvCountTime.setEndTimeListener(endTimeListener);
  }

  @Override
  public void onClick(View view) {
    // The single header button has three roles: collapse the card in explain mode, exit after
    // submission, and submit otherwise.
    if (view.getId() == R.id.tv_right) {
      //收起
      if (isTestExplain) {
        EventBus.getDefault().post(new HideAnswerCardEvent());
      } else {
        //已经交卷了
        if (isSubmitted) {
          //退出测验
         EventBus.getDefault().post(new OwnExitTestingEvent());
        } else {
          //交卷
          if (submitReq == null) {
            submitReq = new SubmitReq();
          }
          // A new list is built on each tap, so repeated submissions never append to an earlier
          // list; unlike submitAnswer, this path sends no point event.
          submitReq.testitemResultList = new ArrayList<>();
          submitReq.timeConsuming = tvCountTime.getUsedTime();
          for (int i = 0; i < cellListAnswer.size(); i++) {
            AnswerCardSelectionCell answerCardSelectionCell = (AnswerCardSelectionCell) cellListAnswer.get(i);
            SubmitReq.Testitem testitem = new SubmitReq.Testitem();
            testitem.testitemId = answerCardSelectionCell.getTestItemId();
            testitem.selection = answerCardSelectionCell.selectionStr;
            submitReq.testitemResultList.add(testitem);
          }
          submitPresenter.submit(submitReq);
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    tvCountTime.stopTimeCount();
  }

  @Override
  public void onSuccessGetBlankTest(GetBlankTestRes result) {
    if (result.result != null) {
      if (result.result.testitemList != null) {
        if (!result.result.testitemList.isEmpty()) {
          GetBlankTestRes.ResultBean resultBeans = result.result;
          int size = resultBeans.testitemList.size();
          for (int i = 0; i < size; i++) {
            // Only the exact type string "SINGLE_SELECTION" makes a single-choice cell; any other
            // type builds a cell that is not single-choice.
            boolean isSingleSelection = resultBeans.testitemList.get(i).testitemType.equals("SINGLE_SELECTION");
            AnswerCardSelectionCell answerCardSelectionCell = new AnswerCardSelectionCell(isSingleSelection);
            answerCardSelectionCell.setSelectedNumberListener(selectedNumberListener);
            answerCardSelectionCell.setSelectContent(resultBeans.testitemList.get(i));
            cellListAnswer.add(answerCardSelectionCell);
          }
          // Minutes become seconds and milliseconds become seconds, e.g. duration 10 and testTime
          // 120000 give setTotalTime(600 - 120 = 480, 120).
          tvCountTime.setTotalTime(duration * 60 - testTime / 1000, testTime / 1000);
          tvCountTime.startTimeCount();
          // The title starts at zero selected out of the item count; selectNumber updates it as
          // answers change.
          tvCardTitle.setText(StringUtils.getString(R.string.str_card_number, "0", cellListAnswer.size()));
          rvBaseAdapter.clear();
          rvBaseAdapter.addAll(cellListAnswer);
        }
      }
    }
  }

  @Override
  public void onSuccessGetTestResult(GetTestResultRes result) {
    // The used-time text is stored on the result before caching, so explain mode can show it later
    // without a running timer.
    result.totalTime = tvCountTime.getUsedTimeStr();
    MemoryCache.Instance.putAnswerCard(testId, result);
    // isSubmitted is already true from successSubmit, so the next tap on this button posts the
    // exit event.
    tvRight.setText("退出测验");
    lrSubmitTitle.setVisibility(View.VISIBLE);
    tvUsedTime.setText(tvCountTime.getUsedTimeStr());
    tvAccuracy.setText(result.result.accuracy + "%");
    tvCountTime.setVisibility(View.GONE);
    rvBaseAdapter.clear();
    cellListResult = new ArrayList<>();
    AnswerCardResultTitleCell answerCardResultTitleCell = new AnswerCardResultTitleCell();
    cellListResult.add(answerCardResultTitleCell);
    if (result.result != null) {
      if (result.result.testitemResultList != null) {
        int size = result.result.testitemResultList.size();
        for (int i = 0; i < size; i++) {
          AnswerCardResultCell answerCardResultCell = new AnswerCardResultCell();
          answerCardResultCell.setData(result.result.testitemResultList);
          cellListResult.add(answerCardResultCell);
        }
      }
    }
    rvBaseAdapter.addAll(cellListResult);
  }

  @Override
  public void showLoadingDialog(String msg) {

  }

  @Override
  public void dismissLoadingDialog() {

  }

  @Override
  public void onFailed(String error) {
    ToastUtils.showShort(error);
  }

  /**
   * When the countdown runs out, the test is marked as ended by the client, which changes the
   * toast in successSubmit, and then submitted.
   */
  private CustomTimeView.EndTimeListener endTimeListener = new CustomTimeView.EndTimeListener() {
    @Override
    public void end() {
      isClientEndTest=true;
      submitAnswer();
    }
  };

  AnswerCardSelectionCell.SelectedNumberListener selectedNumberListener =
      new AnswerCardSelectionCell.SelectedNumberListener() {
        @Override
        public void selectNumber() {
      // Recounts every cell on each change rather than keeping a running total, so the title
      // always matches the cells' isChoose flags.
      int num = 0;
      for (int i = 0; i < cellListAnswer.size(); i++) {
        boolean isSelected = ((AnswerCardSelectionCell) cellListAnswer.get(i)).isChoose;
        if (isSelected) {
          num++;
        }
      }
      tvCardTitle.setText(StringUtils.getString(R.string.str_card_number, num, cellListAnswer.size()));
    }
  };

  /**
   * Packs the ids into a SubmitReq whose course type is fixed to "LIVE", together with both
   * durations, for initData to read back.
   */
  public static AnswerCardFragment newInstance(int classTestId, int testId, int liveClassId, int periodId,
      int teacherId, int courseId, int unitId, int duration, int testDuration) {
    AnswerCardFragment fragment = new AnswerCardFragment();
    Bundle bundle = new Bundle();
    SubmitReq submitReq = new SubmitReq();
    submitReq.classTestId = classTestId;
    submitReq.testId = testId;
    submitReq.courseType = "LIVE";
    submitReq.liveClassId = liveClassId;
    submitReq.periodId = periodId;
    submitReq.teacherId = teacherId;
    submitReq.courseId = courseId;
    submitReq.unitId = unitId;
    bundle.putParcelable(ARG_SUBMIT_REQUEST_DATA, submitReq);
    bundle.putInt(ARG_DURATION_DATA, duration);
    bundle.putInt(ARG_TEST_DURATION_DATA, testDuration);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void successSubmit() {
    // Set before fetching results so that later taps or the timer end do not submit again.
    isSubmitted = true;
    if (isClientEndTest) {
      ToastUtils.showShort("答题结束");
    } else {
      ToastUtils.showShort("提交成功");
    }
    getTestResult();
  }

  @Override
  public void failed(String error) {
    ToastUtils.showShort(error);
  }

  /**
   * 交卷
   */
  public void submitAnswer(){
     // The point event is sent before the isSubmitted guard, so it goes out on every call,
     // including after submission.
     HttpMethods.getInstance().getApiService().pointEvent("SCANTRON_COMPLETE",eventReq);
    if (isSubmitted) {
      return;
    }
    if (submitReq == null) {
      submitReq = new SubmitReq();
    }
    submitReq.testitemResultList = new ArrayList<>();
    submitReq.timeConsuming = tvCountTime.getUsedTime();
    for (int i = 0; i < cellListAnswer.size(); i++) {
      AnswerCardSelectionCell answerCardSelectionCell = (AnswerCardSelectionCell) cellListAnswer.get(i);
      SubmitReq.Testitem testitem = new SubmitReq.Testitem();
      testitem.testitemId = answerCardSelectionCell.getTestItemId();
      testitem.selection = answerCardSelectionCell.selectionStr;
      submitReq.testitemResultList.add(testitem);
    }
    submitPresenter.submit(submitReq);
  }

  /**
   * 客户端主动结束测验
   */
  public void clientEndTest(){

    // Only sets the flag; the submission itself still goes through submitAnswer or the button.
    isClientEndTest=true;

  }

  /**
   * 退出测验
   */
  public void endTesing(){
    // Posts the same event that the explain-mode button posts to collapse the card.
    EventBus.getDefault().post(new HideAnswerCardEvent());
  }

  public void getTestResult() {
    GetTestResultReq getTestResultReq = new GetTestResultReq();
    // Reads the ids from submitReq, which is non-null here because submission built or reused it.
    getTestResultReq.testId = submitReq.testId;
    getTestResultReq.classTestId = submitReq.classTestId;
    GetTestResultPresenter getTestResultPresenter = new GetTestResultPresenter();
    getTestResultPresenter.attachView(this);
    getTestResultPresenter.getTestResult(getTestResultReq);
  }
}
