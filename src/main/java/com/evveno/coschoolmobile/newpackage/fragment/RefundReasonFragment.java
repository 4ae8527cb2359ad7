/*
 * A bottom sheet that shows five fixed refund reasons on a non-cyclic wheel. Cancel closes the
 * sheet, and confirm passes the stored reason to the registered listener. The wheel's adapter is
 * attached in onActivityCreated, after onCreateView has bound the wheel. The reason string changes
 * only when the wheel calls the adapter's indexOf, so it stays empty until then.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolbase.widget.wheelview.WheelAdapter;
import com.evveno.coschoolbase.widget.wheelview.WheelView;
import com.evveno.coschoolmobile.R;

/**
 *  退款页-理由页面
 */

public class RefundReasonFragment extends BottomSheetDialogFragment implements View.OnClickListener{

    View view;
    WheelView wheelView;
    TextView tvCancel;
    TextView tvComfirm;
    String currentStr;
    /**
     * Never assigned in this class, so the wheel starts at item 0.
     */
    int currendIndex;
    MyAdapter myAdapter;
   OperateClickListener operateClickListener;

    public void setCurrentStr(String currentStr) {
        this.currentStr= currentStr;
    }

    /**
     * Display order here is the wheel order, and indices into it come from the wheel.
     */
    public   String[] arrays  = {"不想学习这门课程了", "我买错了", "开课时间和我上课时间冲突", "我找到了更好的课程",
            "实际服务和承诺服务不一致"};
    /**
     * Text passed to confirm; it is set only through MyAdapter.indexOf.
     */
    public String reason = "";

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_refundreason, container, false);
        wheelView = (WheelView) view.findViewById(R.id.wheelview);
        tvCancel = (TextView) view.findViewById(R.id.cancel_tv);
        tvComfirm = (TextView) view.findViewById(R.id.confirm_tv);
        tvCancel.setOnClickListener(this);
        tvComfirm.setOnClickListener(this);
        wheelView.setCyclic(false);
        // The adapter is not attached yet at this point; it is set in onActivityCreated.
        wheelView.setCurrentItem(currendIndex);



        return view;
    }

    public void setOperateClickListener(OperateClickListener operateClickListener){
        this.operateClickListener=operateClickListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //取消
            case R.id.cancel_tv:
                // Cancel closes the sheet without calling the listener's cancel().
                dismissAllowingStateLoss();
                break;
            //确定
            case R.id.confirm_tv:
                // Requires setOperateClickListener beforehand. The sheet stays open after confirm,
                // so closing it is up to the caller, for example through hideFragment.
                operateClickListener.confirm(reason);
                break;
            default:
                break;
        }
    }

    public interface OperateClickListener{
        public void cancel();

        public void confirm(String reason);
    }

    public void showFragment(FragmentManager fragmentManager){
       // "reason" is the fragment tag used by the FragmentManager.
       this.show(fragmentManager,"reason");
    }

    public void hideFragment(){
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
         myAdapter=new MyAdapter();
        wheelView.setAdapter(myAdapter);

    }

    /**
     * Serves the reason array to the wheel by index.
     */
    public class MyAdapter  implements WheelAdapter<String> {

        @Override
        public int getItemsCount() {
            return arrays.length;
        }

        @Override
        public String getItem(int i) {
            return  arrays[i];
        }

        /**
         * Records the item the wheel passes in as the current reason and always returns 0.
         */
        @Override
        public int indexOf(String o) {
            reason = o;
            Log.e("indexOf",reason);
            return 0;
        }
    }
}
