/*
 * Shows a list of institutes in a dialog placed near the top of the screen and reports which row
 * the user tapped. The list travels through the fragment arguments: newInstance stores it,
 * onCreate reads it back, and onViewCreated hands it to InsAdapter, which draws each row's name
 * and logo. A tap passes the row's position to the InsChooseListener and then dismisses the
 * dialog. The caller must keep its own copy of the list to turn that index back into an institute.
 */
package com.evveno.coschoolmobile.ui.course.institute;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evveno.coschoolbase.vo.InstituteVo;
import com.evveno.coschoolmobile.R;

import java.util.ArrayList;
import java.util.List;

public class InsChooseDialog extends DialogFragment {

    private static final String ARG_INS_LIST = "ARG_INS_LIST";

    private RecyclerView mRecyclerView;

    private List<InstituteVo> mInsList;

    private InsAdapter mInsAdapter;

    private InsChooseListener mInsChooseListener;

    private View mRootView;

    /**
     * The list must really be an ArrayList or the cast throws. It is stored as parcelables in the
     * arguments, so it is still there when the fragment is rebuilt from them.
     */
    public static InsChooseDialog newInstance(List<InstituteVo> insList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_INS_LIST, (ArrayList<InstituteVo>) insList);
        InsChooseDialog fragment = new InsChooseDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Stays null when no arguments were set; InsAdapter then reports zero rows instead of
            // failing.
            mInsList = getArguments().getParcelableArrayList(ARG_INS_LIST);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.TransDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in mRootView and returned again on later calls, so a recreated
        // view reuses the same root and its RecyclerView.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_ins_choose, container, false);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.rcv_ins);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mInsAdapter = new InsAdapter(mInsList, getActivity());
        mRecyclerView.setAdapter(mInsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the placement is applied again each time the dialog
        // returns. With TOP gravity, y = 100 puts the window 100 pixels below the top edge.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 100;
        window.setAttributes(lp);
        window.setGravity(Gravity.TOP);
    }

    class InsAdapter extends RecyclerView.Adapter<InsViewHolder>{

        private List<InstituteVo> mlist;
        private Context mContext;

        public InsAdapter(List<InstituteVo> mlist, Context mContext) {
            this.mContext = mContext;
            this.mlist = mlist;
        }

        @NonNull
        @Override
        public InsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InsViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_ins_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull InsViewHolder holder, int position) {
            holder.mName.setText(mlist.get(position).getOrgName());
            Glide.with(getContext()).load(mlist.get(position).getOrgLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ph_course)
                            .transforms(new CenterCrop(), new RoundedCorners(Math.round(2f))))
                    .into(holder.mHeader);
            // position is fixed when the row is bound. With no listener set, a tap does nothing
            // and the dialog stays open. With a listener, the index is reported before the dialog
            // is dismissed.
            holder.itemView.setOnClickListener(v -> {
                if (mInsChooseListener != null){
                    mInsChooseListener.choose(position);
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, for example when the dialog was created without
            // newInstance.
            return mlist == null ? 0 : mlist.size();
        }
    }

    public void setInsChooseListener(InsChooseListener insChooseListener) {
        this.mInsChooseListener = insChooseListener;
    }

    /**
     * Receives the tapped row's index into the list passed to newInstance.
     */
    public interface InsChooseListener {
        void choose(int index);
    }

    class InsViewHolder extends RecyclerView.ViewHolder {

        private ImageView mHeader;
        private TextView mName;
        public InsViewHolder(View itemView) {
            super(itemView);
            mHeader = itemView.findViewById(R.id.iv_header);
            mName = itemView.findViewById(R.id.tv_name);
        }
    }
}
