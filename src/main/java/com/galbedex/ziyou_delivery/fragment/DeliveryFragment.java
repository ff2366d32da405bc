/*
 * A form screen with a pickup address field and a delivery address field, each of which opens
 * AddressManagerActivity for the user to choose an address. Each field starts the activity with
 * its own request code. onActivityResult then uses that code to decide which field gets the
 * returned AddressBean. The lazy-load hook from BaseFragment is left empty, so showing this page
 * triggers no data load.
 */
package com.galbedex.ziyou_delivery.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.activity.AddressManagerActivity;
import com.galbedex.ziyou_delivery.bean.AddressBean;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.databinding.FragmentDeliveryBinding;

public class DeliveryFragment extends BaseFragment implements View.OnClickListener {


    /**
     * The codes must stay distinct so onActivityResult can tell which request a result answers;
     * 998 is also the code AddressHolder uses when it opens the edit screen from the address list.
     */
    public static final int REQUEST_POSITION_FOR_MAP = 999;
    public static final int REQUEST_POSITION_FOR_ADDRESS = 998;
    public static final int REQUEST_POSITION_FOR_PICKUP_ADDRESS = 997;
    public static final int REQUEST_POSITION_FOR_DELIVERY_ADDRESS = 996;

    private FragmentDeliveryBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root element's layout_ attributes are not applied; the fragment
        // manager attaches the returned view to its container afterwards.
        View rootView = View.inflate(getActivity(), R.layout.fragment_delivery, null);
        binding = FragmentDeliveryBinding.bind(rootView);
        // Both fields share this fragment as listener, and onClick tells them apart by view id.
        binding.tvPickupAddress.setOnClickListener(this);
        binding.tvDeliveryAddress.setOnClickListener(this);
        return rootView;
    }

    /**
     * Empty, so when BaseFragment finds the page created and visible its load call does nothing
     * here.
     */
    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        // Both branches start the same activity; only the request code differs, and that code
        // alone routes the result to the right field.
        if (v.getId() == R.id.tv_pickup_address) {
            Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
            startActivityForResult(intent, DeliveryFragment.REQUEST_POSITION_FOR_PICKUP_ADDRESS);
        } else if (v.getId() == R.id.tv_delivery_address) {
            Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
            startActivityForResult(intent, DeliveryFragment.REQUEST_POSITION_FOR_DELIVERY_ADDRESS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result other than RESULT_OK, leaves both fields as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_POSITION_FOR_PICKUP_ADDRESS) {
                // The chosen address comes back as an AddressBean under "DATA_TAG".
                AddressBean address = (AddressBean) data.getSerializableExtra(Constants.PASS_DATA);
                // The two parts are joined with no separator between them.
                binding.tvPickupAddress.setText(address.address + address.addressDetail);
            } else if (requestCode == REQUEST_POSITION_FOR_DELIVERY_ADDRESS) {
                AddressBean address = (AddressBean) data.getSerializableExtra(Constants.PASS_DATA);
                binding.tvDeliveryAddress.setText(address.address + address.addressDetail);
            }
        }
    }
}
