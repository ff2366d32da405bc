/*
 * Edits a free-text remark of up to 200 characters, pre-filled from the PASS_DATA extra, and shows
 * a live "count/200" counter. The activity listens to its own EditText through TextWatcher so the
 * counter is refreshed on every edit. The finish button returns the text as a RESULT_OK result,
 * while the back icon closes the screen without setting a result.
 */
package com.galbedex.ziyou_delivery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.databinding.ActivityTaskRemarkBinding;
import com.galbedex.ziyou_delivery.databinding.ViewToolbarBinding;

public class TaskRemarkActivity extends BaseNetActivity implements TextWatcher, View.OnClickListener {
    private int maxLength = 200;
    private ActivityTaskRemarkBinding activityTaskRemarkBinding;
    private ViewToolbarBinding viewToolbarBinding;

    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_task_remark, null);
        setContentView(view);
        Intent intent = getIntent();
        String data = intent.getStringExtra(Constants.PASS_DATA);
        flag = intent.getIntExtra(Constants.PASS_FLAG, 0);
        activityTaskRemarkBinding = ActivityTaskRemarkBinding.bind(view);
        // The text is set before the watcher is attached, so the explicit updateNoteCount call
        // below is what shows the initial count. A pre-filled remark longer than 200 characters is
        // kept as it is, because the length filter is installed afterwards; the counter would then
        // read, for example, 250/200.
        if (!TextUtils.isEmpty(data)) {
            activityTaskRemarkBinding.etInputRemark.setText(data);
        }
        activityTaskRemarkBinding.etInputRemark.addTextChangedListener(this);
        updateNoteCount();
        activityTaskRemarkBinding.btnFinish.setOnClickListener(this);
        // LengthFilter rejects typed or pasted input beyond 200 characters, so editing cannot push
        // the count past 200/200.
        activityTaskRemarkBinding.etInputRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        viewToolbarBinding = ViewToolbarBinding.bind(view.findViewById(R.id.rl_toolbar));
        viewToolbarBinding.tvTitle.setText("");
        viewToolbarBinding.ivBack.setOnClickListener(this);

    }

    private void updateNoteCount() {
        // The text is formatted from the current length; for example, after five characters are
        // typed it reads 5/200.
        activityTaskRemarkBinding.tvInputNum.setText(String.format("%d/%d", activityTaskRemarkBinding.etInputRemark.length(), maxLength));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged runs after every edit, including deletions, so the counter always matches
        // the current length.
        updateNoteCount();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.btn_finish) {
            Intent intent = new Intent();
            intent.putExtra(Constants.PASS_DATA, activityTaskRemarkBinding.etInputRemark.getText().toString());
            intent.putExtra(Constants.PASS_FLAG, 0);
            // The caller receives the remark under PASS_DATA with PASS_FLAG set to 0. Pressing
            // back instead leaves the result at its default, so nothing is returned.
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
