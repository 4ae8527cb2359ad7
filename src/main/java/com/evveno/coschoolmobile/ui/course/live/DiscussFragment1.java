/*
 * Shows and sends the text discussion of one live class. History for the class id is fetched
 * through CourseSelectApi, live chat, delete, mute and connection events arrive as CmsManager
 * event-bus messages, and typed text goes out through CmsManager.sendChatMsg. ChatAdapter holds
 * the full message list plus a teacher-only copy and picks a row layout from each message's role
 * string. The input is unlocked only while both the personal flag isSpeakGranted and the
 * class-wide flag isAllSpeakGranted are true. The soft keyboard and emoji panel are switched by
 * two flags that the open/close helpers keep from both being true. The event handlers use mAdapter
 * and mBinding, which are first assigned in onViewLoadComplete.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.content.Context;
import android.content.res.Configuration;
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
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FramentDiscuss1Binding;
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
 * 直播讨论
 */

public class DiscussFragment1 extends BaseFragment {

    /**
     * Assigned in onViewLoadComplete by casting the base fragment's binding, so it stays null
     * until the view has loaded.
     */
    public FramentDiscuss1Binding mBinding;
    /**
     * True while the checkbox listener has the teacher-only filter applied; a checked callback
     * that arrives while it is already true falls to the show-all branch.
     */
    private boolean isShowTeaMsg;
    /**
     * Only its sign is read: in openFaceKeyboard a positive value makes the emoji panel a fixed
     * 220dp tall.
     */
    private int mVirtualKeyboardHeight;
    private InputMethodManager mInputManager;//软键盘管理类
    /**
     * Base length for the input filter; setEtMaxLength adds 0 or 3, so the limit is 200 or 203
     * characters.
     */
    private static final int COMMENT_MAX_LENGTH = 200;
    private boolean isVirtualKeyBoardOpen;//软键盘是否是开着的 默认关闭
    private boolean isFaceKeyBoardOpen;//表情键盘是否是开着的 默认关闭
    /**
     * Holds the history request from loadMsg so that onDestroy can dispose it.
     */
    private ListCompositeDisposable mCompositeDisposable;
    private ChatAdapter mAdapter;
    private CourseSelectApi mApi; // 根据课堂 id 查询讨论消息
    public static final String EXTRA_LIVE_CLASS_ID = "EXTRA_LIVE_CLASS_ID";
    /**
     * Handed to ChatAdapter as its full list, and the adapter changes it in place until
     * deleteAllMsg points the adapter at a new list.
     */
    private List<DiscussContentVo> mDiscussContentVos = new ArrayList<>();
    private int mLiveClassId;
    /**
     * Read from SpUtils when the view loads, defaulting to 0; loadMsg compares it with each
     * history entry to mark the user's own messages.
     */
    private int userId;
    private OnDiscussBackListener mOnDiscussBackListener;
    /**
     * Set by the sticky IsSpeakGrantedEvent and by single-scope TextChatEnabledEvent;
     * setEnableTalk does nothing unless this and isAllSpeakGranted are both true.
     */
    private boolean isSpeakGranted;//个人禁言
    private boolean isAllSpeakGranted;//课堂禁言
    /**
     * The send button checks this first; while it is false sending is refused with a toast.
     */
    public boolean isJoinChannelSuccess;//有网络的情况下是否连接成功

    /**
     * Cleared by the first scroll-state change of the list.
     */
    boolean isFirstLoadIn = true;
    /**
     * Last visible adapter position, recorded on each scroll-state change and set to the last
     * index by refreshData and connect; addNewMsg compares it with the item count to decide
     * whether to follow new messages.
     */
    int lastItemPosition;
    /**
     * Set when the user ticks the checkbox so that showOnlyTeacher shows its no-teacher-message
     * toast at most once; showOnlyTeacher and each incoming chat message clear it.
     */
    boolean isClickOnlyShowTeacher;//点击只看老师

    /**
     * Called by the host when the channel join result is known; the send button reads the flag.
     */
    public void setIsJoinChannelSuccess(boolean joinChannelSuccess) {
        isJoinChannelSuccess = joinChannelSuccess;
    }

    /**
     * Scrolls to getItemCount() - 1, which counts the teacher-only list while that filter is on.
     */
    public void scrolToBottom() {
        if (mBinding.rcvContent != null && mAdapter!=null) {
            mBinding.rcvContent.scrollToPosition(mAdapter.getItemCount() - 1);
        }

    }

    /**
     * Stores the class id in the arguments; onViewLoadComplete reads it back and loads history
     * only when arguments are present.
     */
    public static DiscussFragment1 newInstance(int liveClassId) {
        DiscussFragment1 fragment = new DiscussFragment1();
        Bundle args = new Bundle();
        args.putInt(EXTRA_LIVE_CLASS_ID, liveClassId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Chooses the back path of rlBack: with it set, the click goes to backListener, otherwise to
     * mOnDiscussBackListener.
     */
    boolean isAgora;
    boolean isAppLandscape;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onViewLoadComplete adds the history request to it.
        mCompositeDisposable = new ListCompositeDisposable();
        // Keywords are read once per fragment creation; the send handler refuses text that
        // contains any of them.
        keywordsList = KeywordSpUtils.getKeywords();
        // Subscribes the @Subscribe methods below; onDestroy unregisters them.
        CmsManager.register(this);
        if (getActivity() != null) {
            // If there is no activity yet, mInputManager stays null and openVirtualKeyboard skips
            // showing the keyboard.
            mInputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectionStateChangedEvent event) {
        // States 2 and 4 both insert a connecting prompt at index 0. State 3 inserts the success
        // prompt at index 1, right after it, or at index 0 when the list is still empty. Prompts
        // carry an empty role, so they render as view type 4.
        switch (event.state) {
            case ConnectionStateChangedEvent.STATE_CONNECTING:
                //连接中
            case 4:
                //重连中
                mAdapter.addData(0, new DiscussContentVo("", 0, "", "正在连接服务器...", ""));
                mAdapter.refreshData();
                break;
            case ConnectionStateChangedEvent.STATE_CONNECTED:
                mAdapter.addData(Math.min(1, mAdapter.mList.size()), new DiscussContentVo("", 0, "", "连接成功！", ""));
                mAdapter.refreshData();
                break;
        }
        Logger.d(event.getMsg());
    }

    /**
     * Brings the checkbox to the posted state by clicking it only when it differs; performClick
     * toggles it and fires the checked listener, so the adapter filter follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DiscussListTeaOnlyEvent data) {
        if (data.isChecked() != mBinding.cbTeaOnly.isChecked()) {
            mBinding.cbTeaOnly.performClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextChatMsgEvent data) {
        Logger.d("接收文字");
        isClickOnlyShowTeacher = false;
        // Live messages use the five-argument constructor: name, role, text and message id come
        // from the event, and the user id is 0.
        mAdapter.addData(new DiscussContentVo(data.getUserName(), 0, data.getClassUserRole(),
                data.getMsg(), data.getMsgId()));
        Log.e("TextChatMsgEvent", mAdapter.getItemCount() + "");
        mAdapter.addNewMsg();// 接受弹幕时，不用每次都滚动

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextChatDelMsgEvent data) {
        Logger.d("删除文字消息");
        // The message is looked up by id in the full list, so it is removed even if it is hidden
        // by the teacher-only filter.
        deleteDiscussMsg(data.getMsgId());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsSpeakGrantedEvent data) {
        Log.e("setSpeakGranted3", data.isGranted + "");
        // The sticky event is removed once read, so a later subscriber does not receive the same
        // grant again.
        CmsManager.removeStickyEvent(data);
        // Only the flag is stored here; the input bar is repainted by setSpeakGranted or by a
        // TextChatEnabledEvent.
        isSpeakGranted = data.isGranted;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // Disposes a history request that is still pending, so its callback no longer reaches
            // the adapter after destruction.
            mCompositeDisposable.clear();
        }
        CmsManager.unregister(this);
    }


    /**
     * Hides the top bar and wires rlBack1 to backListener, which setBackListener has to set before
     * that button is clicked.
     */
    public void setTitleBar(){
        mBinding.groupTopBar.setVisibility(View.GONE);
        mBinding.rlBack1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backListener.back();
            }
        });
    }
    public void setScreenOrientation() {
        mBinding.groupTopBar.setVisibility(View.GONE);
    }

    /**
     * The top bar is hidden in portrait and shown for any other orientation value.
     */
    public void setScreenOrientation(int orientation){
        if (orientation==Configuration.ORIENTATION_PORTRAIT){
            mBinding.groupTopBar.setVisibility(View.GONE);
        }else {
            mBinding.groupTopBar.setVisibility(View.VISIBLE);
        }
    }

    public void setOnDiscussBackListener(OnDiscussBackListener onDiscussBackListener) {
        mOnDiscussBackListener = onDiscussBackListener;
    }

    /**
     * Wires every view listener, builds the adapter over mDiscussContentVos and, when arguments
     * exist, loads history for the class id; mBinding must be assigned first because all later
     * steps use it.
     */
    @Override
    protected void onViewLoadComplete() {
        mBinding = (FramentDiscuss1Binding) mBaseBinding;
        setTitleBar();

        // The whole row forwards its click to the checkbox so the checked listener runs.
        mBinding.rlTeaOnly.setOnClickListener(view ->
                mBinding.cbTeaOnly.performClick());
        // Without isAgora, a HideInputEvent is posted before the callback, and nothing happens
        // when no callback has been set.
        mBinding.rlBack
                .setOnClickListener(view -> {
                    if (isAgora) {
                        backListener.back();
                    } else {
                        if (mOnDiscussBackListener != null) {
                            EventBus.getDefault().post(new HideInputEvent());
                            mOnDiscussBackListener.onDiscussBack();
                        }
                    }
                });

        userId = SpUtils.userInfo(MobileApplication.getInstance()).getInt("userId", 0);

        // Checking while the filter is off applies it and marks the action as a user click;
        // unchecking always restores the full list.
        mBinding.cbTeaOnly.setOnCheckedChangeListener((compoundButton, isChecked) ->
        {
            if (isChecked && !isShowTeaMsg) {
                isShowTeaMsg = true;
                isClickOnlyShowTeacher = true;
                mAdapter.showOnlyTeacher();
            } else {
                isShowTeaMsg = false;
                mAdapter.showAll();
            }

        });
        // The placeholder to the right acts as the back button by clicking rlBack.
        mBinding.viewDiscussRightPlaceholder
                .setOnClickListener(view -> mBinding.rlBack.performClick());

        mAdapter = new ChatAdapter(getContext(), mDiscussContentVos);
        mBinding.rcvContent.setAdapter(mAdapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.rcvContent.setLayoutManager(layoutManager);
        mBinding.rcvContent
                .addItemDecoration(new SpacesItemDecoration(DimenUtils.dp2px(MobileApplication.getInstance(), 10)));
        // Records the last visible position on each scroll-state change so addNewMsg can tell
        // whether the user is at the bottom.
        mBinding.rcvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager l = recyclerView.getLayoutManager();
                if (l instanceof LinearLayoutManager) {
                    lastItemPosition = ((LinearLayoutManager) l).findLastVisibleItemPosition();
                    isFirstLoadIn = false;
                }
            }
        });

        // When the list's bottom edge moves up, for example because the window is resized, it
        // waits 100 ms and scrolls to the last item so the newest message stays in view.
        mBinding.rcvContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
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
        mApi = RsGenerator.create(getContext(), CourseSelectApi.class);
        // Binds the emoji panel to the input and sets the 200-character filter; it needs mBinding,
        // assigned above.
        initCommentTextFilter();
        // An empty string clears the input through the emoji span helper.
        setEmojiEditText("", mBinding.etContent1);
        // Tapping the input hides the emoji panel and opens the keyboard if the flag says it is
        // closed.
        mBinding.etContent1.setOnClickListener(v -> {
            if (isFaceKeyBoardOpen) {
                closeEmoji();
            }
            if (!isVirtualKeyBoardOpen) {
                openVirtualKeyboard();
            }
        });
        mBinding.rlEmoji.setOnClickListener(v -> openFaceBoard());
        mBinding.etContent1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // count is the number of characters just inserted: one keystroke keeps the limit
                // at 200, a paste of five characters raises it to 203, and deletions (count 0)
                // leave the filter as it is.
                if (count == 1) {//只添加一个
                    setEtMaxLength(false);
                } else if (count > 1) {
                    setEtMaxLength(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including text set by code, is passed to the unposted-message
                // listener when one is registered.
                if (NotifyMessageManager.getInstance().getDiscussMsgUnPostListener() != null) {
                    NotifyMessageManager.getInstance().getDiscussMsgUnPostListener().storeMsg(editable.toString());
                }
            }
        });
        // Checks in order: channel joined, input enabled (disabled means muted), non-blank text,
        // no blocked keyword; only then is the trimmed text sent and the input cleared, and
        // nothing is added to the adapter here.
        mBinding.rlSend1.setOnClickListener(v -> {
            if (!isJoinChannelSuccess) {
                ToastUtils.showShort("您当前不在课堂中，请稍后再试!");
                return;
            }
            if (!mBinding.etContent1.isEnabled()) {
                ToastUtils.showShort("您已经被禁言了，请认真听讲！");
                return;
            }
            if (TextUtils.isEmpty(mBinding.etContent1.getText().toString().trim())) {
                // Whitespace-only input is cleared before the empty-content toast.
                mBinding.etContent1.setText("");
                DarkToast.showShort(getContext(), "内容不能为空");
                return;
            }
            String send = mBinding.etContent1.getText().toString().trim();
            if(keywordsList!=null){
                for (int i = 0; i < keywordsList.size(); i++) {
                    // A plain case-sensitive substring test: with keyword "ab", the text "xaby" is
                    // refused.
                    if (send.contains(keywordsList.get(i))) {
                        ToastUtils.showShort("请不要发送不良言论");
                        return;
                    }
                }
            }

            CmsManager.sendChatMsg(send.trim());

            mBinding.etContent1.setText("");
        });
        // Without arguments the class id stays 0 and no history is requested.
        if (getArguments() != null) {
            mLiveClassId = getArguments().getInt(EXTRA_LIVE_CLASS_ID, 0);
            loadMsg();
        }

        // Lifting a finger on the list posts HideInputEvent; returning false lets the list still
        // handle the touch and scroll.
        mBinding.rcvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    EventBus.getDefault().post(new HideInputEvent());
                }
                return false;
            }
        });
    }

    /**
     * Keeps only connection prompts, then requests the class history; on a "success" reply each
     * entry becomes a DiscussContentVo appended in reply order, and refreshData then redraws and
     * scrolls to the bottom.
     */
    private void loadMsg() {
        mAdapter.deleteAllMsg();
        mCompositeDisposable.add(mApi.getDiscussMsg(new LiveclassSceneRequest(mLiveClassId))
                .compose(SwitchTransformer.found())
                .subscribe(result -> {
                    // Any other message value leaves only the kept prompts, which refreshData
                    // still redraws.
                    if ("success".equals(result.optString("message"))) {
                        JSONArray jsonArray = result.optJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each entry is read through optString and parsed again, so it works
                            // whether the array holds objects or JSON strings.
                            JSONObject obj = new JSONObject(jsonArray.optString(i));
                            // With userId 0 (nothing stored), entries that have no userId field
                            // also read as 0 and are shown as the user's own.
                            if (obj.optInt("userId") == userId) {
                                DiscussContentVo mData = new DiscussContentVo("我", obj.optInt("userId"), "SELF",
                                        obj.optString("msg"), obj.optString("msgId"), obj.optLong("timestamp"));
                                mAdapter.addData(mData);
                            } else {
                                DiscussContentVo mData = new DiscussContentVo(obj.optString("userName"),
                                        obj.optInt("userId"), obj.optString("classUserRole"), obj.optString("msg"),
                                        obj.optString("msgId"), obj.optLong("timestamp"));
                                mAdapter.addData(mData);
                            }

                        }
                    }
                    // Runs after every reply, not only successful ones.
                    mAdapter.refreshData();
                }, throwable -> {
                }));

    }

    /**
     * Only the sign of the stored height is read, by openFaceKeyboard.
     */
    public void setVirtualKeyboardHeight(int keyboardHeight) {
        mVirtualKeyboardHeight = keyboardHeight;
    }

    private void initCommentTextFilter() {
        mBinding.emojiView.setEditText(mBinding.etContent1);
        setEtMaxLength(false);
    }

    /**
     * Replaces all input filters with one LengthFilter: true gives 200 + 3 = 203, false gives 200.
     */
    private void setEtMaxLength(boolean test) {
        int postion = 0;
        if (test) {
            postion = 3;
        } else {
            postion = 0;
        }
        // 一次输入多个字符时放宽长度上限
        InputFilter[] arrFilter = new InputFilter[]{new InputFilter.LengthFilter(COMMENT_MAX_LENGTH + postion)};
        mBinding.etContent1.setFilters(arrFilter);
    }

    /**
     * 打开虚拟键盘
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
     * 关闭虚拟键盘
     */
    private void closeVirtualKeyboard() {
        if (getActivity() == null) {
            return;
        }
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            mInputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
        mBinding.llPublish.setVisibility(View.GONE);
        isVirtualKeyBoardOpen = false;
    }

    /**
     * 打开表情键盘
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

    /**
     * Hides the panel only if it is visible and leaves isFaceKeyBoardOpen unchanged;
     * openVirtualKeyboard resets that flag itself.
     */
    public void closeEmoji() {
        if (mBinding != null && mBinding.emojiView != null && mBinding.emojiView.getVisibility() == View.VISIBLE) {
            mBinding.emojiView.setVisibility(View.GONE);
        }
    }

    /**
     * 打开表情键盘
     */
    private void openFaceKeyboard() {
        closeVirtualKeyboard();
        if (mVirtualKeyboardHeight > 0) {
            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.emojiView.getLayoutParams();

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
     * Stores the class-wide flag and compares it with the personal one: both true unlocks the
     * input; any other mix, such as class allowed but user muted, shows the muted toast and locks
     * it.
     */
    public void setSpeakGranted(boolean isAllSpeakGranted) {
        this.isAllSpeakGranted = isAllSpeakGranted;
        Log.e("setSpeakGranted1", isAllSpeakGranted + "");
        Log.e("setSpeakGranted2", isSpeakGranted + "");

        if (isAllSpeakGranted && isSpeakGranted) {
            setEnableTalk();
        } else {
            setDisableTalkToast();
            setDisableTalk();
        }
    }

    /**
     * 禁言了
     */
    public void setDisableTalkToast() {
        // The toast is posted 300 ms later on the input view.
        mBinding.etContent1.postDelayed(() -> DarkToast.showShort(MobileApplication.getInstance(), "您已经被禁言了，请认真听讲！"), 300);
    }


    /**
     * 允许讨论了
     */
    public void setEnableTalkToast() {
        // The flags are checked when the delayed toast runs, not when this is called, so a mute
        // that arrives within 300 ms suppresses it.
        mBinding.etContent1.postDelayed(() -> {
                    if (isAllSpeakGranted && isSpeakGranted) {
                        DarkToast.showShort(MobileApplication.getInstance(), "您现在可以自由讨论了，请继续认真听讲！");
                    }
                }
                , 300);
    }

    /**
     * 禁言
     */
    public void setDisableTalk() {
        // Greys both icons and replaces the input text with the muted placeholder before disabling
        // it; setText fires the TextWatcher, so the unposted-message listener receives the
        // placeholder.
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
     * 允许讨论
     */
    public void setEnableTalk() {
        // Returns early unless both the personal and class-wide flags allow speaking, so one
        // lifted mute alone never unlocks the input.
        if (!isSpeakGranted || !isAllSpeakGranted) {
            return;
        }
        mBinding.ivSend1.setImageResource(R.drawable.bg_send);
        mBinding.ivSend1.setEnabled(true);
        mBinding.ivEmoji.setImageResource(R.drawable.bg_emoji);
        mBinding.ivEmoji.setEnabled(true);

        mBinding.etContent1.setBackground(ContextCompat.getDrawable(MobileApplication.getInstance(), R.drawable.bg_border_edittext));
        // Clears the muted placeholder set by setDisableTalk.
        mBinding.etContent1.setText("");
        mBinding.etContent1.setTextColor(ContextCompat.getColor(MobileApplication.getInstance(), R.color.text_color_6));

        mBinding.etContent1.setEnabled(true);
    }

    /**
     * Single scope applies only when the event's user id matches the stored user; all scope
     * applies to everyone. For example, lifting a class mute while the user is still muted sets
     * isAllSpeakGranted but setEnableTalk leaves the input locked. Locking here shows no toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextChatEnabledEvent data) {
        int userId = SpUtils.userInfo(MobileApplication.getInstance()).getInt("userId", 0);
        if (data.isEnabled()) {
            if (data.getUserId() == userId && "single".equals(data.getScope())) {
                isSpeakGranted = true; //取消禁言
                setEnableTalk();
                Logger.d("取消某人禁言");
            }
            if ("all".equals(data.getScope())) {
                isAllSpeakGranted = true; //取消禁言
                setEnableTalk();
                Logger.d("取消某人禁言");
            }
        } else {
            if (data.getUserId() == userId && "single".equals(data.getScope())) {
                isSpeakGranted = false; //设置禁言
                setDisableTalk();
                Logger.d("设置某人禁言");
            }
            if ("all".equals(data.getScope())) {
                isAllSpeakGranted = false; //设置禁言
                setDisableTalk();
                Logger.d("设置某人禁言");
            }
        }
    }

    private void setEmojiEditText(String comment, EditText mEtMessage) {
        SpannableStringBuilder builder = new SpannableStringBuilder(comment);
        // Emoji spans are sized to the text size plus 5 px: a 42 px input gets 47 px emoji.
        InputUtils.setEmojiSpan(getActivity(), builder, (int) mEtMessage.getTextSize() + 5);
        mEtMessage.setText(builder);
    }

    private void setEmojiTextView(String comment, TextView tv) {
        SpannableStringBuilder builder = new SpannableStringBuilder(comment);
        // Same as setEmojiEditText but for message rows, sized from the row's text size.
        InputUtils.setEmojiSpan(getActivity(), builder, (int) tv.getTextSize() + 5);
        tv.setText(builder);
    }

    /**
     * Carries the wanted teacher-only state; the matching onMessageEvent clicks the checkbox when
     * it differs.
     */
    class DiscussListTeaOnlyEvent {
        private boolean isChecked = false;

        public DiscussListTeaOnlyEvent(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public boolean isChecked() {
            return isChecked;
        }
    }

    /**
     * Replaced in onCreate by the stored keywords; the send handler checks it for null before
     * scanning.
     */
    List<String> keywordsList = new ArrayList<>();

    /**
     * Keeps the full list mList and, while isOnlyShowTea is on, serves count, view type and
     * binding from teaList instead, so every position must be looked up in the same list that
     * getItemCount used.
     */
    class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        private List<DiscussContentVo> mList;
        private boolean isOnlyShowTea;
        /**
         * Rebuilt from mList by each filterTeaMsg call and otherwise left as it was.
         */
        private List<DiscussContentVo> teaList = new ArrayList<>();
        /**
         * True only when the last filter found a teacher, assistant or admin message; prompts do
         * not count.
         */
        private boolean hasTeaMsg;

        ChatAdapter(Context context, List<DiscussContentVo> list) {
            this.mContext = context;
            this.mList = list;
        }

        /**
         * Appends to the full list only; teaList and the view stay unchanged until a filter or
         * notify call.
         */
        void addData(DiscussContentVo data) {
            mList.add(data);

        }

        /**
         * Refilters when in teacher mode, then redraws. It follows the new message only if the
         * user was at the bottom: with 10 items and last visible 9, a new message makes 11 items,
         * 9 equals 11 - 2, so it scrolls to 10; if the user had scrolled up to 5, the view stays.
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
         * Redraws without refiltering, then always scrolls to the last item and records it as the
         * last visible position.
         */
        public void refreshData() {
            notifyDataSetChanged();
            mBinding.rcvContent.scrollToPosition(mAdapter.getItemCount() - 1);
            lastItemPosition = mAdapter.getItemCount() - 1;
        }

        /**
         * Does the same as refreshData.
         */
        public void connect() {
            notifyDataSetChanged();
            mBinding.rcvContent.scrollToPosition(mAdapter.getItemCount() - 1);
            lastItemPosition = mAdapter.getItemCount() - 1;
        }

        /**
         * position must be in 0..size of the full list; the connection handler clamps it with
         * Math.min.
         */
        void addData(int position, DiscussContentVo data) {
            mList.add(position, data);
        }

        /**
         * Removes the first entry whose id equals msgId; when none matches, nothing changes and no
         * redraw happens.
         */
        void deleteMsg(String msgId) {
            int itemIndex = -1;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getMsgId().equals(msgId)) {
                    itemIndex = i;
                    break;
                }
            }
            if (itemIndex != -1) {
                mList.remove(itemIndex);
                if (isOnlyShowTea) {
                    filterTeaMsg();
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Builds a new list holding only empty-role entries (the connection prompts) and points
         * mList at it, so later additions go to the new list rather than to the one passed to the
         * constructor; it does not redraw.
         */
        void deleteAllMsg() {
            List<DiscussContentVo> list = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getClassUserRole().equals("")) {
                    list.add(mList.get(i));
                }
            }
            mList = list;
        }

        /**
         * Connection prompts, which carry an empty role, are kept wherever they are. Besides them,
         * only TEACHER, ASSISTANT and CLASS_ADMIN messages are kept.
         */
        private void filterTeaMsg() {
            // Turns filtered mode on itself; addNewMsg and deleteMsg call it only when that mode
            // is already on.
            isOnlyShowTea = true;
            teaList.clear();
            hasTeaMsg = false;
            for (int i = 0; i < mList.size(); i++) {
                if ("TEACHER".equals(mList.get(i).getClassUserRole())
                        || "ASSISTANT".equals(mList.get(i).getClassUserRole())
                        || "CLASS_ADMIN".equals(mList.get(i).getClassUserRole())) {
                    teaList.add(mList.get(i));
                    hasTeaMsg = true;
                } else if ("".equals(mList.get(i).getClassUserRole())) {
                    teaList.add(mList.get(i));
                }
            }
        }

        /**
         * Filters and redraws. When no teacher message exists and the change came from a user
         * click, it shows a toast, clears the click flag and skips the scroll.
         */
        void showOnlyTeacher() {
            filterTeaMsg();
            notifyDataSetChanged();
            if (!hasTeaMsg) {
                if (isClickOnlyShowTeacher) {
                    DarkToast.showShort(getContext(), "教师还没有发表讨论~");
                    isClickOnlyShowTeacher = false;
                    return;
                }
            }
            scrolToBottom();
        }

        /**
         * Returns to the full list; teaList keeps its old contents until the next filter.
         */
        void showAll() {
            isOnlyShowTea = false;
            notifyDataSetChanged();

            scrolToBottom();
        }

        /**
         * Maps the view type to one of three layouts; -1, given to SELF_RECEIVE, falls to the
         * default prompt layout.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case DiscussContentVo.ROLE_SELF:// self
                    viewHolder = new SelfViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_self_discuss, parent, false));
                    break;
                case DiscussContentVo.ROLE_MAIN_TEA:// teacher
                case DiscussContentVo.ROLE_ASSISS_TEA:// ass
                case DiscussContentVo.ROLE_OTHER_LISTENER:// stu or guest
                case DiscussContentVo.ROLE_ADMIN:// class admin
                    viewHolder = new TeaViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_other_discuss, parent, false));
                    break;
                case DiscussContentVo.ROLE_MSG:// prompt
                default:
                    viewHolder = new MsgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_msg_discuss, parent, false));
                    break;
            }
            return viewHolder;
        }

        /**
         * Takes the entry from the same list getItemViewType used. Prompt rows show plain text
         * with no emoji spans, and student or visitor rows leave the role label unset.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DiscussContentVo data;
            if (isOnlyShowTea) {
                data = teaList.get(position);
            } else {
                data = mList.get(position);
            }
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case DiscussContentVo.ROLE_SELF://self
                    SelfViewHolder self = (SelfViewHolder) holder;
                    self.mNameTv.setText("我");
                    setEmojiTextView(data.getMsg(), self.mContentTv);
                    break;
                case DiscussContentVo.ROLE_MAIN_TEA://teacher
                    TeaViewHolder teacher = (TeaViewHolder) holder;
                    teacher.mNameTv.setText(data.getUserName());
                    setEmojiTextView(data.getMsg(), teacher.mContentTv);
                    teacher.mRoleTv.setText("[主讲]");
                    teacher.mRoleTv.setTextColor(mContext.getResources().getColor(R.color.text_color_3));
                    break;
                case DiscussContentVo.ROLE_ASSISS_TEA://assistant
                    TeaViewHolder assistant = (TeaViewHolder) holder;
                    assistant.mNameTv.setText(data.getUserName());
                    setEmojiTextView(data.getMsg(), assistant.mContentTv);
                    assistant.mRoleTv.setText("[助教]");
                    assistant.mRoleTv.setTextColor(ColorUtils.getColor(R.color.color_zhujiao));
                    break;
                case DiscussContentVo.ROLE_MSG://msg
                    MsgViewHolder msg = (MsgViewHolder) holder;
                    msg.mMsgTv.setText(data.getMsg());
                    break;
                case DiscussContentVo.ROLE_OTHER_LISTENER://stu or guest
                    TeaViewHolder stu = (TeaViewHolder) holder;
                    stu.mNameTv.setText(data.getUserName());
                    setEmojiTextView(data.getMsg(), stu.mContentTv);
                    break;
                case DiscussContentVo.ROLE_ADMIN://class admin
                    TeaViewHolder classAdmin = (TeaViewHolder) holder;
                    classAdmin.mNameTv.setText(data.getUserName());
                    setEmojiTextView(data.getMsg(), classAdmin.mContentTv);
                    classAdmin.mRoleTv.setText("[管理员]");
                    classAdmin.mRoleTv.setTextColor(mContext.getResources().getColor(R.color.discuss_admin_color));
                    break;
            }
        }

        /**
         * Maps the role string to a view type, with empty-role prompts and unknown roles going to
         * ROLE_MSG. A null role makes the string switch throw NullPointerException, which, like an
         * out-of-range position, is caught and also yields ROLE_MSG.
         */
        @Override
        public int getItemViewType(int position) {
            DiscussContentVo data = null;
            try {
                if (isOnlyShowTea) {
                    data = teaList.get(position);
                } else {
                    data = mList.get(position);
                }
                String role = data.getClassUserRole();
                switch (role) {
                    case "TEACHER":
                        return DiscussContentVo.ROLE_MAIN_TEA;
                    case "ASSISTANT":
                        return DiscussContentVo.ROLE_ASSISS_TEA;
                    case "STUDENT":
                    case "VISITOR":
                        return DiscussContentVo.ROLE_OTHER_LISTENER;
                    case "SELF":
                        return DiscussContentVo.ROLE_SELF;
                    case "SELF_RECEIVE":
                        return -1;
                    case "CLASS_ADMIN":
                        return DiscussContentVo.ROLE_ADMIN;
                    default:
                        return DiscussContentVo.ROLE_MSG;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return DiscussContentVo.ROLE_MSG;//msg
            }
        }

        /**
         * Counts whichever list the filter mode selects, returning 0 for a null list.
         */
        @Override
        public int getItemCount() {
            if (isOnlyShowTea) {
                return teaList == null ? 0 : teaList.size();
            }
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Holds the name and text views of the user's own message row.
     */
    class SelfViewHolder extends RecyclerView.ViewHolder {

        private TextView mNameTv, mContentTv;

        SelfViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mContentTv = itemView.findViewById(R.id.tv_msg_content);
        }
    }

    /**
     * Holds the role label, name and text views shared by teacher, assistant, admin and student
     * rows.
     */
    class TeaViewHolder extends RecyclerView.ViewHolder {

        private TextView mRoleTv, mNameTv, mContentTv;

        TeaViewHolder(View itemView) {
            super(itemView);
            mRoleTv = itemView.findViewById(R.id.tv_role);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mContentTv = itemView.findViewById(R.id.tv_msg_content);
        }
    }

    /**
     * Holds the single text view of a connection prompt row.
     */
    class MsgViewHolder extends RecyclerView.ViewHolder {

        private TextView mMsgTv;

        MsgViewHolder(View itemView) {
            super(itemView);
            mMsgTv = itemView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * Adds the given spacing above every row, including the first; the fragment passes 10dp
     * converted to pixels.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
        }

    }

    //删除某一条讨论
    private void deleteDiscussMsg(String msgId) {
        // The adapter is null until the view loads, so a delete event that arrives earlier is
        // ignored.
        if (mAdapter != null) {
            mAdapter.deleteMsg(msgId);
        }
    }

    /**
     * Implemented by the host; rlBack calls it when not in Agora mode.
     */
    public interface OnDiscussBackListener {
        void onDiscussBack();
    }

    //recyclerview是否在滚动
    private boolean isRcvScrollOrTouched() {
        // True while the list is scrolling or settling, or while it reports a touch; false when
        // idle or when the list view is null.
        if (mBinding.rcvContent != null) {
            if (mBinding.rcvContent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                    || mBinding.rcvContent.isTouching()) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Sets which back path rlBack takes.
     */
    public void setIsAgora(boolean agora) {
        isAgora = agora;
    }

    /**
     * Called by rlBack1 on every click and by rlBack in Agora mode.
     */
    DiscussLayout.BackListener backListener;

    public void setBackListener(DiscussLayout.BackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Layout resource this fragment returns to BaseFragment; mBaseBinding is cast to its binding
     * type in onViewLoadComplete.
     */
    @Override
    protected int obtainLayoutId() {
        return R.layout.frament_discuss1;
    }
}
