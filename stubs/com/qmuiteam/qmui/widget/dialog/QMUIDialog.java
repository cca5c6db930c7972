// Stand-in for QMUI 1.x QMUIDialog and its Message / EditText / Checkable builders: a real Dialog built in code whose buttons call their ActionListeners.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A Builder collects a title and actions. create() stacks the title, the subclass's content inside
 * a ScrollView, and a right-aligned button bar in a white LinearLayout. Each button passes the
 * dialog and its add-order index to its listener, and nothing in the builder closes the dialog.
 */
public class QMUIDialog extends Dialog {

    QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder> {

        protected final Context mContext;
        private String mTitle;
        private final List<QMUIDialogAction> mActions = new ArrayList<>();

        Builder(Context context) {
            mContext = context;
        }

        public T setTitle(String title) {
            mTitle = title;
            return (T) this;
        }

        public T addAction(CharSequence str, QMUIDialogAction.ActionListener listener) {
            return addAction(0, str, QMUIDialogAction.ACTION_PROP_NEUTRAL, listener);
        }

        public T addAction(int iconRes, CharSequence str, QMUIDialogAction.ActionListener listener) {
            return addAction(iconRes, str, QMUIDialogAction.ACTION_PROP_NEUTRAL, listener);
        }

        public T addAction(int iconRes, CharSequence str, int prop, QMUIDialogAction.ActionListener listener) {
            mActions.add(new QMUIDialogAction(iconRes, str, prop, listener));
            return (T) this;
        }

        abstract View onCreateContent(QMUIDialog dialog);

        public QMUIDialog create() {
            final QMUIDialog dialog = new QMUIDialog(mContext);
            int pad = dp(mContext, 20);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setMinimumWidth(dp(mContext, 280));
            root.setPadding(0, pad, 0, 0);
            if (mTitle != null) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setTextColor(Color.BLACK);
                title.setPadding(pad, 0, pad, pad / 2);
                root.addView(title);
            }
            ScrollView scroll = new ScrollView(mContext);
            scroll.addView(onCreateContent(dialog));
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            LinearLayout bar = new LinearLayout(mContext);
            bar.setGravity(Gravity.END);
            bar.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
            for (int i = 0; i < mActions.size(); i++) {
                final QMUIDialogAction action = mActions.get(i);
                final int index = i;
                TextView button = new TextView(mContext);
                button.setText(action.mText);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Colors are fixed, red for negative actions and blue for the rest, where the
                // library reads them from its theme.
                button.setTextColor(action.mProp == QMUIDialogAction.ACTION_PROP_NEGATIVE ? Color.rgb(0xfa, 0x3a, 0x3a) : Color.rgb(0x00, 0x88, 0xe8));
                button.setCompoundDrawablesWithIntrinsicBounds(action.mIconRes, 0, 0, 0);
                button.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action.mListener != null) action.mListener.onClick(dialog, index);
                    }
                });
                bar.addView(button);
            }
            root.addView(bar);
            dialog.setContentView(root);
            return dialog;
        }

        public QMUIDialog show() {
            QMUIDialog dialog = create();
            dialog.show();
            return dialog;
        }

        TextView contentText(CharSequence text) {
            TextView view = new TextView(mContext);
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setTextColor(Color.DKGRAY);
            int pad = dp(mContext, 20);
            view.setPadding(pad, 0, pad, pad / 2);
            return view;
        }
    }

    public static class MessageDialogBuilder extends Builder<MessageDialogBuilder> {

        private CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        @Override
        View onCreateContent(QMUIDialog dialog) {
            return contentText(mMessage);
        }
    }

    /**
     * Only getEditText is offered, and the library's setPlaceholder and setInputType are absent,
     * so hint and input type go on the EditText itself.
     */
    public static class EditTextDialogBuilder extends Builder<EditTextDialogBuilder> {

        private final EditText mEditText;

        public EditTextDialogBuilder(Context context) {
            super(context);
            mEditText = new EditText(context);
            mEditText.setSingleLine();
        }

        public EditText getEditText() {
            return mEditText;
        }

        @Override
        View onCreateContent(QMUIDialog dialog) {
            if (mEditText.getParent() != null) ((ViewGroup) mEditText.getParent()).removeView(mEditText);
            LinearLayout box = new LinearLayout(mContext);
            int pad = dp(mContext, 20);
            box.setPadding(pad, 0, pad, 0);
            box.addView(mEditText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return box;
        }
    }

    public static class CheckableDialogBuilder extends Builder<CheckableDialogBuilder> {

        private int mCheckedIndex = -1;
        private CharSequence[] mItems = new CharSequence[0];
        private DialogInterface.OnClickListener mOnItemClick;

        public CheckableDialogBuilder(Context context) {
            super(context);
        }

        public CheckableDialogBuilder setCheckedIndex(int checkedIndex) {
            mCheckedIndex = checkedIndex;
            return this;
        }

        public CheckableDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mItems = items;
            mOnItemClick = listener;
            return this;
        }

        @Override
        View onCreateContent(final QMUIDialog dialog) {
            RadioGroup group = new RadioGroup(mContext);
            int pad = dp(mContext, 20);
            for (int i = 0; i < mItems.length; i++) {
                final int which = i;
                RadioButton item = new RadioButton(mContext);
                item.setId(View.generateViewId());
                item.setText(mItems[i]);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                item.setPadding(pad / 2, pad / 2, pad, pad / 2);
                group.addView(item, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (i == mCheckedIndex) group.check(item.getId());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCheckedIndex = which;
                        if (mOnItemClick != null) mOnItemClick.onClick(dialog, which);
                    }
                });
            }
            group.setPadding(pad / 2, 0, pad / 2, 0);
            return group;
        }
    }
}
