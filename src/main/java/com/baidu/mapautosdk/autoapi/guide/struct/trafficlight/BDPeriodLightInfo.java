/*
 * Describes one light phase for a single direction: its light type, its standard and blinking
 * periods, optional countdown flags and texts, and the remaining seconds. BDDirectionLightInfo
 * parcels a list of these through CREATOR, so the field order in writeToParcel and in the Parcel
 * constructor must stay identical. isTypeValid and isBlink are worked out from the stored numbers
 * at call time, so they always reflect the latest setter values.
 */
package com.baidu.mapautosdk.autoapi.guide.struct.trafficlight;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapautosdk.autoapi.guide.BMAGuidanceConstant;

/*
 * 单方向, 周期内信号灯信息
 */
public class BDPeriodLightInfo implements Parcelable {
    @BMAGuidanceConstant.BMALightType
    private int     mLightType;           //灯类型
    private boolean mShowCountDown;   //是否提供倒计时(与灯类型匹配)
    private int     mPeriod;          //标准灯周期
    private String  mBackupText;      //补充描述信息
    //闪烁灯信息
    private int     mBlinkPeriod;      //闪烁倒计时时间
    private boolean mBlinkShowCountDown;//闪烁是否提供倒计时
    private String  mBlinkText;        //闪烁时补充描述

    private int     mRemainSec;        //灯倒计时
    private long    mEndCountdownTime = 0;   //红绿灯结束倒计时时间

    /**
     * Reads in the same order writeToParcel writes: strings, ints, a long and two flag bytes,
     * where any non-zero byte becomes true.
     */
    public BDPeriodLightInfo(Parcel in) {
        mBackupText = in.readString();
        mBlinkPeriod = in.readInt();
        mBlinkShowCountDown = in.readByte() != 0;
        mBlinkText = in.readString();
        mEndCountdownTime = in.readLong();
        mLightType = in.readInt();
        mPeriod = in.readInt();
        mRemainSec = in.readInt();
        mShowCountDown = in.readByte() != 0;
    }

    /**
     * Used by createTypedArrayList in BDDirectionLightInfo to rebuild each phase of a direction.
     */
    public static final Creator<BDPeriodLightInfo> CREATOR = new Creator<BDPeriodLightInfo>() {
        @Override
        public BDPeriodLightInfo createFromParcel(Parcel in) {
            return new BDPeriodLightInfo(in);
        }

        @Override
        public BDPeriodLightInfo[] newArray(int size) {
            return new BDPeriodLightInfo[size];
        }
    };


    /**
     * Stores any int without checking it against the light type constants; isTypeValid tells
     * whether the stored value is in range.
     */
    public void setLightType(int lightType) {
        mLightType = lightType;
    }

    @BMAGuidanceConstant.BMALightType
    public int getLightType() {
        return mLightType;
    }

    public void setShowCountDown(boolean showCountDown) {
        mShowCountDown = showCountDown;
    }

    public void setPeriod(int period) {
        mPeriod = period;
    }

    public int getPeriod() {
        return mPeriod;
    }

    public void setBackupText(String backupText) {
        mBackupText = backupText;
    }

    public String getBackupText() {
        return mBackupText;
    }

    public void setBlinkPeriod(int blinkPeriod) {
        mBlinkPeriod = blinkPeriod;
    }

    public int getBlinkPeriod() {
        return mBlinkPeriod;
    }

    public void setBlinkShowCountDown(boolean blinkShowCountDown) {
        mBlinkShowCountDown = blinkShowCountDown;
    }

    public boolean isBlinkShowCountDown() {
        return mBlinkShowCountDown;
    }

    public void setBlinkText(String blinkText) {
        mBlinkText = blinkText;
    }

    public String getBlinkText() {
        return mBlinkText;
    }

    /**
     * Only updates the stored countdown; isBlink reads it at call time, so the blink state follows
     * the latest value.
     */
    public void setRemainSec(int remainSec) {
        mRemainSec = remainSec;
    }

    public int getRemainSec() {
        return mRemainSec;
    }

    public void setEndCountdownTime(long endCountdownTime) {
        mEndCountdownTime = endCountdownTime;
    }

    public long getEndCountdownTime() {
        return mEndCountdownTime;
    }

    /**
     * True when the type lies in the inclusive range from RED to GREEN of BDLightType, and false
     * for anything stored outside that range.
     */
    public boolean isTypeValid() {
        return mLightType >= BMAGuidanceConstant.BDLightType.RED
                && mLightType <= BMAGuidanceConstant.BDLightType.GREEN;
    }

    public boolean isShowCountDown() {
        return mShowCountDown;
    }

    /**
     * Compares the remaining seconds with the blink period directly: remainSec 3 with blinkPeriod
     * 5 gives true, remainSec 6 gives false, and with a blink period of 0 only a remainSec of 0 or
     * below counts as blinking.
     */
    public boolean isBlink() {
        return mRemainSec <= mBlinkPeriod;
    }

    @Override
    public String toString() {
        // Labels mEndCountdownTime as mEndRemainTime in the output, so logs show that label for
        // this field.
        return "BDPeriodLightInfo{" +
                "mLightType=" + mLightType +
                ", mShowCountDown=" + mShowCountDown +
                ", mPeriod=" + mPeriod +
                ", mBackupText='" + mBackupText + '\'' +
                ", mBlinkPeriod=" + mBlinkPeriod +
                ", mBlinkShowCountDown=" + mBlinkShowCountDown +
                ", mBlinkText='" + mBlinkText + '\'' +
                ", mRemainSec=" + mRemainSec +
                ", mEndRemainTime=" + mEndCountdownTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBackupText);
        dest.writeInt(mBlinkPeriod);
        dest.writeByte((byte) (mBlinkShowCountDown ? 1 : 0));
        dest.writeString(mBlinkText);
        dest.writeLong(mEndCountdownTime);
        dest.writeInt(mLightType);
        dest.writeInt(mPeriod);
        dest.writeInt(mRemainSec);
        dest.writeByte((byte) (mShowCountDown ? 1 : 0));
    }
}
