/*
 * Shows the live-class text discussion screen. It loads earlier messages for one live class from a
 * server API, adds live chat, deletion and connection events that reach the @Subscribe methods,
 * and sends typed text through CmsManager.sendChatMsg once it passes channel, mute, emptiness and
 * keyword checks. The inner ChatAdapter owns the message list. While the teacher-only toggle is
 * on, it draws from a filtered copy that is rebuilt when the list changes. Mute state is two
 * flags, one per user and one class-wide, stored through SpUtils, and the input is enabled only
 * while both are true. A global layout listener measures the soft keyboard height, and the emoji
 * panel reuses it so the two inputs can swap in place.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityDiscussBinding;
import com.evveno.coschoolmobile.newpackage.event.HideInputEvent;
import com.evveno.coschoolmobile.newpackage.utils.KeywordSpUtils;
import com.evveno.coschoolmobile.ui.common.BaseActivity;
import com.evveno.coschoolmobile.util.InputUtils;
import com.evveno.coschoolmobile.widget.NotifyMessageManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class DiscussActivity extends BaseActivity {
    /**
     * Base character cap for the input. setEtMaxLength adds 3 to it after a multi-character
     * insertion, giving 203.
     */
    private static final int COMMENT_MAX_LENGTH = 200;
    private ActivityDiscussBinding mBinding;
    /**
     * Bundle keys for launching this screen. initParams reads the join flag through its constant
     * and the class id through a literal with the same text; the other keys are not read here.
     */
    public static final String EXTRA_LIVE_CLASS_ID = "EXTRA_LIVE_CLASS_ID";
    public static final String EXTRA_ACCESS_ID = "EXTRA_ACCESS_ID";
    public static final String EXTRA_DISCUSS_MSG = "EXTRA_DISCUSS_MSG";
    public static final String EXTRA_UN_POST_MSG = "EXTRA_UN_POST_MSG";
    public static final String EXTRA_ISJOINCHANNEL_SUCCESS = "EXTRA_ISJOINCHANNEL_SUCCESS";
    public static final String EXTRA_COCO_CONNECION = "EXTRA_COCO_CONNECION";
    public static final String EXTRA_IS_SPEAK_GRANTED = "EXTRA_IS_SPEAK_GRANTED";
    public static final String EXTRA_IS_ALL_SPEAK_GRANTED = "EXTRA_IS_ALL_SPEAK_GRANTED";
    /**
     * Shared with ChatAdapter. When true, item count, view type and binding all read teaList
     * instead of mList.
     */
    private boolean isOnlyShowTea;
    /**
     * ChatAdapter's first backing list. loadMsg calls deleteAllMsg, which points the adapter at a
     * new list, so later additions go to the adapter's own list and not to this one.
     */
    private List<DiscussContentVo> mDiscussContentVos = new ArrayList<>();
    private int mLiveClassId;
    private CourseSelectApi mApi;
    /**
     * Compared with each loaded message's userId to tag the user's own messages as "SELF". It is 0
     * when no userId is stored.
     */
    private int mUserId;
    private ChatAdapter mAdapter;
    /**
     * These two flags track which input panel is up. openVirtualKeyboard and openFaceKeyboard each
     * set one true and the other false, so after either call at most one is true.
     */
    private boolean isVirtualKeyBoardOpen;
    private boolean isFaceKeyBoardOpen;
    /**
     * Rewritten on every global layout. openFaceKeyboard copies it into the emoji panel height,
     * but only when it is positive.
     */
    private int mVirtualKeyboardHeight;
    private InputMethodManager mInputManager;
    /**
     * Comes from the launch bundle and is never changed here. While it is false, the send button
     * only shows a toast.
     */
    private boolean isJoinChannelSuccess;
    /**
     * The true defaults are overwritten in initParams from SpUtils. The TextChatEnabledEvent
     * handler writes both back, so a mute set there is restored the next time the screen opens.
     */
    private boolean isSpeakGranted = true;
    private boolean isAllSpeakGranted = true;
    /**
     * Blocked substrings. A message containing any of them is refused before sending. A null list
     * skips the check.
     */
    List<String> keywordsList = new ArrayList<>();
    /**
     * Last visible position, recorded when the scroll state changes and set to the final index by
     * refreshData and addNewMsg. addNewMsg uses it to auto-scroll only when the user was already
     * at the bottom.
     */
    int lastItemPosition;
    boolean isFirstLoadIn = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discuss;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // Paired with CmsManager.unregister in onDestroy.
        CmsManager.register(this);
        // 5.0及以上系统布局延伸到状态栏，状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // getInt returns 0 when the key is missing, and loadMsg then requests history for class 0.
        mLiveClassId = bundle.getInt("EXTRA_LIVE_CLASS_ID");
        isJoinChannelSuccess = bundle.getBoolean(EXTRA_ISJOINCHANNEL_SUCCESS, false);
        // Stored mute flags replace the field defaults. If either is false, onCreate applies
        // setDisableTalk before loading history.
        isAllSpeakGranted = SpUtils.getBoolean(MobileApplication.getInstance(), "isAllSpeakGranted");
        isSpeakGranted = SpUtils.getBoolean(MobileApplication.getInstance(), "isSpeakGranted");

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        设置输入法管理类
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The base class binding is cast to the binding for activity_discuss, which is the layout
        // getLayoutId returns.
        mBinding = (ActivityDiscussBinding) mBaseBinding;
        // The same userId source the TextChatEnabledEvent handler reads again later. It defaults
        // to 0.
        mUserId = SpUtils.userInfo(this).getInt("userId", 0);
        keywordsList = KeywordSpUtils.getKeywords();

        // Both close controls run exitHandle before finish, so the keyboard and the emoji panel
        // are hidden first.
        mBinding.llRight.setOnClickListener(v -> {
            exitHandle();
            finish();
        });
        mBinding.ivBack.setOnClickListener(view -> {
            exitHandle();
            finish();
        });
        mBinding.rlTeaOnly.setOnClickListener(view -> {
            // The flag is flipped before the adapter call, because showOnlyTeacher and showAll
            // rely on it to pick between teaList and mList. The label then shows the opposite
            // action.
            isOnlyShowTea = !isOnlyShowTea;
            if (isOnlyShowTea) {
                mAdapter.showOnlyTeacher();
                mBinding.tvOnlyTeacher.setText("显示全部");

            } else {
                mAdapter.showAll();
                mBinding.tvOnlyTeacher.setText("只看教师");
            }
        });
        mAdapter = new ChatAdapter(this, mDiscussContentVos);
        mBinding.rcvContent.setAdapter(mAdapter);
        mBinding.rcvContent.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 10dp gap above every row.
        mBinding.rcvContent.addItemDecoration(new SpacesItemDecoration(DimenUtils.dp2px(this, 10)));
        mBinding.rcvContent.scrollToPosition(mAdapter.getItemCount() - 1);

        // Records the last visible position on each scroll state change (drag, settle, idle), so
        // lastItemPosition reflects where the user left the list.
        mBinding.rcvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager l = (LinearLayoutManager) layoutManager;
                    int last = l.findLastVisibleItemPosition();
                    lastItemPosition = last;
                    isFirstLoadIn = false;
                }

            }
        });
        mApi = RsGenerator.create(this, CourseSelectApi.class);
//        键盘弹出监听，globalLayout方式，只在最外层布局上设置
        setListenerToRootView();
//        限制输入文字长度
        initCommentTextFilter();
        // Clears the input through the same emoji-span path used for message text.
        setEmojiEditText("", mBinding.etContent1);
        mBinding.etContent1.setOnClickListener(v -> {
            // A tap opens the soft keyboard only when neither panel is flagged open.
            if (!isVirtualKeyBoardOpen && !isFaceKeyBoardOpen) openVirtualKeyboard();
        });
        // The emoji button swaps the soft keyboard for the emoji panel, or opens the soft keyboard
        // when it is not up.
        mBinding.rlEmoji.setOnClickListener(v -> openFaceBoard());
        mBinding.etContent1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this change. Typing one character
                // puts the cap back to 200. An insertion of 3 characters, such as a paste of
                // "abc", raises it to 203. Deletions have count 0 and leave the filter as it is.
                if (count == 1) {
                    setEtMaxLength(false);
                } else if (count > 1) {
                    setEtMaxLength(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit, including setText calls made by this class, the full current
                // text is passed to the unsent-message listener if one is registered.
                if (NotifyMessageManager.getInstance().getDiscussMsgUnPostListener() != null) {
                    NotifyMessageManager.getInstance().getDiscussMsgUnPostListener().storeMsg(s.toString());
                }

            }
        });
        // Checks run in this order: channel joined, input enabled, non-empty after trim, no
        // blocked keyword. Only then is the text sent and the field cleared. The local list is not
        // updated here; rows enter it only through loadMsg and TextChatMsgEvent.
        mBinding.rlSend1.setOnClickListener(v -> {
            if (!isJoinChannelSuccess) {
                ToastUtils.showShort("您当前不在课堂中，请稍后再试!");
                return;
            }
            // setDisableTalk disables this field, so its enabled state serves as the mute check.
            if (!mBinding.etContent1.isEnabled()) {
                ToastUtils.showShort("您已经被禁言了，请认真听讲！");
                return;
            }
            String content = mBinding.etContent1.getText().toString().trim();
            // Whitespace-only input trims to empty, and the field is cleared as well as refused.
            if (TextUtils.isEmpty(content)) {
                mBinding.etContent1.setText("");
                DarkToast.showShort(MobileApplication.getInstance(), "内容不能为空");
                return;
            }
            if (keywordsList != null) {
                for (int i = 0; i < keywordsList.size(); i++) {
                    // Plain case-sensitive substring match. A keyword "ab" blocks "xaby".
                    if (content.contains(keywordsList.get(i))) {
                        ToastUtils.showShort("请不要发送不良言论");
                        return;
                    }
                }
            }
            CmsManager.sendChatMsg(content);
            mBinding.etContent1.setText("");
        });
        if (!isSpeakGranted || !isAllSpeakGranted) {
            setDisableTalk();
        }
        loadMsg();
    }

    /**
     * Clears chat rows but keeps connection notices. It then fetches history for mLiveClassId
     * asynchronously, builds one DiscussContentVo per entry and calls refreshData to scroll to the
     * end. The error callback does nothing, so on failure the adapter keeps only the retained
     * notices and is not notified.
     */
    private void loadMsg() {
//        再次进入，重新加载
        mAdapter.deleteAllMsg();
        mApi.getDiscussMsg(new LiveclassSceneRequest(mLiveClassId)).compose(SwitchTransformer.<JSONObject>found()).subscribe(
                result -> {
                    // Only a response whose message is "success" is parsed. refreshData still runs
                    // for any other response.
                    if ("success".equals(result.optString("message"))) {
                        JSONArray array = result.optJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is re-parsed from its string form. An element that is
                            // not a JSON object makes the JSONObject constructor throw
                            // JSONException.
                            JSONObject jsonObject = new JSONObject(array.optString(i));
                            if (jsonObject.optInt("userId") == mUserId) {
                                // The user's own rows get the display name "我" and the role
                                // "SELF", which getViewType maps to the self layout.
                                DiscussContentVo data = new DiscussContentVo("我", jsonObject.optInt("userId"), "SELF",
                                        jsonObject.optString("msg"), jsonObject.optString("msgId"), jsonObject.optLong("timestamp"));
                                mAdapter.addData(data);
                            } else {
                                // Other users keep the server's role text, for example "TEACHER"
                                // maps to the main-teacher layout. A missing role becomes ""
                                // through optString and falls back to the notice layout.
                                DiscussContentVo data = new DiscussContentVo(jsonObject.optString("userName"),
                                        jsonObject.optInt("userId"), jsonObject.optString("classUserRole"),
                                        jsonObject.optString("msg"), jsonObject.optString("msgId"), jsonObject.optLong("timestamp"));
                                mAdapter.addData(data);
                            }
                        }
                    }
                    mAdapter.refreshData();
                }, e -> {

                });
    }

    public void setListenerToRootView() {
        // The listener is attached once to the content view and runs on every layout pass of the
        // window.
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    Rect r = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    // Root height minus the bottom of the visible frame. For example, 2000 - 1200
                    // = 800, which is above 100, so the keyboard is treated as open. When the
                    // keyboard is down the difference is small.
                    int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                    mVirtualKeyboardHeight = heightDiff;
//                    如果两者的差值大于100，则说明键盘弹起了
                    if (heightDiff > 100) {
                        // While the keyboard is up, the right-hand publish area is hidden. A
                        // flagged emoji panel is hidden too, but closeEmoji leaves
                        // isFaceKeyBoardOpen set.
                        mBinding.llPublishRight.setVisibility(View.GONE);
                        if (isFaceKeyBoardOpen) {
                            closeEmoji();
                        }
                    } else {
                        // While the emoji panel is flagged open, the right-hand area stays hidden
                        // even when the keyboard is down.
                        if (!isFaceKeyBoardOpen) mBinding.llPublishRight.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 初始化输入框过滤器
     */
    private void initCommentTextFilter() {
        // Connects the emoji panel to the input field, then applies the 200-character cap.
        mBinding.emojiView.setEditText(mBinding.etContent1);
        //没有表情的最大长度
        setEtMaxLength(false);
    }

    /**
     * 动态布置最大输入字数，因为表情占用3个字符长度
     *
     * @param isEmoji
     */
    private void setEtMaxLength(boolean isEmoji) {
        // Replaces the field's whole filter array with one LengthFilter, so any other filter on
        // the field is dropped. Lowering the cap does not trim existing text, but further
        // insertions past the cap are rejected.
        int extraLength = 0;
        if (isEmoji) {//有表情的时候，在最大输入字数上加上3的表情位
            extraLength = 3;
        }
        int maxLength = COMMENT_MAX_LENGTH + extraLength;
        InputFilter.LengthFilter l = new InputFilter.LengthFilter(maxLength);
        mBinding.etContent1.setFilters(new InputFilter[]{l});
    }


    private void exitHandle() {
        // getCurrentFocus is null when no view has focus, and a window token is needed to hide the
        // keyboard.
        if (getCurrentFocus() != null)// 此处必须判空
            mInputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        if (mBinding.emojiView.getVisibility() == View.VISIBLE) {
            mBinding.emojiView.setVisibility(View.GONE);
        }
    }


    private void openVirtualKeyboard() {
        // A flagged emoji panel is hidden first. The rest runs only when the soft keyboard is not
        // already flagged open.
        if (isFaceKeyBoardOpen) {
            closeEmoji();
        }
        if (!isVirtualKeyBoardOpen) {
            mBinding.etContent1.requestFocus();
//            启动输入框
            if (mInputManager != null) {
                // SHOW_IMPLICIT requests the keyboard for the field that just took focus.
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
        // Uses the focused view's token, as exitHandle does. It hides the publish bar, which
        // openFaceKeyboard shows again right after calling this.
        View view = getCurrentFocus();
        if (view != null) {
            mInputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        mBinding.llPublish.setVisibility(View.GONE);
        isVirtualKeyBoardOpen = false;
    }

    /**
     * 表情按钮触发后切换表情键盘、虚拟键盘
     */
    private void openFaceBoard() {
        // Chooses by the virtual flag alone. When the emoji panel is up, that flag is false, so a
        // second tap goes back to the soft keyboard.
        if (isVirtualKeyBoardOpen) {
            openFaceKeyboard();
        } else {
            openVirtualKeyboard();
        }
    }

    private void closeEmoji() {
        // Hides only the view. isFaceKeyBoardOpen is reset only in openVirtualKeyboard.
        if (mBinding.emojiView.getVisibility() == View.VISIBLE) {
            mBinding.emojiView.setVisibility(View.GONE);
        }
    }

    /**
     * 打开表情键盘
     */
    private void openFaceKeyboard() {
//        先关闭键盘
        closeVirtualKeyboard();
//        动态设置表情键盘高度，跟之前虚拟键盘的高度一样
        if (mVirtualKeyboardHeight > 0) {
            // The emoji panel takes the last measured keyboard height so the swap keeps the input
            // bar in place. When no positive height has been measured, the panel keeps its layout
            // height.
            ViewGroup.LayoutParams layoutParams = mBinding.emojiView.getLayoutParams();
            layoutParams.height = mVirtualKeyboardHeight;
            mBinding.emojiView.setLayoutParams(layoutParams);
        }

        // Showing the panel is delayed by 100 ms, but the publish bar and the face flag change at
        // once. For that interval isFaceKeyBoardOpen is true while the panel is still hidden.
        mBinding.emojiView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.emojiView.setVisibility(View.VISIBLE);
                mBinding.etContent1.requestFocus();
                isVirtualKeyBoardOpen = false;
            }
        }, 100);
        mBinding.llPublish.setVisibility(View.VISIBLE);
        mBinding.llPublishRight.setVisibility(View.GONE);
        isFaceKeyBoardOpen = true;
    }


    @Override
    protected void onStart() {
        // isAppRunningForeground is inherited. The listener is called only when that flag is false
        // and a listener is registered; onStop uses the same test.
        super.onStart();
//        后台转前台
        if (!isAppRunningForeground && NotifyMessageManager.getInstance().getNotifyRunBackgroundListener() != null) {
            NotifyMessageManager.getInstance().getNotifyRunBackgroundListener().runOnForeGround();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Keyboard and emoji panel are hidden every time the screen stops.
        exitHandle();
//        退后台
        if (!isAppRunningForeground && NotifyMessageManager.getInstance().getNotifyRunBackgroundListener() != null) {
            NotifyMessageManager.getInstance().getNotifyRunBackgroundListener().runBackGround();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, the @Subscribe methods of this instance get no further events.
        CmsManager.unregister(this);
    }

    /**
     * The connection notices use an empty name, userId 0, empty role and empty msgId. The empty
     * role makes them notice rows, and deleteAllMsg keeps them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectionStateChangedEvent event) {
        // States 2 and 4 put the connecting notice at index 0. State 3 puts the success notice at
        // index 1, or at index 0 while the list is still empty.
        switch (event.state) {
            case ConnectionStateChangedEvent.STATE_CONNECTING:
            case 4:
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextChatMsgEvent event) {
        // A live message is appended with userId 0 whoever sent it, so the event's role alone
        // selects the layout. It uses the constructor without a timestamp.
        Logger.d("接收文字");
        mAdapter.addData(new DiscussContentVo(event.getUserName(), 0, event.getClassUserRole(), event.getMsg(), event.getMsgId()));
        // addNewMsg rebuilds the filtered list when the filter is on, and auto-scrolls only if the
        // user was at the bottom.
        mAdapter.addNewMsg();
    }

    /**
     * 删除指定消息
     *
     * @param msgId
     */
    private void deleteDiscussMsg(String msgId) {
        // Guards against a delete event arriving while no adapter exists.
        if (mAdapter != null) {
            mAdapter.deleteMsg(msgId);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextChatDelMsgEvent event) {
        Logger.d("删除文字消息");
        deleteDiscussMsg(event.getMsgId());
    }

    /**
     * The two sticky handlers remove their event from the sticky store on receipt, so it is not
     * delivered again to a later registration. Unlike the TextChatEnabledEvent handler, they do
     * not write the flags to SpUtils.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(IsSpeakGrantedEvent event) {
        CmsManager.removeStickyEvent(event);
        isSpeakGranted = event.isGranted;
        if (event.isGranted) {
            // setEnableTalk checks both flags again, so a per-user grant does not unmute while the
            // class-wide mute is still on.
            setEnableTalk();
        } else {
            setDisableTalk();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(IsAllSpeakGrantedEvent event) {
        CmsManager.removeStickyEvent(event);
        isAllSpeakGranted = event.isGranted;
        if (event.isGranted) {
            setEnableTalk();
        } else {
            setDisableTalk();
        }

    }

    /**
     * True while the list is scrolling or being touched. False when the binding has no list view.
     */
    private boolean isRcvScrollOrTouched() {
        if (mBinding.rcvContent != null) {
            return mBinding.rcvContent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                    || mBinding.rcvContent.isTouching();
        }
        return false;
    }

    /**
     * Greys out send and emoji, then puts placeholder text in the field and disables it; the send
     * handler's enabled check then refuses sends. The setText goes through the TextWatcher, so the
     * draft listener stores the placeholder, and its 3-character insertion raises the cap to 203.
     * Finally posts HideInputEvent on the default EventBus.
     */
    private void setDisableTalk() {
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

    public void setDisableTalkToast() {
        DarkToast.showShort(MobileApplication.getInstance(), "您已经被禁言了，请认真听讲！");
    }

    /**
     * The toast shows only once both flags are true, so lifting one of two mutes stays silent.
     */
    public void setEnableTalkToast() {
        if (isAllSpeakGranted && isSpeakGranted) {
            DarkToast.showShort(MobileApplication.getInstance(), "您现在可以自由讨论了，请继续认真听讲！");
        }
    }

    /**
     * Does nothing unless both flags are true. Otherwise it empties the field, which removes the
     * placeholder and any other text, and restores the normal styles.
     */
    private void setEnableTalk() {
        if (isSpeakGranted && isAllSpeakGranted) {
            mBinding.ivSend1.setImageResource(R.drawable.bg_send);
            mBinding.ivSend1.setEnabled(true);
            mBinding.ivEmoji.setImageResource(R.drawable.bg_emoji);
            mBinding.ivEmoji.setEnabled(true);
            mBinding.etContent1.setBackground(ContextCompat.getDrawable(MobileApplication.getInstance(), R.drawable.bg_border_edittext));
            mBinding.etContent1.setText("");
            mBinding.etContent1.setTextColor(ContextCompat.getColor(MobileApplication.getInstance(), R.color.text_color_6));
            mBinding.etContent1.setEnabled(true);
        }

    }

    /**
     * getTextSize is in pixels and the cast truncates before the 5 is added, so 42.6 px gives 47.
     * setEmojiTextView applies the same sizing to message rows.
     */
    private void setEmojiEditText(String txt, EditText textView) {
        SpannableStringBuilder sb = new SpannableStringBuilder(txt);
        InputUtils.setEmojiSpan(this, sb, (int) textView.getTextSize() + 5);
        textView.setText(sb);
    }

    private void setEmojiTextView(String txt, TextView textView) {
        SpannableStringBuilder sb = new SpannableStringBuilder(txt);
        InputUtils.setEmojiSpan(this, sb, (int) textView.getTextSize() + 5);
        textView.setText(sb);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextChatEnabledEvent event) {
        // A "single" event counts only when its userId matches the stored one; events for other
        // users are ignored. Each change is stored through SpUtils before the UI is updated. For
        // example, with both mutes on, an "all" unmute sets isAllSpeakGranted true, but
        // isSpeakGranted is still false: no toast is shown and the input stays disabled.
        int userId = SpUtils.userInfo(MobileApplication.getInstance()).getInt("userId", 0);
        if (event.isEnabled()) {
//            取消了禁言
            if (event.getUserId() == userId && "single".equals(event.getScope())) {
                isSpeakGranted = true;
                setEnableTalkToast();
                Log.e("isSpeakGrantedtes", isSpeakGranted + "");
                SpUtils.putBoolean(MobileApplication.getInstance(), "isSpeakGranted", isSpeakGranted);
                setEnableTalk();
                Logger.d("取消某人禁言");
            }
            // A separate if rather than else-if, so the "all" check runs even after a matching
            // "single" branch. On the disable side the two checks are exclusive.
            if ("all".equals(event.getScope())) {
                isAllSpeakGranted = true;
                setEnableTalkToast();
                Log.e("isAllSpeakGrantedtes", isAllSpeakGranted + "");
                SpUtils.putBoolean(MobileApplication.getInstance(), "isAllSpeakGranted", isAllSpeakGranted);
                setEnableTalk();
                Logger.d("取消某人禁言");
            }
        } else {
            if (event.getUserId() == userId && "single".equals(event.getScope())) {
                isSpeakGranted = false;
                setDisableTalkToast();
                SpUtils.putBoolean(MobileApplication.getInstance(), "isSpeakGranted", isSpeakGranted);
                setDisableTalk();
                Logger.d("设置某人禁言");
            } else if ("all".equals(event.getScope())) {
                isAllSpeakGranted = false;
                setDisableTalkToast();
                SpUtils.putBoolean(MobileApplication.getInstance(), "isAllSpeakGranted", isAllSpeakGranted);
                setDisableTalk();
                Logger.d("设置某人禁言");
            }
        }
    }

    /**
     * mList holds every row, notices included. teaList is a filtered copy that filterTeaMsg
     * rebuilds. The addData methods never notify, so callers must follow them with refreshData or
     * addNewMsg.
     */
    class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private List<DiscussContentVo> mList;

        private List<DiscussContentVo> teaList = new ArrayList<>();

        ChatAdapter(Context context, List<DiscussContentVo> contentVos) {
            this.mContext = context;
            this.mList = contentVos;
        }

        public void addNewMsg() {
            // Worked case: with 10 rows and the user at index 9, adding a row gives a count of 11.
            // Since 9 == 11 - 2, the list scrolls to 10. A user at index 5 stays where they are.
            if (isOnlyShowTea) filterTeaMsg();
            notifyDataSetChanged();
//            说明recyclerview已经滑动到最后
            if (lastItemPosition == mAdapter.getItemCount() - 2) {
                lastItemPosition = mAdapter.getItemCount() - 1;
                mBinding.rcvContent.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }


        public void refreshData() {
            // Always jumps to the last row and records it, whatever the earlier scroll position.
            notifyDataSetChanged();
            mBinding.rcvContent.scrollToPosition(mAdapter.getItemCount() - 1);
            lastItemPosition = mAdapter.getItemCount() - 1;

        }

        /**
         * Inserts at the given index without notifying, so a following refresh is needed to draw
         * it.
         */
        void addData(int index, DiscussContentVo data) {
            mList.add(index, data);
        }

        void addData(DiscussContentVo data) {
            mList.add(data);
        }

        /**
         * Removes only the first row whose msgId matches, and does nothing when none matches. It
         * calls equals on each stored id, so stored rows need non-null ids; notices use "".
         */
        void deleteMsg(String msgId) {
            int position = -1;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getMsgId().equals(msgId)) {
                    position = i;
                    break;
                }
            }

            if (position != -1) {
                mList.remove(position);
                if (isOnlyShowTea) filterTeaMsg();
                notifyDataSetChanged();
            }
        }

        /**
         * Keeps only rows with an empty role, which are the connection notices, and swaps in a new
         * list. It does not notify and does not rebuild teaList.
         */
        void deleteAllMsg() {
//            只保留连接状态提示消息
            List<DiscussContentVo> discussContentVos = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getClassUserRole().equals("")) {
                    discussContentVos.add(mList.get(i));
                }
            }
            mList = discussContentVos;

        }

        //        过滤老师发言，本地必须保存有消息
        private void filterTeaMsg() {
            // Rebuilt from scratch on each call. It keeps notices plus TEACHER, ASSISTANT and
            // CLASS_ADMIN rows, and drops SELF, STUDENT and VISITOR rows.
            teaList.clear();
            for (int i = 0; i < mList.size(); i++) {
                if ("".equals(mList.get(i).getClassUserRole()) || "TEACHER".equals(mList.get(i).getClassUserRole()) || "ASSISTANT".equals(mList.get(i).getClassUserRole()) || "CLASS_ADMIN".equals(mList.get(i).getClassUserRole())) {
                    teaList.add(mList.get(i));
                }
            }
        }

        //        过滤老师发言，本地必须保存有消息
        void showOnlyTeacher() {
            filterTeaMsg();
            // Notices survive the filter, so this toast appears only when there are neither
            // notices nor staff messages.
            if (teaList.size() == 0) {
                DarkToast.showShort(MobileApplication.getInstance(), "教师还没有发表讨论~");
            }
            notifyDataSetChanged();
            mBinding.rcvContent.scrollToPosition(mList.size() - 1);
        }

        void showAll() {
            // mList is unchanged while filtered, so clearing the flag and notifying brings back
            // every row. teaList is left as it is until the next filter.
            notifyDataSetChanged();
            mBinding.rcvContent.scrollToPosition(mList.size() - 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Four roles share the item_other_discuss layout. ROLE_MSG and any other value, such
            // as the -1 for SELF_RECEIVE, use the notice layout.
            switch (viewType) {
                case DiscussContentVo.ROLE_SELF:
                    return new SelfViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_self_discuss, parent, false));
                case DiscussContentVo.ROLE_MAIN_TEA:
                    return new TeaViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_other_discuss, parent, false));
                case DiscussContentVo.ROLE_ASSISS_TEA:
                    return new TeaViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_other_discuss, parent, false));
                case DiscussContentVo.ROLE_MSG:
                    return new MsgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_msg_discuss, parent, false));
                case DiscussContentVo.ROLE_OTHER_LISTENER:
                    return new TeaViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_other_discuss, parent, false));
                case DiscussContentVo.ROLE_ADMIN:
                    return new TeaViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_other_discuss, parent, false));
                default:
                    return new MsgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_msg_discuss, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DiscussContentVo vo = null;
            // The position indexes whichever list getItemCount counted, chosen by the same flag.
            vo = isOnlyShowTea ? teaList.get(position) : mList.get(position);
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case DiscussContentVo.ROLE_SELF:
                    SelfViewHolder self = (SelfViewHolder) holder;
                    self.mNameTv.setText("我");
                    setEmojiTextView(vo.getMsg(), self.mContentTv);
                    break;
                case DiscussContentVo.ROLE_MAIN_TEA:
                    TeaViewHolder teacher = (TeaViewHolder) holder;
                    teacher.mNameTv.setText(vo.getUserName());
                    setEmojiTextView(vo.getMsg(), teacher.mContentTv);
                    // Only the main-teacher, assistant and admin cases set a role tag and its
                    // color.
                    teacher.mRoleTv.setText("[主讲]");
                    teacher.mRoleTv.setTextColor(mContext.getResources().getColor(R.color.text_color_3));
                    break;
                case DiscussContentVo.ROLE_ASSISS_TEA:
                    TeaViewHolder assistant = (TeaViewHolder) holder;
                    assistant.mNameTv.setText(vo.getUserName());
                    setEmojiTextView(vo.getMsg(), assistant.mContentTv);
                    assistant.mRoleTv.setText("[助教]");
                    assistant.mRoleTv.setTextColor(ColorUtils.getColor(R.color.color_zhujiao));
                    break;
                case DiscussContentVo.ROLE_MSG:
                    MsgViewHolder msg = (MsgViewHolder) holder;
                    msg.mMsgTv.setText(vo.getMsg());
                    break;
                case DiscussContentVo.ROLE_OTHER_LISTENER:
                    TeaViewHolder stu = (TeaViewHolder) holder;
                    stu.mNameTv.setText(vo.getUserName());
                    setEmojiTextView(vo.getMsg(), stu.mContentTv);
                    break;
                case DiscussContentVo.ROLE_ADMIN:
                    TeaViewHolder classAdmin = (TeaViewHolder) holder;
                    classAdmin.mNameTv.setText(vo.getUserName());
                    setEmojiTextView(vo.getMsg(), classAdmin.mContentTv);
                    classAdmin.mRoleTv.setText("[管理员]");
                    classAdmin.mRoleTv.setTextColor(mContext.getResources().getColor(R.color.discuss_admin_color));
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return getViewType(position);
        }

        /**
         * 设置过滤老师发言之后的视图类型判断
         *
         * @param position
         * @return
         */
        private int getViewType(int position) {
            // Maps the role text to a view type. An empty role matches no case and falls through
            // to ROLE_MSG. A null role makes the String switch throw NullPointerException, and a
            // bad index throws too; both are caught and also give ROLE_MSG.
            try {
                DiscussContentVo vo;
                if (isOnlyShowTea) {
                    vo = teaList.get(position);
                } else {
                    vo = mList.get(position);
                }
                String role = vo.getClassUserRole();
                switch (role) {
                    case "SELF":
                        return DiscussContentVo.ROLE_SELF;
                    case "TEACHER":
                        return DiscussContentVo.ROLE_MAIN_TEA;
                    case "ASSISTANT":
                        return DiscussContentVo.ROLE_ASSISS_TEA;
                    case "VISITOR":
                        return DiscussContentVo.ROLE_OTHER_LISTENER;
                    case "CLASS_ADMIN":
                        return DiscussContentVo.ROLE_ADMIN;
                    case "STUDENT":
                        return DiscussContentVo.ROLE_OTHER_LISTENER;
                    case "SELF_RECEIVE":
                        return -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return DiscussContentVo.ROLE_MSG;

        }

        @Override
        public int getItemCount() {
            // Counts teaList while filtered and mList otherwise, giving 0 when the chosen list is
            // null.
            return isOnlyShowTea ? teaList != null ? teaList.size() : 0 : mList != null ? mList.size() : 0;
        }
    }

    /**
     * Holder for notices and the fallback view type: a single text view with no name or emoji
     * spans.
     */
    class MsgViewHolder extends RecyclerView.ViewHolder {
        private TextView mMsgTv;


        MsgViewHolder(View itemView) {
            super(itemView);
            mMsgTv = itemView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * Holder for the user's own rows. The bind step always sets its name to "我", whatever the row
     * holds.
     */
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
     * Shared by the teacher, assistant, listener and admin types. mRoleTv is written only for the
     * roles that show a tag.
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

    /**
     * Sets the top offset of every row, the first one included, to the given pixel count. onCreate
     * passes 10dp converted to pixels.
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
}
