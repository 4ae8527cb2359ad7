/*
 * Entry of a six-character code. The user types into one input field, and after each change every
 * character is copied into its own box. Boxes that hold a character and the OK button change
 * background to show progress. The OK button passes the text to the listener only once all six
 * boxes are filled. Cancel dismisses, but OK leaves closing to the listener.
 */
package com.evveno.coschoolmobile.widget;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.DialogNumberInputBinding;
import com.evveno.coschoolmobile.util.InputUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入数字框
 */
public class NumberInputDialog extends BaseDialog {
    /**存储输入框的数字*/
    private List<TextView>  mTvList = new ArrayList<>(6);
    /**输入内容*/
    private String mNum;
    /**填满输入框了吗**/
    private boolean isNumberFull;
    /**数字输入框*/
    private DialogNumberInputBinding mBinding;
    /**填写的邀请码**/
    private String mInvitationCode;
    /**
     * Protected size fields. They are not read or written in the code shown.
     */
    protected int mWidth;
    protected int mHeight;
    private OkBtnClickListener mOkBtnClickListener;

    /**
     * The arguments bundle is empty. No values are passed in.
     */
    public static NumberInputDialog newInstance() {
        Bundle args = new Bundle();
        NumberInputDialog fragment = new NumberInputDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The keyboard request is delayed 200 ms so it runs after the dialog's window has been
        // shown.
        mBinding.etInput.postDelayed(()->{
            InputUtils.showSoftInputFromWindow(getActivity(), mBinding.etInput);
        },200);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,R.layout.dialog_number_input,container,false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order here fixes which box shows which character: index 0 shows the first character.
        mTvList.add(mBinding.tvNumber1);
        mTvList.add(mBinding.tvNumber2);
        mTvList.add(mBinding.tvNumber3);
        mTvList.add(mBinding.tvNumber4);
        mTvList.add(mBinding.tvNumber5);
        mTvList.add(mBinding.tvNumber6);
        // dismissAllowingStateLoss avoids the state-loss exception if the click arrives after the
        // host has saved state.
        mBinding.tvCancel.setOnClickListener((view1)->{
            dismissAllowingStateLoss();
        });
        mBinding.tvOk.setOnClickListener((view1)->{
            // Before six characters are entered the click is ignored, and the dialog stays open in
            // either case.
            if (isNumberFull&&mOkBtnClickListener!=null){
                mOkBtnClickListener.okClick(mInvitationCode);
            }
        });
        mBinding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The boxes and the OK state are refreshed before the code is stored, and both use
                // the same full text.
                setText(s.toString());
                mInvitationCode = s.toString();
            }
        });

    }

    /**
     * Rebuilds all boxes from the whole text each time. For "123", boxes 1–3 show 1, 2, 3 with the
     * selected background, boxes 4–6 are cleared, OK gets the cancel background, and isNumberFull
     * is false.
     */
    private void setText(String s){
        for (int i = 0; i < mTvList.size(); i++) {
            if (i < s.length()){
                mTvList.get(i).setText(String.valueOf(s.charAt(i)));
                mTvList.get(i).setBackgroundResource(R.drawable.bg_num_edittext_select);
            } else{
                mTvList.get(i).setText("");
                mTvList.get(i).setBackgroundResource(R.drawable.bg_num_edittext);
            }
        }
        // Only an exact length of six counts as full. A seven-character text would show its first
        // six characters but leave isNumberFull false.
        if (mTvList.size()==s.length()){
            mBinding.tvOk.setBackgroundResource(R.drawable.bg_btn_ok);
            isNumberFull=true;
        }else {
            mBinding.tvOk.setBackgroundResource(R.drawable.bg_btn_cancel);
            isNumberFull=false;
        }
    }

    public interface OkBtnClickListener{
        void okClick(String invitationCode);
    }

    public void setOkBtnClickListener(OkBtnClickListener okBtnClickListener) {
        mOkBtnClickListener = okBtnClickListener;
    }
}
