/*
 * A list row that shows one saved address with its contact name and phone, and whose edit icon
 * opens AddressEditActivity for that address. HOLDER_CREATOR builds a holder either by inflating
 * holder_address or by wrapping a view that already exists. The edit screen is started from the
 * hosting AddressManagerActivity with request code 998, so that activity receives the result.
 */
package com.galbedex.ziyou_delivery.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.activity.AddressEditActivity;
import com.galbedex.ziyou_delivery.activity.AddressManagerActivity;
import com.galbedex.ziyou_delivery.bean.AddressBean;
import com.galbedex.ziyou_delivery.common.CommonViewHolder;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.databinding.HolderAddressBinding;
import com.galbedex.ziyou_delivery.fragment.DeliveryFragment;

public class AddressHolder extends CommonViewHolder<AddressBean> {
    private HolderAddressBinding binding;
    /**
     * The ViewGroup path inflates a new row; the View path wraps an existing one.
     */
    public static ViewHolderCreator HOLDER_CREATOR = new ViewHolderCreator<AddressHolder>() {

        @Override
        public AddressHolder createByViewGroupAndType(ViewGroup viewGroup, int viewType) {
            return new AddressHolder(viewGroup.getContext(), viewGroup);
        }

        @Override
        public AddressHolder createByViewGroupAndType(View view, boolean isItem) {
            return new AddressHolder(view, isItem);
        }
    };

    public AddressHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.holder_address);
        binding = HolderAddressBinding.bind(itemView);
    }

    /**
     * This path leaves binding unset, and bindData relies on binding, which only the inflating
     * constructor assigns.
     */
    public AddressHolder(View itemView, boolean isItemView) {
        super(itemView, isItemView);
    }


    @Override
    public void bindData(AddressBean addressBean, int position) {
        // Province, city, district, address and detail are joined with no separators.
        binding.tvAddress.setText(addressBean.province + addressBean.city + addressBean.district + addressBean.address + addressBean.addressDetail);
        binding.tvUserName.setText(addressBean.userName);
        binding.tvUserPhone.setText(addressBean.userPhone);
        // The cast requires the row's context to be AddressManagerActivity, which makes that
        // activity the receiver of the edit result.
        binding.ivEdit.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AddressEditActivity.class);
            intent.putExtra(Constants.PASS_DATA, addressBean);
            // Flag 1 goes along with the address bean being edited.
            intent.putExtra(Constants.PASS_FLAG, 1);
            ((AddressManagerActivity) getContext()).startActivityForResult(intent, DeliveryFragment.REQUEST_POSITION_FOR_ADDRESS);
        });
    }
}
