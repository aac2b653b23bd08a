/*
 * Builds a modal list picker. Builder collects a title, the item strings and one listener, then
 * create() makes the dialog, inflates dialog_list into it, puts the title in tv_dialog_title and
 * binds the items to lv_dialog_items through an ArrayAdapter using the dialog_list_item row
 * layout. A tap dismisses the dialog before the listener runs, so the listener gets a dialog that
 * is already closed and may open another one.
 */
package cn.lorrilia.baselibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorrilia.baselibrary.R;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * className : ListDialog
 * <p>
 * description : 列表选择对话框. A tap on an item closes the dialog and reports the item's index.
 */
public class ListDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create(), which does the window and content
     * setup.
     */
    private ListDialog(Context context) {
        super(context);
    }

    /**
     * Runs once per tap, after dismissal; index is the tapped row's position in the item list.
     */
    public interface OnItemClickListener {

        void onItemClick(ListDialog dialog, int index);
    }

    public static class Builder {

        private Context mContext;
        private String mTitle;
        private List<String> mItems;
        private OnItemClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setItems(List<String> items) {
            mItems = items;
            return this;
        }

        public Builder setItems(String[] items) {
            // Arrays.asList returns a fixed-size view backed by the passed array, so later writes
            // to that array's elements show up in this list.
            mItems = Arrays.asList(items);
            return this;
        }

        /**
         * Only one listener is kept, and a later call replaces it; with none set, a tap only
         * closes the dialog.
         */
        public Builder addAction(OnItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public ListDialog create() {
            final ListDialog dialog = new ListDialog(mContext);
            // Must come before setContentView, because requesting a window feature after content
            // has been added throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_list);

            TextView titleView = dialog.findViewById(R.id.tv_dialog_title);
            titleView.setText(mTitle);

            ListView listView = dialog.findViewById(R.id.lv_dialog_items);
            listView.setAdapter(new ArrayAdapter<>(mContext, R.layout.dialog_list_item, mItems));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dismissing first means a listener that reopens or replaces the dialog is not
                    // undone by a late dismiss.
                    dialog.dismiss();
                    if (mListener != null) {
                        mListener.onItemClick(dialog, position);
                    }
                }
            });
            return dialog;
        }
    }
}
