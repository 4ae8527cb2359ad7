/*
 * Shows a course's publisher, assistant teachers and HTML description, all read from the
 * ARG_COURSE_DETAIL parcel once the view is bound. The publisher is a teacher name or an
 * organisation name, depending on getPublishUser. The description is first shown as basic HTML.
 * When MyImageGetter3 reports a loaded image, it is replaced by the image-aware Spanned.
 */
package com.evveno.coschoolmobile.ui.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;

import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolbase.widget.MyImageGetter3;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentCourseInfoBinding;
import com.evveno.coschoolmobile.ui.common.BaseFragment;

import java.util.List;

public class CourseInfoFragment extends BaseFragment {

    private FragmentCourseInfoBinding mBinding;

    private CourseDetailVo mCourseDetail;

    /**
     * Set only inside the posted image-loaded runnable, so the check in onViewLoadComplete sees
     * false on the first view creation. Because it is a field, a true value survives into later
     * view creations.
     */
    boolean isImage;

    public static CourseInfoFragment newInstance() {
        Bundle args = new Bundle();
        CourseInfoFragment fragment = new CourseInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewLoadComplete() {
        mBinding = (FragmentCourseInfoBinding) mBaseBinding;

        if (getArguments() != null) {
            mCourseDetail = getArguments().getParcelable("ARG_COURSE_DETAIL");
            // A "TEACHER" publisher shows the teacher name; any other value shows the organisation
            // name. A null name or missing organisation becomes an empty string.
            if ("TEACHER".equals(mCourseDetail.getPublishUser())) {
                //发布者为老师
                mBinding.tvPublishClass.setText(mCourseDetail.getTeacherInVO().getTeacherName() == null ? ""
                        : mCourseDetail.getTeacherInVO().getTeacherName());
            } else {
                mBinding.tvPublishClass.setText(mCourseDetail.getOrgInfoVO() == null ? ""
                        : mCourseDetail.getOrgInfoVO().getOrgName());
            }
            // The assistant row is hidden when the list is null or empty, so getAssistant only
            // runs on a non-empty list.
            if (mCourseDetail.getAssistantTeacherList() == null || mCourseDetail.getAssistantTeacherList().size() == 0) {
                //没有助教
                mBinding.llAssistant.setVisibility(View.GONE);
            } else {
                mBinding.llAssistant.setVisibility(View.VISIBLE);
                mBinding.tvAssistant.setText(getAssistant());
            }

            //需要载入url的图片
            MyImageGetter3 myImageGetter3 = new MyImageGetter3(getActivity(), R.drawable.ic_default_teacher);
            // The Spanned is built once. The image callback later posts it to the text view on the
            // UI thread, once the getter signals that an image has loaded.
            Spanned spanned = Html.fromHtml(mCourseDetail.getDescription(), myImageGetter3, null);
            myImageGetter3.setOnLoadImage(() -> {
                mBinding.tvDescription.post(() -> {
                    Log.e("tvDescription", spanned.toString());
                    isImage = true;
                    mBinding.tvDescription.setText(spanned);
                });
            });

            // Shows the description as plain HTML right away, so text is visible before any image
            // finishes loading.
            if (!isImage) {
                //html标签
                mBinding.tvDescription.setText(Html.fromHtml(mCourseDetail.getDescription()));
            }

        }

    }

    /**
     * Joins the assistant names with commas and no spaces, for example ["A", "B", "C"] becomes
     * "A,B,C".
     */
    private String getAssistant() {
        final String COMMA_SEPARATOR = ",";
        String assistant = "";
        List<CourseDetailVo.AssistantTeacherListEntity> list = mCourseDetail.getAssistantTeacherList();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                assistant += list.get(i).getTeacherName();
            } else {
                assistant = assistant + COMMA_SEPARATOR + list.get(i).getTeacherName();
            }
        }
        return assistant;
    }

    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_course_info;
    }

}
