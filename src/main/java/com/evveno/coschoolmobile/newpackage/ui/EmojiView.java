/*
 * Shows the emoji set from EmotionUtils.getEmojiMap as a six-column grid and reports the name of a
 * tapped emoji through EmojiClickListener. FaceAdapter copies the map's keys into a list once,
 * when it is built. Each cell's image carries its position as a tag, so one click handler can look
 * the name up again. The outer layoutInflater field is set by the adapter's constructor and used
 * when cells are created.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.util.EmotionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class EmojiView extends BaseConstraintLayout {
    GridView gridView;
    EmojiClickListener emojiClickListener;
    FaceAdapter faceAdapter;
    LayoutInflater layoutInflater;


    public EmojiView(Context context) {
        super(context);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Relies on the inherited view and context fields.
        gridView = view.findViewById(R.id.grv);
        gridView.setNumColumns(6);
        faceAdapter = new FaceAdapter(context);
        gridView.setAdapter(faceAdapter);
        faceAdapter.notifyDataSetChanged();
    }

    /**
     * Must be set before the first tap, because FaceAdapter.onClick calls it directly.
     */
    public void setEmojiClickListener(EmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }


    public void showOrHideEmojiView(boolean isShow) {
        if (isShow) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public interface EmojiClickListener {
        public void clickEmoji(String emojiMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.emoji_view;
    }

    public class FaceAdapter extends BaseAdapter implements View.OnClickListener {
        Context context;
        private Map<String, Integer> faceMap;
        /**
         * Holds the emoji names in the map's iteration order, and the grid shows them in that
         * order.
         */
        private ArrayList<String> emotionNames = new ArrayList<>();

        public FaceAdapter(Context context) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
            faceMap = EmotionUtils.getEmojiMap();
            initData();
        }

        /**
         * A null map leaves the list empty, so the grid shows no cells. Keys are read only once,
         * so later changes to the map are not picked up.
         */
        private void initData() {
            if (faceMap == null) {
                return;
            }
            Iterator iterator = faceMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                emotionNames.add((String) entry.getKey());
            }
        }


        @Override
        public int getCount() {
            return emotionNames.size();
        }

        @Override
        public Object getItem(int position) {
            return emotionNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates item_emoji only when no recycled view is passed in. The ImageView is cached in
         * a ViewHolder tag so later calls skip findViewById, and the click listener is attached
         * once per inflated cell.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_emoji, parent, false);
                holder = new ViewHolder();
                holder.imageView = convertView.findViewById(R.id.iv_item);
                holder.imageView.setOnClickListener(FaceAdapter.this);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // recycled views must point at their current position
            holder.imageView.setTag(position);
            holder.imageView.setImageResource(EmotionUtils.getImgByName(emotionNames.get(position)));
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // The position tag set in getView maps the tapped image back to its name. With 6
            // columns, a tap on the first cell of the second row gives position 6.
            int position = (int) v.getTag();
            emojiClickListener.clickEmoji(emotionNames.get(position));
        }

        class ViewHolder {
            ImageView imageView;
        }
    }
}
