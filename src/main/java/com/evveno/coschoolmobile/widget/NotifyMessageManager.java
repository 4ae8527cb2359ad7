/*
 * Process-wide holder with one listener slot per kind of notification event. Receivers register
 * with a setter, and senders fetch the slot with the matching getter and call it. Each slot holds
 * a single listener, so a new set replaces the old one, and any getter returns null until
 * something is set. Nothing here clears a slot except setting it to null, so a caller that
 * registers should also unregister.
 */
package com.evveno.coschoolmobile.widget;

import com.evveno.coschoolbase.vo.DiscussContentVo;

/**
 * 通知消息管理者
 */
public class NotifyMessageManager {
    /**
     * volatile makes the double-checked locking below publish a fully constructed instance to
     * other threads.
     */
    private  static volatile NotifyMessageManager mInstance = null;
    private NotifyMessageListener mNotifyMessageListener;//通知
    private DiscussMsgListener mDiscussMsgListener;
    private DiscussMsgPostListner mDiscussMsgPostListner;
    private DiscussMsgUnPostListener mDiscussMsgUnPostListener;
    private NotifySubmitCocoMsgListener mNotifySubmitCocoMsgListener;
    private NotifyRunBackgroundListener mNotifyRunBackgroundListener;
    private NotifyPayFinishListener mNotifyPayFinishListener;

    /**
     * The outer check skips the lock once created. The inner check stops two threads that both
     * passed the first check from creating two instances.
     */
    public static NotifyMessageManager getInstance(){
        if (mInstance==null){
            synchronized (NotifyMessageManager.class){
                if (mInstance==null) {
                    mInstance = new NotifyMessageManager();
                }
            }
        }
        return mInstance;
    }

    /**
     *  设置通知的监听器
     * @param listener 通知监听器
     */
    public void setNotifyMessageListener(NotifyMessageListener listener){
        mNotifyMessageListener = listener;
    }

    /**
     * 获取通知监听器
     * @return 获取通知监听器
     */
    public NotifyMessageListener getNotifyMessageListener(){
        return mNotifyMessageListener;
    }

    public DiscussMsgListener getDiscussMsgListener() {
        return mDiscussMsgListener;
    }

    /**
     * Replaces any earlier listener. Passing null empties the slot, and the getter then returns
     * null.
     */
    public void setDiscussMsgListener(DiscussMsgListener discussMsgListener) {
        mDiscussMsgListener = discussMsgListener;
    }

    public DiscussMsgPostListner getDiscussMsgPostListner() {
        return mDiscussMsgPostListner;
    }

    public void setDiscussMsgPostListner(DiscussMsgPostListner discussMsgPostListner) {
        mDiscussMsgPostListner = discussMsgPostListner;
    }

    /**
     * Same single-slot rule as the other setters: the last caller wins.
     */
    public void setDiscussMsgUnPostListener(DiscussMsgUnPostListener discussMsgUnPostListener) {
        mDiscussMsgUnPostListener = discussMsgUnPostListener;
    }

    public DiscussMsgUnPostListener getDiscussMsgUnPostListener() {
        return mDiscussMsgUnPostListener;
    }

    public void setNotifySubmitCocoMsgListener(NotifySubmitCocoMsgListener notifySubmitCocoMsgListener) {
        mNotifySubmitCocoMsgListener = notifySubmitCocoMsgListener;
    }

    public NotifySubmitCocoMsgListener getNotifySubmitCocoMsgListener() {
        return mNotifySubmitCocoMsgListener;
    }


    /**
     * 设置测验过程中还返程序后台的监听器
     * @param listener
     */
    public void setNotifyRunBackgroundListener(NotifyRunBackgroundListener listener){
            // Only one receiver can hear background and foreground changes at a time.
            mNotifyRunBackgroundListener = listener;
    }

    /**
     * 获取返回后台的监听器
     * @return
     */
    public NotifyRunBackgroundListener getNotifyRunBackgroundListener(){
        return mNotifyRunBackgroundListener;
    }

    /**
     *  设置支付完成的监听，可以关闭支付
     * @param listener
     */
    public void setNotifyPayFinishListener(NotifyPayFinishListener listener){
        mNotifyPayFinishListener = listener;
    }

    /**
     * May return null, so callers must check before calling finishPayDetailPage.
     */
    public NotifyPayFinishListener getNotifyPayFinishListener(){
        return mNotifyPayFinishListener;
    }

    /**
     * 消息通知
     */
    public interface NotifyMessageListener{
        /**
         * 收到通知
         */
        void notifyMsg();

        /**
         * 通知开始测验
         */
        void notifyStartTest();

        /**
         * 通知测验说明
         */
        void testExplain();
    }

    /**
     * All five callbacks go to the same single registered object.
     */
    public interface DiscussMsgListener{
        void discussMsg(DiscussContentVo discussContentVo);
        void enableTalk(boolean showSubTxt);
        void disableTalk(boolean showSubTxt);
        void cocoSuccess();
        void deleteMsg(String msgId);
    }

    public interface DiscussMsgPostListner{
        /**
         * 发送消息
         * @param text
         * @param token
         */
        void sendMsg(String text,String token);
    }

    public interface DiscussMsgUnPostListener{
        void storeMsg(String text);
    }

    /**
     * A single callback with no arguments. The receiver decides what to post.
     */
    public interface NotifySubmitCocoMsgListener{
        void postCoCoMsg();
    }

    /**
     * 返回后台
     */
    public interface NotifyRunBackgroundListener{
        /**
         * Both directions share one listener, so the receiver must handle both.
         */
        void runBackGround();
        void runOnForeGround();
    }

    /**
     * 支付完成
     */
    public interface NotifyPayFinishListener{
        void finishPayDetailPage();
    }

}
