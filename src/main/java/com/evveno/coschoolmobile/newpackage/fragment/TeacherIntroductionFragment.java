/*
 * Shows a course's teachers as a vertical list of rows. onCreateView inflates the layout and finds
 * the lrRoot container. onActivityCreated then stores the activity as context and sends a
 * teacher-introduction request, for the course id taken from the arguments, through a presenter
 * bound to this fragment. The presenter answers through onSuccessGetTeacherIntroduction, which
 * builds one row per teacher, or through onFail, which only logs. onDestroyView detaches the
 * presenter.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.CourseIdReq;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;
import com.evveno.coschoolmobile.newpackage.bean.GetTeacherIntroductionRes;
import com.evveno.coschoolmobile.newpackage.presenter.ITeacherIntroductionPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.TeacherIntroductionPresenter;
import com.evveno.coschoolmobile.newpackage.ui.ItemTeacherIntroductionView;
import com.evveno.coschoolmobile.newpackage.view.ITeacherIntroductionView;

/**
 * 课程讲师
 */
public class TeacherIntroductionFragment extends Fragment implements ITeacherIntroductionView {

    View view;

    LinearLayout lrRoot;

    Context context;

    ITeacherIntroductionPresenter iTeacherIntroductionPresenter;

    GetCourseDetailRes getCourseDetailRes;

    int courseId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_teacherintroduction, container, false);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before initData sends the request, so the success callback has a context for
        // building rows.
        this.context = getActivity();
        initData();
    }

    private void initData() {
       // Reads the key EXTRA_COURSE_ID. getArguments() must be non-null here, and this value
       // replaces anything passed to setCourseId.
       courseId = getArguments().getInt("EXTRA_COURSE_ID");
        iTeacherIntroductionPresenter = new TeacherIntroductionPresenter();
        // Attached before the request so the presenter can report the result back to this view.
        iTeacherIntroductionPresenter.attachView(this);

        CourseIdReq courseIdReq = new CourseIdReq();
        courseIdReq.courseId = courseId;
        iTeacherIntroductionPresenter.getTeacherIntroduction(courseIdReq);
    }

    private void initView() {
        lrRoot = (LinearLayout)view.findViewById(R.id.lr_root);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending request, so its rows do not reach a dead or a recreated layout.
        if (iTeacherIntroductionPresenter != null) {
            iTeacherIntroductionPresenter.detach();
        }
    }

    public void setData(GetCourseDetailRes getCourseDetailRes) {
        this.getCourseDetailRes = getCourseDetailRes;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    @Override
    public void showLoadingDialog(String message) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onSuccessGetTeacherIntroduction(final GetTeacherIntroductionRes getTeacherIntroductionRes) {
        // Appends one ItemTeacherIntroductionView per entry of result, in list order, after any
        // rows lrRoot already holds; an empty list adds nothing.
        for (int i = 0; i < getTeacherIntroductionRes.result.size(); i++) {
            ItemTeacherIntroductionView itemTeacherIntroductionView = new ItemTeacherIntroductionView(context);
            itemTeacherIntroductionView.setData(getTeacherIntroductionRes.result.get(i));
            lrRoot.addView(itemTeacherIntroductionView);
        }
    }

    @Override
    public void onFail(String message) {
        // Failures are only logged under the tag onFail, and the list stays as it was.
        Log.e("onFail",message);
    }
}
