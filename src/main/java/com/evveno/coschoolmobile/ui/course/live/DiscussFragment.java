/*
 * Shows a live class discussion: a chat list filled from a history request and from CmsManager
 * events, plus an input box with an emoji panel, keyword blocking and mute handling. onCreate
 * registers for events and loads the blocked keywords. onViewLoadComplete binds the views, builds
 * ChatAdapter and calls loadMsg, so handlers that touch mAdapter or mBinding rely on it having
 * run. ChatAdapter keeps every row in mList and, in teacher-only mode, reads a filtered copy in
 * teaList instead. Input is enabled only while both isSpeakGranted and isAllSpeakGranted are true.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.cms.CmsManager;
import com.evveno.cms.events.ConnectionStateChangedEvent;
import com.evveno.cms.events.textchat.IsAllSpeakGrantedEvent;
import com.evveno.cms.events.textchat.IsSpeakGrantedEvent;
import com.evveno.cms.events.textchat.TextChatDelMsgEvent;
import com.evveno.cms.events.textchat.TextChatEnabledEvent;
import com.evveno.cms.events.textchat.TextChatMsgEvent;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LiveclassSceneRequest;
import com.evveno.coschoolbase.util.DimenUtils;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.vo.DiscussContentVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolbase.widget.ScrollOrTouchedRcv;
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FramentDiscussBinding;
import com.evveno.coschoolmobile.newpackage.event.HideInputEvent;
import com.evveno.coschoolmobile.newpackage.ui.DiscussLayout;
import com.evveno.coschoolmobile.newpackage.utils.KeywordSpUtils;
import com.evveno.coschoolmobile.ui.common.BaseFragment;
import com.evveno.coschoolmobile.util.InputUtils;
import com.evveno.coschoolmobile.widget.NotifyMessageManager;
import com.orhanobut.logger.Logger;

import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callers build it through newInstance and can set orientation, Agora mode, back listeners and
 * join status through the public setters; methods that touch views need onViewLoadComplete to have
 * run first.
 */
public class DiscussFragment extends BaseFragment {

    /**
     * Base cap for the input box; setEtMaxLength adds 0 or 3 to it, so the LengthFilter allows 200
     * or 203 characters.
     */
    private static final int COMMENT_MAX_LENGTH = 200;//最多200个字符
    public static final String EXTRA_LIVE_CLASS_ID = "EXTRA_LIVE_CLASS_ID";

    /**
     * Set through setVirtualKeyboardHeight; only tested for being above zero before the emoji
     * panel is resized.
     */
    private int mVirtualKeyboardHeight;
    /**
     * Kept in step with isFaceKeyBoardOpen by the open and close methods, none of which leaves
     * both true.
     */
    private boolean isVirtualKeyBoardOpen;
    ///表情盘是否开着
    private boolean isFaceKeyBoardOpen;
    private InputMethodManager mInputManager;
    private CourseSelectApi mApi;
    /**
     * Read from the arguments in onViewLoadComplete and sent with the history request; stays 0
     * when no arguments are present.
     */
    private int mLiveClassId;
    private ChatAdapter mAdapter;
    /**
     * Handed to ChatAdapter, which holds this same object until deleteAllMsg swaps in a new list.
     */
    private List<DiscussContentVo> mDiscussContentVos = new ArrayList<>();
    private OnDiscussBackListener mOnDiscussBackListener;
    /**
     * Read in onViewLoadComplete before loadMsg, so history rows with the same id can be tagged
     * SELF.
     */
    private int userId;
    /**
     * Tracks the teacher-only checkbox inside its listener to choose between showOnlyTeacher and
     * showAll.
     */
    private boolean isShowTeaMsg;
    public FramentDiscussBinding mBinding;
    /**
     * While false, the send button only shows a toast.
     */
    public boolean isJoinChannelSuccess;// 是否成功进入班级
    /**
     * setEnableTalk re-enables the input only when both mute flags are true; one false flag is
     * enough to keep it disabled.
     */
    private boolean isSpeakGranted = true;//单人禁言状态
    private boolean isAllSpeakGranted = true;//全员禁言状态

    //关键字组
    List<String> keywordsList = new ArrayList<>();
    /**
     * Holds the history request subscription; onDestroy clears it so a late response is disposed
     * along with the fragment.
     */
    private ListCompositeDisposable mCompositeDisposable;
    boolean isFirstLoadIn;
    /**
     * Last visible adapter position, written by the scroll listener, refreshData and addNewMsg;
     * addNewMsg compares it with the item count to decide whether to follow new rows.
     */
    int lastItemPosition;


    /**
     * Puts the class id into the arguments, where onViewLoadComplete reads it back to load
     * history; arguments are also restored when the system recreates the fragment.
     */
    public static DiscussFragment newInstance(int liveClassId) {
        DiscussFragment discussFragment = new DiscussFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_LIVE_CLASS_ID, liveClassId);
        discussFragment.setArguments(args);
        return discussFragment;
    }

    @Override
    protected int obtainLayoutId() {
        return R.layout.frament_discuss;
    }


    /**
     * Only setTitleBar and setScreenOrientation(boolean) turn this flag into a visibility change;
     * the plain setters just store it.
     */
    boolean isAppLandscape;



    /**
     * Stores the flag only; the top bar changes on the next setTitleBar or setScreenOrientation
     * call.
     */
    public void setOrention(boolean isAppLand) {
        isAppLandscape = isAppLand;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so loadMsg can add its subscription and onDestroy can clear it.
        mCompositeDisposable = new ListCompositeDisposable();
        // Registers the @Subscribe methods below; sticky mute events may be delivered here, before
        // mBinding exists, which is why setDisableTalk and setEnableTalk check mBinding for null.
        CmsManager.register(this);
        // Each outgoing message is checked against these words by substring in the send handler.
        keywordsList = KeywordSpUtils.getKeywords();
        // mInputManager stays null when there is no activity; openVirtualKeyboard checks for that
        // before use.
        if (getActivity() != null) {
            mInputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    /**
     * Adds a notice row for the connecting and connected states and scrolls to the end through
     * refreshData; any other state is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectionStateChangedEvent event) {
        // 2、4：正在连接；3：连接成功
        switch (event.state) {
            case ConnectionStateChangedEvent.STATE_CONNECTING:
            case 4:
                // Connection notices have an empty role, so getViewType renders them as type 4.
                // "Connecting" goes to the top; "connected" goes to index 1, or to the top when
                // the list is empty.
                mAdapter.addData(0, new DiscussContentVo("", 0, "", "正在连接服务器...", ""));
                mAdapter.refreshData();
                break;
            case ConnectionStateChangedEvent.STATE_CONNECTED:
                mAdapter.addData(Math.min(1, mAdapter.mList.size()), new DiscussContentVo("", 0, "", "连接成功！", ""));
                mAdapter.refreshData();
                break;
            default:
                break;
        }
        Logger.d(event.getMsg());
    }

    /**
     * 同步"只看老师"的勾选状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DiscussListTeaOnlyEvent event) {
        //处理 只看老师发言
        if (event.isChecked() != mBinding.cbTeaOnly.isChecked()) {
            // performClick toggles the box and runs its change listener, which switches the list
            // and posts this event again; since the box then matches, the second pass stops here
            // instead of looping.
            mBinding.cbTeaOnly.performClick();
        }
    }

    /**
     * 服务器发来的文字
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextChatMsgEvent event) {
        Logger.d("接收文字");
        // Live rows carry userId 0 and the role from the event, which getViewType maps to a
        // layout.
        mAdapter.addData(new DiscussContentVo(event.getUserName(), 0, event.getClassUserRole(), event.getMsg(), event.getMsgId()));
        // Refilters teaList in teacher-only mode, redraws, and follows the new row only when the
        // user was already at the bottom.
        mAdapter.addNewMsg();
    }

    /**
     * 删除消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextChatDelMsgEvent event) {
        Logger.d("删除文字消息");
        // Does nothing when the adapter has not been built yet.
        deleteDiscussMsg(event.getMsgId());
    }

    /**
     * 单人禁言状态监听
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsSpeakGrantedEvent event) {
        //处理后移除粘性事件
        CmsManager.removeStickyEvent(event);
        // The flag is stored before the view update because setEnableTalk re-reads both flags.
        isSpeakGranted = event.isGranted;
        // Example: lifting a single mute while all-mute is still on leaves isAllSpeakGranted
        // false, so setEnableTalk returns early and the input stays disabled.
        if (event.isGranted) {
            setEnableTalk();
        } else {
            setDisableTalk();
        }
    }

    /**
     * 全员禁言状态监听
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsAllSpeakGrantedEvent event) {
        //处理后移除粘性事件
        CmsManager.removeStickyEvent(event);
        // Same pattern as the single-user handler; either flag being false keeps the input
        // disabled.
        isAllSpeakGranted = event.isGranted;
        if (event.isGranted) {
            setEnableTalk();
        } else {
            setDisableTalk();
        }
    }

    /**
     * Disposes pending history requests and unregisters from CmsManager, undoing what onCreate set
     * up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
        CmsManager.unregister(this);
    }

    /**
     * Shows the top bar only in landscape; called from onViewLoadComplete, so later changes to
     * isAppLandscape need setScreenOrientation to show.
     */
    public void setTitleBar() {
        if (isAppLandscape) {
            mBinding.groupTopBar.setVisibility(View.VISIBLE);
        } else {
            mBinding.groupTopBar.setVisibility(View.GONE);
        }
    }

    /**
     * Checked first in the send handler.
     */
    public void setIsJoinChannelSuccess(boolean isJoinChannelSuccess) {
        this.isJoinChannelSuccess = isJoinChannelSuccess;
    }

    public void setIsAppLandscape(boolean isAppLandscape) {
        this.isAppLandscape = isAppLandscape;
    }

    /**
     * Records the flag and sets the bar the way setTitleBar does: visible first, then hidden when
     * not landscape.
     */
    public void setScreenOrientation(boolean isAppLandscape) {
        this.isAppLandscape = isAppLandscape;
        mBinding.groupTopBar.setVisibility(View.VISIBLE);
        if (!isAppLandscape) {
            mBinding.groupTopBar.setVisibility(View.GONE);
        }
    }

    /**
     * A value of 1 hides the bar and any other value shows it; isAppLandscape is left unchanged.
     */
    public void setScreenOrientation(int screenOrientation) {
        if (screenOrientation == 1) {
            mBinding.groupTopBar.setVisibility(View.GONE);
        } else {
            mBinding.groupTopBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the back button when not in Agora mode, after a HideInputEvent is posted.
     */
    public interface OnDiscussBackListener {
        void onDiscussBack();
    }

    /**
     * When true, the back button calls backListener instead of mOnDiscussBackListener.
     */
    boolean isAgora;

    public void setIsAgora(boolean isAgora) {
        this.isAgora = isAgora;
    }

    public void setOnDiscussBackListener(OnDiscussBackListener onDiscussBackListener) {
        mOnDiscussBackListener = onDiscussBackListener;
    }

    @Override
    protected void onViewLoadComplete() {
        // Every view access in this class depends on this cast; until it runs, mBinding is null.
        mBinding = (FramentDiscussBinding) mBaseBinding;
        setTitleBar();
        mBinding.rlBack.setOnClickListener(v -> {
            // In Agora mode backListener has to be set beforehand, as it is called without a null
            // check.
            if (isAgora) {
                backListener.back();
                return;
            }
            if (mOnDiscussBackListener != null) {
                // Asks listeners to close the input before the container handles the back action.
                EventBus.getDefault().post(new HideInputEvent());
                mOnDiscussBackListener.onDiscussBack();
            }
        });

        // Read here so loadMsg below can compare it with each history row's userId; 0 when nothing
        // is stored.
        userId = SpUtils.userInfo(MobileApplication.getInstance()).getInt("userId", 0);
        // Switches between the filtered and full lists, then posts DiscussListTeaOnlyEvent so
        // other listeners can match the box; the handler above ignores it when the states already
        // agree.
        mBinding.cbTeaOnly.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //显示老师发言
            if (isChecked && !isShowTeaMsg) {
                mAdapter.showOnlyTeacher();
                isShowTeaMsg = true;
            } else {//显示全部发言
                mAdapter.showAll();
                isShowTeaMsg = false;
            }
            //发送通知，同步勾选状态
            CmsManager.post(new DiscussListTeaOnlyEvent(isChecked));
        });
        // Taps on the placeholder beside the panel act as back.
        mBinding.viewDiscussRightPlaceholder.setOnClickListener(v -> mBinding.rlBack.performClick());

        // The adapter shares mDiscussContentVos, so rows added through it show up in that list
        // until deleteAllMsg replaces mList.
        mAdapter = new ChatAdapter(getContext(), mDiscussContentVos);
        mBinding.rcvContent.setAdapter(mAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mBinding.rcvContent.setLayoutManager(manager);
        // Every row gets a 10dp top gap from SpacesItemDecoration.
        mBinding.rcvContent.addItemDecoration(new SpacesItemDecoration(DimenUtils.dp2px(MobileApplication.getInstance(), 10)));
        mBinding.rcvContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // A smaller bottom means the list got shorter, as when the keyboard or emoji panel
                // takes space; the delayed scroll waits for the new layout before jumping to the
                // last row.
                if (bottom < oldBottom) {

                    mBinding.rcvContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mBinding.rcvContent.scrollToPosition(mAdapter.getItemCount() - 1);

                        }
                    }, 100);

                }
            }
        });
        mBinding.rcvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager mManager = (LinearLayoutManager) manager;
                    // Recorded on every scroll state change so addNewMsg knows whether the newest
                    // row was in view.
                    lastItemPosition = mManager.findLastVisibleItemPosition();

                    isFirstLoadIn = false;
                }
            }
        });
        // Has to exist before loadMsg runs further down.
        mApi = RsGenerator.create(getContext(), CourseSelectApi.class);
        // Gives the emoji panel the input box and sets the starting 200-character cap.
        initCommentTextFilter();
        // Starts the input empty, passed through the emoji span step.
        setEmojiEditText("", mBinding.etContent1);
        // A tap on the input swaps from the emoji panel to the soft keyboard.
        mBinding.etContent1.setOnClickListener(v -> {//关闭表情盘
            if (isFaceKeyBoardOpen) {
                closeEmoji();
            }
            //打开输入法
            if (!isVirtualKeyBoardOpen) {
                openVirtualKeyboard();
            }
        });
        // Opens the soft keyboard when nothing is open, or switches to the emoji panel when the
        // keyboard is up.
        mBinding.rlEmoji.setOnClickListener(v -> openFaceBoard());
        mBinding.etContent1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is how many characters were just inserted: one typed character keeps the
                // cap at 200, a multi-character insert such as a paste raises it to 203, and
                // deletions (count 0) leave it unchanged.
                if (count == 1) {
                    setEtMaxLength(false);
                } else if (count > 1) {
                    setEtMaxLength(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the current draft to the unposted-message listener on every change, when
                // one is registered.
                if (NotifyMessageManager.getInstance().getDiscussMsgUnPostListener() != null) {
                    NotifyMessageManager.getInstance().getDiscussMsgUnPostListener().storeMsg(s.toString());
                }
            }
        });

        // Checks run in order: class joined, input enabled, non-blank text, no blocked keyword;
        // only then is the trimmed text sent and the box cleared.
        mBinding.rlSend1.setOnClickListener(v -> {
            if (!isJoinChannelSuccess) {
                ToastUtils.showShort("您当前不在课堂中，请稍后再试!");
                return;
            }
            if (!mBinding.etContent1.isEnabled()) {
                ToastUtils.showShort("您已经被禁言了，请认真听讲！");
                return;
            }
            // 发表文字.
            if (TextUtils.isEmpty(mBinding.etContent1.getText().toString().trim())) {
                // Clearing removes whitespace-only content so the box is really empty.
                mBinding.etContent1.setText("");//消除不可见字符
                DarkToast.showShort(getContext(), "内容不能为空");
                return;
            }
            String txt = mBinding.etContent1.getText().toString();
            // A substring match on any keyword blocks the send, e.g. keyword "ab" blocks "cabin".
            if (keywordsList != null) {
                for (int i = 0; i < keywordsList.size(); i++) {
                    if (txt.contains(keywordsList.get(i))) {
                        ToastUtils.showShort("请不要发送不良言论");
                        return;
                    }
                }
            }
            // The text is not added to the list here; in this class only TextChatMsgEvent adds
            // live rows.
            CmsManager.sendChatMsg(txt.trim());
            mBinding.etContent1.setText("");
        });
        // Mute flags may have been set by sticky events while mBinding was still null, when
        // setDisableTalk returned early; this applies that state to the new views.
        if (!(isSpeakGranted && isAllSpeakGranted)) {
            setDisableTalk();
        }
        // Without arguments no history is loaded and mLiveClassId stays 0.
        if (getArguments() != null) {
            mLiveClassId = getArguments().getInt(EXTRA_LIVE_CLASS_ID, 0);
            loadMsg();
        }

        // Posts HideInputEvent on finger up; returning false leaves the touch to the list, so
        // scrolling still works.
        mBinding.rcvContent.setOnTouchListener((v, event) -> {
            Log.e("rcvContent", event.getAction() + "");
            if (event.getAction() == MotionEvent.ACTION_UP) {
                EventBus.getDefault().post(new HideInputEvent());
            }
            return false;
        });
    }

    /**
     * Clears chat rows but keeps connection notices, then requests history. Each row is tagged
     * SELF with the name "我" when its userId matches userId, or else takes the server's name and
     * role, and is appended. Rows are only redrawn when the message is "success", but the list
     * scrolls to the end either way; errors are dropped silently.
     */
    private void loadMsg() {
        mAdapter.deleteAllMsg();
        mCompositeDisposable.add(mApi.getDiscussMsg(new LiveclassSceneRequest(mLiveClassId)).compose(SwitchTransformer.found())
                .subscribe(jsonObject -> {
                    if ("success".equals(jsonObject.optString("message"))) {
                        JSONArray array = jsonObject.optJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            // Each array entry is read as a string and parsed again as a JSON
                            // object.
                            JSONObject item = new JSONObject(array.optString(i));
                            // 文字消息.
                            if (item.optInt("userId") == userId) {
                                DiscussContentVo discussContentVo = new DiscussContentVo("我", item.optInt("userId"), "SELF", item.optString("msg"), item.optString("msgId"), item.optLong("timestamp"));
                                mAdapter.addData(discussContentVo);
                            } else {
                                DiscussContentVo discussContentVo = new DiscussContentVo(item.optString("userName"), item.optInt("userId"), item.optString("classUserRole"), item.optString("msg"), item.optString("msgId"), item.optLong("timestamp"));
                                mAdapter.addData(discussContentVo);
                            }

                        }
                        mAdapter.refreshData();
                    }
                    mBinding.rcvContent.scrollToPosition(mAdapter.getItemCount() - 1);
                }, throwable -> {
                }));
    }


    /**
     * Does nothing until both the list view and the adapter exist.
     */
    public void scrolToBottom() {
        if (mBinding.rcvContent != null && mAdapter != null) {
            mBinding.rcvContent.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * Holds the single text line used for notices and for any row with an unknown role.
     */
    class MsgViewHolder extends RecyclerView.ViewHolder {
        private TextView mMsgTv;

        MsgViewHolder(View itemView) {
            super(itemView);
            mMsgTv = itemView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * Shared by teacher, assistant, admin and student/visitor rows; the role label is set only for
     * the first three.
     */
    class TeaViewHolder extends RecyclerView.ViewHolder {
        private TextView mRoleTv;
        private TextView mNameTv;
        private TextView mContentTv;

        TeaViewHolder(View itemView) {
            super(itemView);
            mRoleTv = itemView.findViewById(R.id.tv_role);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mContentTv = itemView.findViewById(R.id.tv_msg_content);
        }
    }

    class SelfViewHolder extends RecyclerView.ViewHolder {
        private TextView mNameTv;
        private TextView mContentTv;

        SelfViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mContentTv = itemView.findViewById(R.id.tv_msg_content);
        }
    }

    /**
     * Carries the teacher-only checkbox state; posted on each toggle and applied by the handler
     * near the top of the class.
     */
    class DiscussListTeaOnlyEvent {
        private boolean isChecked;

        public DiscussListTeaOnlyEvent(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public boolean isChecked() {
            return isChecked;
        }
    }

    /**
     * 条目类型：1 自己，2 主讲，3 助教，4 系统消息，5 学生/游客，6 管理员，-1 不显示
     */
    class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * All rows, connection notices included; deleteAllMsg replaces it with a new list.
         */
        private List<DiscussContentVo> mList;
        private Context mContext;
        /**
         * While true, getItemCount, getViewType and onBindViewHolder all read teaList instead of
         * mList.
         */
        private boolean isOnlyShowTea;
        /**
         * Filtered copy of mList, rebuilt only by filterTeaMsg; deleteMsg also removes rows from
         * it.
         */
        private List<DiscussContentVo> teaList = new ArrayList<>();

        ChatAdapter(Context context, List<DiscussContentVo> list) {
            mContext = context;
            mList = list;
        }

        /**
         * Example: with 10 rows and the user last seeing position 9, a new row makes the count 11;
         * 9 equals 11 - 2, so the list scrolls to 10 and records it. Had the user scrolled back to
         * 4, the list stays put. In teacher-only mode the count is the size of teaList.
         */
        public void addNewMsg() {
            if (isOnlyShowTea) {
                filterTeaMsg();
            }
            notifyDataSetChanged();
            if (lastItemPosition == mAdapter.getItemCount() - 2) {
                lastItemPosition = mAdapter.getItemCount() - 1;
                mBinding.rcvContent.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }

        /**
         * Adds without notifying; callers follow with addNewMsg or refreshData.
         */
        void addData(DiscussContentVo data) {
            mList.add(data);
        }

        /**
         * Inserts without notifying; pos has to lie between 0 and the list size.
         */
        void addData(int pos, DiscussContentVo data) {
            mList.add(pos, data);
        }

        /**
         * Redraws, jumps to the last row and records it as seen, so the next addNewMsg keeps
         * following.
         */
        public void refreshData() {
            notifyDataSetChanged();
            mBinding.rcvContent.scrollToPosition(mAdapter.getItemCount() - 1);
            lastItemPosition = mAdapter.getItemCount() - 1;

        }

        /**
         * Runs the same steps as refreshData.
         */
        public void connect() {
            notifyDataSetChanged();
            mBinding.rcvContent.scrollToPosition(mAdapter.getItemCount() - 1);
            lastItemPosition = mAdapter.getItemCount() - 1;

        }

        /**
         * Removes the first row whose msgId matches, and the same object from teaList, where
         * removal does nothing if it was not filtered in. An unknown id changes nothing.
         */
        void deleteMsg(String msgId) {
            int index = -1;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getMsgId().equals(msgId)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                teaList.remove(mList.remove(index));
                notifyDataSetChanged();
            }
        }

        /**
         * 清除全部信息，系统信息除外。
         */
        void deleteAllMsg() {
            // Keeps only rows with an empty role, which are the connection notices; teaList is not
            // touched.
            List<DiscussContentVo> comms = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getClassUserRole().equals("")) {
                    comms.add(mList.get(i));
                }
            }
            // After this mList is a new object, no longer the fragment's mDiscussContentVos, and
            // no notify is sent; the next refreshData redraws.
            mList = comms;
        }

        /**
         * 过滤显示教师消息
         */
        private void filterTeaMsg() {
            // Rebuilt from scratch each time, so its order follows mList.
            teaList.clear();
            // Connection notices (empty role) and teacher, assistant and admin rows are copied.
            for (int i = 0; i < mList.size(); i++) {
                if ("".equals(mList.get(i).getClassUserRole())
                        || "TEACHER".equals(mList.get(i).getClassUserRole())
                        || "ASSISTANT".equals(mList.get(i).getClassUserRole())
                        || "CLASS_ADMIN".equals(mList.get(i).getClassUserRole())) {
                    teaList.add(mList.get(i));
                }
            }
            // The toast shows only when entering the filter, not on refilters for live messages,
            // since isOnlyShowTea is already true then.
            if (teaList.size() == 0 && !isOnlyShowTea) {
                DarkToast.showShort(getContext(), "教师还没有发表讨论~");
            }
        }

        /**
         * filterTeaMsg runs while isOnlyShowTea is still false, so its empty-list toast can fire;
         * the flag is set afterwards.
         */
        void showOnlyTeacher() {
            filterTeaMsg();
            if (teaList.size() == 0 && !isOnlyShowTea) {
                DarkToast.showShort(getContext(), "教师还没有发表讨论~");
            }
            isOnlyShowTea = true;
            notifyDataSetChanged();
            mBinding.rcvContent.scrollToPosition(mList.size() - 1);
        }

        /**
         * teaList is left as it was until the next showOnlyTeacher rebuilds it.
         */
        void showAll() {
            isOnlyShowTea = false;
            notifyDataSetChanged();
            mBinding.rcvContent.scrollToPosition(mList.size() - 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Teacher, assistant, admin and student/visitor rows share item_other_discuss; notices
            // and the -1 returned for SELF_RECEIVE fall through to the notice layout.
            switch (viewType) {
                case DiscussContentVo.ROLE_SELF:
                    return new SelfViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_self_discuss, parent, false));
                case DiscussContentVo.ROLE_ASSISS_TEA:
                    return new TeaViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_other_discuss, parent, false));
                case DiscussContentVo.ROLE_MAIN_TEA:
                    return new TeaViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_other_discuss, parent, false));
                case DiscussContentVo.ROLE_ADMIN:
                    return new TeaViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_other_discuss, parent, false));
                case DiscussContentVo.ROLE_OTHER_LISTENER:
                    return new TeaViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_other_discuss, parent, false));
                case DiscussContentVo.ROLE_MSG:
                    return new MsgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_msg_discuss, parent, false));
                default:
                    return new MsgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_msg_discuss, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Reads from the same list getItemCount uses, so positions stay in range.
            DiscussContentVo item = isOnlyShowTea ? teaList.get(position) : mList.get(position);
            // The default branch binds nothing, so a row typed -1 shows an empty notice layout.
            switch (holder.getItemViewType()) {
                case DiscussContentVo.ROLE_SELF:
                    ((SelfViewHolder) holder).mNameTv.setText("我");
                    setEmojiTextView(item.getMsg(), ((SelfViewHolder) holder).mContentTv);
                    break;
                case DiscussContentVo.ROLE_MAIN_TEA:
                    ((TeaViewHolder) holder).mNameTv.setText(item.getUserName());
                    setEmojiTextView(item.getMsg(), ((TeaViewHolder) holder).mContentTv);
                    ((TeaViewHolder) holder).mRoleTv.setText("[主讲]");
                    ((TeaViewHolder) holder).mRoleTv.setTextColor(mContext.getResources().getColor(R.color.text_color_3));
                    break;
                case DiscussContentVo.ROLE_ASSISS_TEA:
                    ((TeaViewHolder) holder).mNameTv.setText(item.getUserName());
                    setEmojiTextView(item.getMsg(), ((TeaViewHolder) holder).mContentTv);
                    ((TeaViewHolder) holder).mRoleTv.setText("[助教]");
                    ((TeaViewHolder) holder).mRoleTv.setTextColor(ColorUtils.getColor(R.color.color_zhujiao));
                    break;
                case DiscussContentVo.ROLE_MSG:
                    ((MsgViewHolder) holder).mMsgTv.setText(item.getMsg());
                    break;
                case DiscussContentVo.ROLE_ADMIN:
                    ((TeaViewHolder) holder).mNameTv.setText(item.getUserName());
                    setEmojiTextView(item.getMsg(), ((TeaViewHolder) holder).mContentTv);
                    ((TeaViewHolder) holder).mRoleTv.setText("[管理员]");
                    ((TeaViewHolder) holder).mRoleTv.setTextColor(mContext.getResources().getColor(R.color.discuss_admin_color));
                    break;
                case DiscussContentVo.ROLE_OTHER_LISTENER:
                    ((TeaViewHolder) holder).mNameTv.setText(item.getUserName());
                    setEmojiTextView(item.getMsg(), ((TeaViewHolder) holder).mContentTv);
                    break;
                default:
                    break;

            }
        }

        @Override
        public int getItemViewType(int position) {
            return getViewType(position);
        }

        /**
         * Maps the server role string to a view type, and an empty role lands in default. A null
         * role makes the string switch throw NullPointerException, and an out-of-range position
         * throws as well; both are caught and shown as a notice.
         */
        private int getViewType(int position) {
            try {
                DiscussContentVo discussContentVo = isOnlyShowTea ? teaList.get(position) : mList.get(position);
                switch (discussContentVo.getClassUserRole()) {
                    case "STUDENT":
                        return DiscussContentVo.ROLE_OTHER_LISTENER;
                    case "TEACHER":
                        return DiscussContentVo.ROLE_MAIN_TEA;
                    case "ASSISTANT":
                        return DiscussContentVo.ROLE_ASSISS_TEA;
                    case "CLASS_ADMIN":
                        return DiscussContentVo.ROLE_ADMIN;
                    case "VISITOR":
                        return DiscussContentVo.ROLE_OTHER_LISTENER;
                    case "SELF":
                        return DiscussContentVo.ROLE_SELF;
                    case "SELF_RECEIVE":
                        return -1;
                    default:
                        return DiscussContentVo.ROLE_MSG;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return DiscussContentVo.ROLE_MSG;
            }
        }

        @Override
        public int getItemCount() {
            // Null checks return 0 instead of throwing.
            return isOnlyShowTea ? (teaList != null ? teaList.size() : 0) : (mList != null ? mList.size() : 0);
        }
    }

    /**
     * Replaces the whole filter array on each call, so any other InputFilter on the box is
     * dropped.
     */
    private void setEtMaxLength(boolean moreThanOne) {
        int maxLenght = moreThanOne ? 3 : 0;
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(COMMENT_MAX_LENGTH + maxLenght);
        mBinding.etContent1.setFilters(new InputFilter[]{filter});
    }

    private void initCommentTextFilter() {
        mBinding.emojiView.setEditText(mBinding.etContent1);
        setEtMaxLength(false);
    }

    /**
     * Closes the emoji panel first, then focuses the box, asks for the soft keyboard, shows the
     * publish row and records keyboard open, emoji closed; when already open, nothing past the
     * emoji step runs.
     */
    private void openVirtualKeyboard() {
        if (isFaceKeyBoardOpen) {
            closeEmoji();
        }
        if (!isVirtualKeyBoardOpen) {
            mBinding.etContent1.requestFocus();
            if (mInputManager != null) {
                mInputManager.showSoftInput(mBinding.etContent1, InputMethodManager.SHOW_IMPLICIT);
            }
            mBinding.llPublish.setVisibility(View.VISIBLE);
            mBinding.emojiView.setVisibility(View.GONE);
            isVirtualKeyBoardOpen = true;
            isFaceKeyBoardOpen = false;
        }
    }

    /**
     * Hides the keyboard from whichever view has focus and hides the publish row; does nothing
     * without an activity.
     */
    private void closeVirtualKeyboard() {
        if (getActivity() == null)
            return;
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            mInputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        mBinding.llPublish.setVisibility(View.GONE);
        isVirtualKeyBoardOpen = false;
    }

    /**
     * Muted users get a toast instead. The first tap opens the soft keyboard, and a tap while it
     * is up refreshes the emoji grid and swaps to it.
     */
    private void openFaceBoard() {
        if (!mBinding.etContent1.isEnabled()) {
            ToastUtils.showShort("您已经被禁言了，请认真听讲！");
            return;
        }
        if (isVirtualKeyBoardOpen) {
            mBinding.emojiView.refresh(getActivity());
            openFaceKeyboard();
        } else {
            openVirtualKeyboard();
        }
    }

    public void closeEmoji() {//关闭表情盘
        if (mBinding != null && mBinding.emojiView != null && mBinding.emojiView.getVisibility() == View.VISIBLE) {
            mBinding.emojiView.setVisibility(View.GONE);
        }
    }

    /**
     * The 220dp height is applied only after a keyboard height above zero has been reported; until
     * then the panel keeps its layout height. The publish row is shown again after
     * closeVirtualKeyboard hid it.
     */
    private void openFaceKeyboard() {
        closeVirtualKeyboard();

        if (mVirtualKeyboardHeight > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.emojiView.getLayoutParams();
            layoutParams.height = DimenUtils.dp2px(MobileApplication.getInstance(), 220);
            mBinding.emojiView.setLayoutParams(layoutParams);
        }

        mBinding.emojiView.setVisibility(View.VISIBLE);
        mBinding.etContent1.requestFocus();
        isVirtualKeyBoardOpen = false;
        mBinding.llPublish.setVisibility(View.VISIBLE);
        isFaceKeyBoardOpen = true;
        isVirtualKeyBoardOpen = false;
    }

    /**
     * 设置软键盘的高度
     */
    public void setVirtualKeyboardHeight(int keyboardHeight) {
        mVirtualKeyboardHeight = keyboardHeight;
    }

    /**
     * Shows the muted toast 300ms later, posted on the input view.
     */
    public void setDisableTalkToast() {//禁言
        mBinding.etContent1.postDelayed(() -> DarkToast.showShort(MobileApplication.getInstance(), "您已经被禁言了，请认真听讲！"), 300);
    }

    /**
     * Both flags are checked when the delayed toast fires, not when this is called, so a mute that
     * arrives within those 300ms suppresses it.
     */
    public void setEnableTalkToast() {//取消禁言
        mBinding.etContent1.postDelayed(() -> {
            boolean isGranted = isAllSpeakGranted && isSpeakGranted;
            if (isGranted) {
                DarkToast.showShort(MobileApplication.getInstance(), "您现在可以自由讨论了，请继续认真听讲！");
            }
        }, 300);
    }

    /**
     * Writes the placeholder "禁言中" and disables the box; the send and emoji handlers test
     * isEnabled on the box, so this blocks both. Also posts HideInputEvent to close any open
     * input.
     */
    private void setDisableTalk() {
        if (mBinding == null) return;
        mBinding.ivSend1.setImageResource(R.drawable.send_disabled);
        mBinding.ivSend1.setEnabled(false);
        mBinding.ivEmoji.setImageResource(R.drawable.emoji_disabled);
        mBinding.ivEmoji.setEnabled(false);
        mBinding.etContent1.setBackground(ContextCompat.getDrawable(MobileApplication.getInstance(), R.drawable.bg_border_edittext_disable));
        mBinding.etContent1.setTextColor(ContextCompat.getColor(MobileApplication.getInstance(), R.color.text_color_11));
        mBinding.etContent1.setText("禁言中");
        mBinding.etContent1.setEnabled(false);
        EventBus.getDefault().post(new HideInputEvent());
    }

    /**
     * Returns unless both flags are true; clearing the text removes the "禁言中" placeholder.
     */
    private void setEnableTalk() {
        if (!isSpeakGranted || !isAllSpeakGranted) {
            return;
        }
        if (mBinding == null) return;
        mBinding.ivSend1.setImageResource(R.drawable.bg_send);
        mBinding.ivSend1.setEnabled(true);
        mBinding.ivEmoji.setImageResource(R.drawable.bg_emoji);
        mBinding.ivEmoji.setEnabled(true);
        mBinding.etContent1.setBackground(ContextCompat.getDrawable(MobileApplication.getInstance(), R.drawable.bg_border_edittext));
        mBinding.etContent1.setText("");
        mBinding.etContent1.setTextColor(ContextCompat.getColor(MobileApplication.getInstance(), R.color.text_color_6));
        mBinding.etContent1.setEnabled(true);
    }

    /**
     * Single-scope events apply only when the event's userId matches the stored one, while
     * all-scope events apply to everyone. Each flag is set before setEnableTalk or setDisableTalk
     * because setEnableTalk re-reads both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextChatEnabledEvent event) {
        int id = SpUtils.userInfo(MobileApplication.getInstance()).getInt("userId", 0);
        if (event.isEnabled()) {
            if (event.getUserId() == id && "single".equals(event.getScope())) {
                isSpeakGranted = true;
                setEnableTalk();
                Logger.d("取消某人禁言");
            }
            if ("all".equals(event.getScope())) {
                isAllSpeakGranted = true;
                setEnableTalk();
                Logger.d("取消某人禁言");
            }
        } else {
            if (event.getUserId() == id && "single".equals(event.getScope())) {
                isSpeakGranted = false;
                setDisableTalk();
                Logger.d("设置某人禁言");
            } else if ("all".equals(event.getScope())) {
                isAllSpeakGranted = false;
                setDisableTalk();
                Logger.d("设置某人禁言");
            }
        }
    }

    /**
     * Emoji images are sized 5px larger than the text, e.g. 42px text gives 47px emoji; the float
     * size is truncated before adding.
     */
    private void setEmojiEditText(String content, EditText textView) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        InputUtils.setEmojiSpan(getActivity(), spannableString, (int) textView.getTextSize() + 5);
        textView.setText(spannableString);
    }

    /**
     * Builds the same emoji span for list rows.
     */
    private void setEmojiTextView(String content, TextView textView) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        InputUtils.setEmojiSpan(getActivity(), spannableString, (int) textView.getTextSize() + 5);
        textView.setText(spannableString);
    }

    private void deleteDiscussMsg(String msgId) {
        if (mAdapter != null) {
            mAdapter.deleteMsg(msgId);
        }
    }

    /**
     * 判断该列表是否正在滑动或正在被触摸
     */
    private boolean isRcvScrollOrTouched() {
        // True while the list is scrolling or a finger is on it; false when rcvContent is null.
        return null != mBinding.rcvContent ? (mBinding.rcvContent.getScrollState() != ScrollOrTouchedRcv.SCROLL_STATE_IDLE || mBinding.rcvContent.isTouching()) : false;
    }

    /**
     * Used by the back button only in Agora mode.
     */
    public void setBackListener(DiscussLayout.BackListener backListener) {
        this.backListener = backListener;
    }

    DiscussLayout.BackListener backListener;

    /**
     * 添加间距的Divider
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        SpacesItemDecoration(int space) {
            this.space = space;
        }

        /**
         * Adds the gap above every row, the first included; the left, right and bottom offsets
         * stay 0.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
        }
    }
}
