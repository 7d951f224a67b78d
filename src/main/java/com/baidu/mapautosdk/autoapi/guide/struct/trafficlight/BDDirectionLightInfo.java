/*
 * Holds the traffic-light data for one direction at a crossing ahead: where it sits on the planned
 * route (path, segment, link), its position and distances, and its list of light phases
 * (BDPeriodLightInfo). Instances are rebuilt from a Parcel and then filled or changed through
 * setters. writeToParcel and the Parcel constructor must move the same fields in the same order,
 * because a Parcel carries no field names. isDirValid and isEmpty let callers recognise entries
 * whose direction is out of range or that carry no phase data.
 */
package com.baidu.mapautosdk.autoapi.guide.struct.trafficlight;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapautosdk.autoapi.guide.BMAGuidanceConstant;
import com.baidu.mapautosdk.autoapi.location.struct.GeoPoint;

import java.util.List;

/*
 * 包含对应方向下的信号灯信息
 */
public class BDDirectionLightInfo implements Parcelable {

    private boolean isCurCross;          //是否为当前路口
    private boolean isHotLight;          //是否为热点灯

    private long linkID;               /**< 所在LINK的ID */
    private long linkIndex;             /**<所在LINK的INDEX */
    @BMAGuidanceConstant.BMALightDirection
    private int     mLightDirection;       //灯方向
    private int     mAddDist;              //方向加密距离
    private int     mCrossIndex;           //前方第N个路口

    private boolean mTargetDirection;    //目标方向
    private long    segmentIndex;        //相应SEGMENT序号
    private long    pathID;              //当前的规划路径ID
    private String  mLightId;            //信号灯ID信息
    private GeoPoint                 mPos;          //信号灯位置信息
    private long                     mTimestamp;    //接口返回的时间戳
    /**
     * May be null after unparceling, because a null list written by writeTypedList reads back as
     * null; isEmpty treats null and empty alike.
     */
    private List<BDPeriodLightInfo>  mPeriodLights; //周期内信号灯信息(含其他灯)
    private int     mRemainDist;         //相较路口的剩余距离

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any non-zero flag byte
     * becomes true; reordering either side shifts every later value and corrupts the object.
     */
    public BDDirectionLightInfo(Parcel in) {
        isCurCross = in.readByte() != 0;
        isHotLight = in.readByte() != 0;
        linkID = in.readLong();
        linkIndex = in.readLong();
        mAddDist = in.readInt();
        mCrossIndex = in.readInt();
        mLightDirection = in.readInt();
        mLightId = in.readString();
        // Rebuilds each phase through BDPeriodLightInfo.CREATOR, so that class's own read order
        // must also stay in step with its writer.
        mPeriodLights = in.createTypedArrayList(BDPeriodLightInfo.CREATOR);
        // Uses GeoPoint's class loader so the nested Parcelable can be resolved; a position
        // written as null reads back as null.
        mPos = in.readParcelable(GeoPoint.class.getClassLoader());
        mRemainDist = in.readInt();
        mTargetDirection = in.readByte() != 0;
        mTimestamp = in.readLong();
        pathID = in.readLong();
        segmentIndex = in.readLong();
    }

    /**
     * Rebuilds instances for Parcel readers, including the typed list read in BMATrafficLightInfo;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<BDDirectionLightInfo> CREATOR = new Creator<BDDirectionLightInfo>() {
        @Override
        public BDDirectionLightInfo createFromParcel(Parcel in) {
            return new BDDirectionLightInfo(in);
        }

        @Override
        public BDDirectionLightInfo[] newArray(int size) {
            return new BDDirectionLightInfo[size];
        }
    };

    /**
     * Takes a plain int with no range check, so values outside the direction constants can be
     * stored; isDirValid tests for that case.
     */
    public void setLightDirection(int lightDirection) {
        mLightDirection = lightDirection;
    }

    public void setTargetDirection(boolean targetDirection) {
        mTargetDirection = targetDirection;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getPeriodLights and in the next writeToParcel.
     */
    public void setPeriodLights(List<BDPeriodLightInfo> periodLights) {
        mPeriodLights = periodLights;
    }

    public void setAddDist(int addDist) {
        mAddDist = addDist;
    }

    public void setRemainDist(int remainDist) {
        mRemainDist = remainDist;
    }

    public void setHotLight(boolean hotLight) {
        isHotLight = hotLight;
    }

    public void setLightId(String lightId) {
        mLightId = lightId;
    }

    public void setPos(GeoPoint pos) {
        mPos = pos;
    }

    public void setCrossIndex(int crossIndex) {
        mCrossIndex = crossIndex;
    }

    public void setCurCross(boolean curCross) {
        isCurCross = curCross;
    }

    public void setSegmentIndex(long segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setLinkIndex(long linkIndex) {
        this.linkIndex = linkIndex;
    }

    public void setLinkID(long linkID) {
        this.linkID = linkID;
    }

    public void setPathID(long pathID) {
        this.pathID = pathID;
    }

    /**
     * Returns the stored list itself, which may be null; check isEmpty first.
     */
    public List<BDPeriodLightInfo> getPeriodLights() {
        return mPeriodLights;
    }

    @BMAGuidanceConstant.BMALightDirection
    public int getLightDirection() {
        return mLightDirection;
    }

    public int getAddDist() {
        return mAddDist;
    }

    public String getLightId() {
        return mLightId;
    }

    public GeoPoint getPos() {
        return mPos;
    }

    public int getCrossIndex() {
        return mCrossIndex;
    }

    public int getRemainDist() {
        return mRemainDist;
    }

    public boolean isHotLight() {
        return isHotLight;
    }

    public boolean isCurCross() {
        return isCurCross;
    }

    public long getLinkIndex() {
        return linkIndex;
    }

    public long getLinkID() {
        return linkID;
    }

    public long getPathID() {
        return pathID;
    }

    public long getSegmentIndex() {
        return segmentIndex;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public boolean isTargetDirection() {
        return mTargetDirection;
    }

    /**
     * True when the direction lies in the inclusive range from STRAIGHT to TURNROUND;
     * BMATrafficLightInfo.toString separately maps the same int to S, L, R or U by array index.
     */
    public boolean isDirValid() {
        return mLightDirection >= BMAGuidanceConstant.BDLightDirection.STRAIGHT
                && mLightDirection <= BMAGuidanceConstant.BDLightDirection.TURNROUND;
    }

    /**
     * Treats a null phase list the same as an empty one, so one call answers whether there is
     * anything to show.
     */
    public boolean isEmpty() {
        return mPeriodLights == null || mPeriodLights.isEmpty();
    }

    @Override
    public String toString() {
        // mPeriodLights prints through each BDPeriodLightInfo.toString, so the text grows with the
        // number of phases.
        return "BDDirectionLightInfo{" +
                "mLightDirection=" + mLightDirection +
                ", mTargetDirection=" + mTargetDirection +
                ", mTimestamp=" + mTimestamp +
                ", mPeriodLights=" + mPeriodLights +
                ", mAddDist=" + mAddDist +
                ", mRemainDist=" + mRemainDist +
                ", isHotLight=" + isHotLight +
                ", mLightId='" + mLightId + '\'' +
                ", mPos=" + mPos +
                ", mCrossIndex=" + mCrossIndex +
                ", segmentIndex=" + segmentIndex +
                ", linkIndex=" + linkIndex +
                ", linkID=" + linkID +
                ", pathID=" + pathID +
                ", isCurCross=" + isCurCross +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the wire layout the Parcel constructor reads back; booleans go
        // out as single bytes of 1 or 0.
        dest.writeByte((byte) (isCurCross ? 1 : 0));
        dest.writeByte((byte) (isHotLight ? 1 : 0));
        dest.writeLong(linkID);
        dest.writeLong(linkIndex);
        dest.writeInt(mAddDist);
        dest.writeInt(mCrossIndex);
        dest.writeInt(mLightDirection);
        dest.writeString(mLightId);
        // A null list is written as a -1 length marker and comes back as null rather than as an
        // empty list.
        dest.writeTypedList(mPeriodLights);
        // Passes the caller's flags on so the nested GeoPoint is written under the same write
        // flags.
        dest.writeParcelable(mPos, flags);
        dest.writeInt(mRemainDist);
        dest.writeByte((byte) (mTargetDirection ? 1 : 0));
        dest.writeLong(mTimestamp);
        dest.writeLong(pathID);
        dest.writeLong(segmentIndex);
    }
}
