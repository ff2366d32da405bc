/*
 * Lists the user's saved delivery addresses and lets one be picked. The list is fetched in every
 * onResume and after an OK map result, and onSuccess replaces the contents of addressList, which
 * the adapter holds as its data. Tapping a row hands that AddressBean back to the caller as the
 * result and closes the screen. The create button opens MapActivity for a new address. A 401 from
 * the server logs the user out and restarts at LoginActivity in a fresh task.
 */
package com.galbedex.ziyou_delivery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.bean.AddressBean;
import com.galbedex.ziyou_delivery.common.CommonListAdapter;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.common.ToastUtils;
import com.galbedex.ziyou_delivery.common.net.ApiManager;
import com.galbedex.ziyou_delivery.common.net.BaseNetModel;
import com.galbedex.ziyou_delivery.common.net.callback.IBaseAllStatusHttpCallBack;
import com.galbedex.ziyou_delivery.databinding.ActivityAddressManagerBinding;
import com.galbedex.ziyou_delivery.databinding.ViewToolbarBinding;
import com.galbedex.ziyou_delivery.fragment.DeliveryFragment;
import com.galbedex.ziyou_delivery.holder.AddressHolder;
import com.tencent.mmkv.MMKV;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends BaseNetActivity implements View.OnClickListener, IBaseAllStatusHttpCallBack {
    private ViewToolbarBinding viewToolbarBinding;
    private ActivityAddressManagerBinding binding;
    private CommonListAdapter commonListAdapter;
    /**
     * Shared with the adapter through setDataList; it is cleared and refilled in place, never
     * reassigned, so the adapter and the click handler see the same items.
     */
    private List<AddressBean> addressList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(this, R.layout.activity_address_manager, null);
        setContentView(contentView);
        binding = ActivityAddressManagerBinding.bind(contentView);
        viewToolbarBinding = ViewToolbarBinding.bind(contentView.findViewById(R.id.rl_toolbar));
        viewToolbarBinding.tvTitle.setText("我的地址");
        viewToolbarBinding.ivBack.setOnClickListener(this);
        initAddressList();
        binding.btnCreateAddress.setOnClickListener(this);
    }

    /**
     * Called from onResume and onActivityResult; the answer arrives in onSuccess or onError.
     */
    private void getDatas() {
        Disposable d = ApiManager.getInstance().getList(AddressBean.class,
                "/delivery/user/address/list", this);
        addDisposable(d);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDatas();
    }

    private void initAddressList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        commonListAdapter = new CommonListAdapter(AddressHolder.class);
        binding.recyclerview.addItemDecoration(new MyItemDecoration());
        binding.recyclerview.setAdapter(commonListAdapter);
        commonListAdapter.setDataList(addressList);
        // position indexes addressList directly, so it is right only while the adapter shows that
        // same list; PASS_FLAG 0 goes back with the chosen bean.
        commonListAdapter.setOnItemClickListen((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra(Constants.PASS_DATA, addressList.get(position));
            intent.putExtra(Constants.PASS_FLAG, 0);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * setDataList gets the same list again, then notifyDataSetChanged redraws every row.
     */
    private void notifyList() {
        commonListAdapter.setDataList(addressList);
        commonListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.btn_create_address) {
            // No extras go to the map here, unlike the edit screen, which sends the current
            // coordinates.
            startActivityForResult(new Intent(this, MapActivity.class), DeliveryFragment.REQUEST_POSITION_FOR_ADDRESS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the map or edit request with RESULT_OK reloads here. onResume runs right after
            // this and fetches again.
            if (requestCode == DeliveryFragment.REQUEST_POSITION_FOR_ADDRESS) {
                getDatas();
            }
        }
    }

    @Override
    public void onSuccess(String url, BaseNetModel model) {
        if ("/delivery/user/address/list".equals(url)) {
            // Clearing first means an empty list from the server empties the screen as well.
            addressList.clear();
            List<AddressBean> datas = (List<AddressBean>) model.getData();
            addressList.addAll(datas);
            notifyList();
        }
    }

    @Override
    public void onError(String url, String er, int code) {
        // A 401 logs the user out. The token and user info are blanked, then clearAll wipes every
        // key in the default MMKV store. Other codes show the server's message.
        if (code == 401) {
            //注销
            MMKV.defaultMMKV().encode(Constants.TOKEN, "");
            MMKV.defaultMMKV().encode(Constants.USERINFO, "");
            MMKV.defaultMMKV().clearAll();
            Intent intent = new Intent(this, LoginActivity.class);
            // PASS_FLAG 1 makes LoginActivity open Main3Activity after login instead of returning
            // a result; CLEAR_TASK with NEW_TASK removes every activity of the old task first.
            intent.putExtra(Constants.PASS_FLAG, 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.show(this, er);
        }
    }

    /**
     * Nothing runs when a request ends.
     */
    @Override
    public void onFinish() {
    }
}
