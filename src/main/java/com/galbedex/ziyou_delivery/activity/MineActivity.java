/*
 * Shows the "mine" menu: each of its three rows opens a screen (the address book, the order tasks
 * or the settings) through the Class-taking startActivity that BaseNetActivity provides.
 */
package com.galbedex.ziyou_delivery.activity;

import android.os.Bundle;
import android.view.View;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.databinding.ActivityMineBinding;

/**
 * "Mine" screen: links to my addresses, my tasks and settings.
 */
public class MineActivity extends BaseNetActivity {

    private ActivityMineBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(this, R.layout.activity_mine, null);
        setContentView(inflate);
        binding = ActivityMineBinding.bind(inflate);
        binding.llMyAddress.setOnClickListener(v -> startActivity(AddressManagerActivity.class));
        binding.llMyTask.setOnClickListener(v -> startActivity(OrderTaskActivity.class));
        binding.llMySetting.setOnClickListener(v -> startActivity(SettingActivity.class));
    }
}
