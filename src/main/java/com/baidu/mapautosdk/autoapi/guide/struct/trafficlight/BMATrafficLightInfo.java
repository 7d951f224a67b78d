/*
 * Wraps the list of per-direction light entries and turns it into a compact one-line summary for
 * logs. The list travels through a Parcel as a typed list of BDDirectionLightInfo, whose own
 * CREATOR rebuilds each entry and its nested phases. toString walks each direction and its phases,
 * mapping the numeric direction and light type to single letters through two fixed lookup tables.
 */
package com.baidu.mapautosdk.autoapi.guide.struct.trafficlight;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/*
 * 信号灯信息 列表
 */
public class BMATrafficLightInfo implements Parcelable {
    /**
     * May be null after unparceling or after setTrafficLights(null); isEmpty covers both cases.
     */
    private List<BDDirectionLightInfo> mTrafficLights; //当前所经方向的信息

    public BMATrafficLightInfo(Parcel in) {
        mTrafficLights = in.createTypedArrayList(BDDirectionLightInfo.CREATOR);
    }

    public static final Creator<BMATrafficLightInfo> CREATOR = new Creator<BMATrafficLightInfo>() {
        @Override
        public BMATrafficLightInfo createFromParcel(Parcel in) {
            return new BMATrafficLightInfo(in);
        }

        @Override
        public BMATrafficLightInfo[] newArray(int size) {
            return new BMATrafficLightInfo[size];
        }
    };

    public void setTrafficLights(List<BDDirectionLightInfo> trafficLights) {
        mTrafficLights = trafficLights;
    }

    public List<BDDirectionLightInfo> getTrafficLights() {
        return mTrafficLights;
    }

    public boolean isEmpty() {
        return mTrafficLights == null || mTrafficLights.isEmpty();
    }

    /**
     * Indexed directly by the raw light type, so type 1 prints R and type 3 prints G; colorName
     * guards the index.
     */
    private static final String[] LIGHT_COLOR = {"*", "R", "Y", "G"};
    /**
     * Indexed by the raw direction int: 0 prints S, 1 L, 2 R and 3 U.
     */
    private static final String[] LIGHT_DIRECTION = {"S", "L", "R", "U"};

    /**
     * The bounds check turns a negative or too-large type into * instead of an
     * ArrayIndexOutOfBoundsException.
     */
    private String colorName(int type) {
        if (type < 0 || type >= LIGHT_COLOR.length) {
            return "*";
        }

        return LIGHT_COLOR[type];
    }

    /**
     * Out-of-range directions also print *, the same fallback used for light types.
     */
    private String dirName(int dir) {
        if (dir < 0 || dir >= LIGHT_DIRECTION.length) {
            return "*";
        }

        return LIGHT_DIRECTION[dir];
    }

    @Override
    public String toString() {
        // Null and empty lists both give this fixed text, so the loop below never sees a null
        // list.
        if (isEmpty()) {
            return "Traffic Light Empty";
        }

        StringBuilder ss = new StringBuilder();
        for (int i = 0; i < mTrafficLights.size(); i++) {
            try {
                // Entries are numbered from 1; for example direction 1 with addDist 50 and phases
                // (type 1, 20 s) and (type 3, 40 s) appends 1:L50[R20|G40] followed by a space.
                BDDirectionLightInfo light = mTrafficLights.get(i);
                ss.append(i + 1).append(":");
                ss.append(dirName(light.getLightDirection())).append(light.getAddDist());
                ss.append("[");

                List<BDPeriodLightInfo> lightInfos = light.getPeriodLights();
                // An entry without phases ends at empty] and the loop moves straight on to the
                // next direction.
                if (lightInfos == null || lightInfos.isEmpty()) {
                    ss.append("empty]");
                    continue;
                }

                for (int j = 0; j < light.getPeriodLights().size(); j++) {
                    BDPeriodLightInfo periodLight = light.getPeriodLights().get(j);
                    ss.append(colorName(periodLight.getLightType())).append(periodLight.getRemainSec());
                    // The separator goes only between phases, never after the last one.
                    if (j != light.getPeriodLights().size() - 1) {
                        ss.append("|");
                    }
                }
                ss.append("] ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ss.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 marker, which the Parcel constructor reads back as null.
        dest.writeTypedList(mTrafficLights);
    }
}
