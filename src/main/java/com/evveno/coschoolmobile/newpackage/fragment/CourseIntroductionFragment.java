/*
 * Fills a course introduction screen from a course detail response handed in through setData.
 * onCreateView inflates the layout and looks up its views, then onActivityCreated calls initData,
 * which reads the stored response. setData must therefore run before the fragment reaches
 * onActivityCreated. The organisation row is hidden when the publisher is a teacher and shown with
 * the organisation name otherwise, and the description is rendered as HTML.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveno.coschoolbase.widget.MyImageGetter3;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;

import java.util.List;

public class CourseIntroductionFragment extends Fragment {

    View view;
    LinearLayout llOrgan;
    TextView tvOrg;
    TextView tvInstructor;
    TextView tvAssistant;
    TextView tvDescription;
    GetCourseDetailRes getCourseDetailRes;
    boolean isTeacherPublisher;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_courseintroduction, container, false);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initView() {
        llOrgan = (LinearLayout) view.findViewById(R.id.ll_organ);
        tvOrg = (TextView) view.findViewById(R.id.tv_org);
        tvInstructor = (TextView) view.findViewById(R.id.tv_instructor);
        tvAssistant = (TextView) view.findViewById(R.id.tv_assistant);
        tvDescription = (TextView) view.findViewById(R.id.tv_description);
    }

    public void setData(GetCourseDetailRes getCourseDetailRes) {
        this.getCourseDetailRes = getCourseDetailRes;
    }

    public void initData() {
        // Only the exact string "TEACHER" counts as a teacher publisher; any other value takes the
        // organisation branch, which reads orgInfoVO.
        isTeacherPublisher = getCourseDetailRes.result.publishUser.equals("TEACHER");
        if (isTeacherPublisher) {
            llOrgan.setVisibility(View.GONE);
        } else {
            llOrgan.setVisibility(View.VISIBLE);
            tvOrg.setText(getCourseDetailRes.result.orgInfoVO.orgName);
        }
        tvInstructor.setText(getCourseDetailRes.result.teacherInVO.teacherName);
        tvAssistant.setText(getAssistant());
        MyImageGetter3 imageGetter = new MyImageGetter3(getActivity(), R.drawable.ic_default_teacher);
        // The description is parsed as HTML, and embedded images are resolved through the image
        // getter built above from the activity and a default drawable.
        tvDescription.setText(Html.fromHtml(getCourseDetailRes.result.description, imageGetter, null));
    }

    /**
     * Joins the assistant names, each followed by one space: names "A" and "B" give "A B ", and an
     * empty list gives "".
     */
    private String getAssistant() {
        String result = "";
        List<GetCourseDetailRes.ResultBean.AssistantTeacherListBean> list = getCourseDetailRes.result.assistantTeacherList;
        for (int i = 0; i < list.size(); i++) {
            result = result + list.get(i).teacherName + " ";
        }
        return result;
    }
}
