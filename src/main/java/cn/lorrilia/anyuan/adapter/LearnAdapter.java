/*
 * ListView adapter over ArticleInfo rows: setItems swaps in the list, getCount and getItem index
 * into it, and getView inflates or reuses a row and fills its name, grade and time.
 */
package cn.lorrilia.anyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.network.bean.ArticleInfo;
import cn.lorrilia.anyuan.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of past assessments: who took it, the grade and the time.
 */
public class LearnAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so getCount returns 0 before setItems is called.
     */
    private List<ArticleInfo> mItems = new ArrayList<>();

    public LearnAdapter(Context context) {
        mContext = context;
    }

    /**
     * Takes the list as is; the caller calls notifyDataSetChanged.
     */
    public void setItems(List<ArticleInfo> items) {
        // A null list becomes a new empty list, so getCount never dereferences null.
        mItems = items == null ? new ArrayList<ArticleInfo>() : items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ArticleInfo getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused and only new rows are inflated; every label is set
        // again on each call, so a reused row shows no text from its earlier item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_learn_item, parent, false);
        }
        // A null grade is formatted by %s as the text "null" after the prefix.
        ArticleInfo item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.userName);
        ((TextView) convertView.findViewById(R.id.tv_grade)).setText(String.format("成绩：%s", item.grade));
        // createDt comes as the text of a millisecond time, e.g. "1560000000000".
        String time = item.createDt;
        // Only all-digit text is parsed: "1560000000000" becomes a formatted time via
        // millsToTimeNoMill, while null, empty or already formatted text such as "2019-06-08" is
        // shown as is; a digit string too long for a long makes parseLong throw.
        if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            time = CommonUtils.millsToTimeNoMill(Long.parseLong(time));
        }
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(time);
        return convertView;
    }
}
