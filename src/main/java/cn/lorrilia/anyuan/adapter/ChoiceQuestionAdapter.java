/*
 * Renders each answer option of a choice question as a row with the option text and a marker that
 * is either the option's letter on a gray circle or a correct or error icon. The host calls
 * setChooseAnswer to pass the picked letter code and the status, then refreshes the list. With
 * status "over" the error icon is decided by comparing each option's letter code with the stored
 * choice. In any other status it is decided by the item's own finish and choose flags.
 */
package cn.lorrilia.anyuan.adapter;

import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.ChoiceAnswerBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChoiceQuestionAdapter extends BaseQuickAdapter<ChoiceAnswerBean, BaseViewHolder> {
    /**
     * Compared with each item's letter code, and used only when status is "over".
     */
    String chooseAnswer;
    String status;//exercise 练习 over 考试结束

    public ChoiceQuestionAdapter(List<ChoiceAnswerBean> data) {
        super(R.layout.adapter_choice_answer_item, data);

    }

    public void setChooseAnswer(String chooseAnswer, String status) {
        this.chooseAnswer = chooseAnswer;
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceAnswerBean item) {
        TextView textView = helper.getView(R.id.textView);
        helper.setText(R.id.tv_content, item.getAnswer());
        // Exam finished: the right option gets the correct icon, the option whose letter code
        // equals chooseAnswer gets the error icon, and every other option shows its letter.
        if ("over".equals(status)) {
            if (item.getIsTrue() == 1) {
                textView.setBackgroundResource(R.mipmap.ic_correct);
                textView.setText("");
            } else {
                if (item.getAlphaCode().equals(chooseAnswer)) {
                    textView.setBackgroundResource(R.mipmap.ic_error);
                    textView.setText("");
                } else {
                    textView.setBackgroundResource(R.drawable.gray_circle_shape);
                    // The letter comes from the row position, so the third row (position 2) shows
                    // "C".
                    textView.setText(getChoiceNum(helper.getAdapterPosition()));
                }
            }
        } else {
            // Practice mode: icons appear only once the item is marked finished. Until then every
            // option shows its plain letter.
            if (item.isFinish()) {
                if (item.getIsTrue() == 1) {
                    textView.setBackgroundResource(R.mipmap.ic_correct);
                    textView.setText("");
                } else {
                    if (item.isChoose()) {
                        textView.setBackgroundResource(R.mipmap.ic_error);
                        textView.setText("");
                    } else {
                        textView.setBackgroundResource(R.drawable.gray_circle_shape);
                        textView.setText(getChoiceNum(helper.getAdapterPosition()));
                    }
                }
            } else {
                textView.setBackgroundResource(R.drawable.gray_circle_shape);
                textView.setText(getChoiceNum(helper.getAdapterPosition()));
            }
        }
    }

    //获取选项
    private String getChoiceNum(int position) {
        String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G"};
        // Only seven letters exist, so position 7 or higher shows no letter at all.
        if (position < letters.length)
            return letters[position];
        else
            return "";
    }
}
