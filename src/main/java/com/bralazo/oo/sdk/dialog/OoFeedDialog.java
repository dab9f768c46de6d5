/*
 * The user picks a feedback kind and writes a text. Send passes both to OoHttpManager.realFeedback
 * and closes the dialog. An empty text only shows a toast and leaves the dialog open. The activity
 * is also set as owner, so a dialog opened from a new activity belongs to that one.
 */
package com.bralazo.oo.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.bralazo.oo.sdk.R;
import com.bralazo.oo.sdk.manager.OoHttpManager;
import com.bralazo.oo.sdk.utils.OoToastUtil;

/**
 * A feedback type (1 bug, 2 suggestion, 3 other) and a text, sent to the server.
 */
public class OoFeedDialog extends Dialog {
    private final Activity activity;

    public OoFeedDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setOwnerActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oo_dialog_feed);
        RadioGroup typeGroup = findViewById(R.id.oo_feed_type);
        EditText content = findViewById(R.id.oo_feed_content);
        findViewById(R.id.oo_feed_send).setOnClickListener(v -> {
            // Trimmed first, so a text of only spaces counts as empty.
            String text = content.getText().toString().trim();
            if (text.isEmpty()) {
                OoToastUtil.toast(activity, activity.getString(R.string.oo_feed_empty));
                return;
            }
            // The checked button's position among the group's children, plus one. The second
            // button, advice, gives 2, as DialogsTest expects.
            int type = typeGroup.indexOfChild(findViewById(typeGroup.getCheckedRadioButtonId())) + 1;
            OoHttpManager.getInstance().realFeedback(activity, type, text);
            dismiss();
        });
    }
}
