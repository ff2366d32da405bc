/*
 * Profile of the logged-in user, including the session token in satoken, made Parcelable so it can
 * be put into Intents and Bundles.
 */
package com.galbedex.ziyou_delivery.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginVo implements Parcelable {
    public String account;
    public String avatar;
    public String nickname;
    public String phone;
    public String realName;
    public String remark;
    public String satoken;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format: createFromParcel must read the same seven
        // strings in the same order, so a new field has to go into both places at the same
        // position.
        dest.writeString(account);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(phone);
        dest.writeString(realName);
        dest.writeString(remark);
        dest.writeString(satoken);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<LoginVo> CREATOR = new Creator<LoginVo>() {
        @Override
        public LoginVo createFromParcel(Parcel in) {
            LoginVo loginVo = new LoginVo();
            loginVo.account = in.readString();
            loginVo.avatar = in.readString();
            loginVo.nickname = in.readString();
            loginVo.phone = in.readString();
            loginVo.realName = in.readString();
            loginVo.remark = in.readString();
            loginVo.satoken = in.readString();
            return loginVo;
        }

        @Override
        public LoginVo[] newArray(int size) {
            // Only allocates the array; every entry starts as null.
            return new LoginVo[size];
        }
    };
}
