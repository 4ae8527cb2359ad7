/*
 * Holds a live-class test submission and can be passed as an Android Parcelable. writeToParcel
 * flattens the scalar fields and the Testitem list in one fixed order. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Each Testitem is
 * itself Parcelable, so the list is written and rebuilt item by item.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 提交实体，直播课中提交的实体
 *
 */

public class SubmitReq implements Parcelable {
    /**
     * attachId :
     * classTestId : 0
     * courseId : 0
     * courseType : 0
     * liveClassId : 0
     * periodId : 0
     * teacherId : 0
     * testId : 0
     * testitemResultList : [{"selection":"","testitemId":0}]
     * timeConsuming : 0
     * unitId : 0
     */

    public String attachId;
    public int classTestId;
    public int courseId;
    public String courseType;
    public int liveClassId;
    public int periodId;
    public int teacherId;
    public int testId;
    public int timeConsuming;
    public int unitId;

    /**
     * Android calls this to rebuild instances; createFromParcel defers to the Parcel constructor,
     * and newArray returns an array of null slots of the requested size.
     */
    public static final Creator<SubmitReq> CREATOR = new Creator<SubmitReq>() {
        @Override
        public SubmitReq createFromParcel(Parcel in) {
            return new SubmitReq(in);
        }

        @Override
        public SubmitReq[] newArray(int size) {
            return new SubmitReq[size];
        }
    };

    /**
     * testitemResultList : [{"selection":"","testitemId":0}]
     */
    public ArrayList<Testitem> testitemResultList = new ArrayList<>();

    /**
     * Leaves the ids and timeConsuming at 0, attachId and courseType null, and the item list
     * empty.
     */
    public SubmitReq() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: strings and ints interleaved, then the
     * list, then timeConsuming and unitId. Moving any read or write without its twin shifts every
     * later value.
     */
    protected SubmitReq(Parcel in) {
        attachId = in.readString();
        classTestId = in.readInt();
        courseId = in.readInt();
        courseType = in.readString();
        liveClassId = in.readInt();
        periodId = in.readInt();
        teacherId = in.readInt();
        testId = in.readInt();

        // readList appends into the list it is given, so a fresh empty list is supplied first.
        testitemResultList = new ArrayList<>();
        // Testitem's class loader lets the parcel find Testitem.CREATOR when it rebuilds each
        // element.
        in.readList(testitemResultList, Testitem.class.getClassLoader());
        timeConsuming = in.readInt();
        unitId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attachId);
        dest.writeInt(classTestId);
        dest.writeInt(courseId);
        dest.writeString(courseType);
        dest.writeInt(liveClassId);
        dest.writeInt(periodId);
        dest.writeInt(teacherId);
        dest.writeInt(testId);
        // The list sits between testId and timeConsuming; for two items it writes the element
        // count followed by each Testitem through that item's own writeToParcel.
        dest.writeList(testitemResultList);
        dest.writeInt(timeConsuming);
        dest.writeInt(unitId);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One answer, holding the test item id and the chosen selection, parcelled as selection first
     * and then the id.
     */
    public static class Testitem implements Parcelable {

        public static final Creator<Testitem> CREATOR = new Creator<Testitem>() {
            @Override
            public Testitem createFromParcel(Parcel in) {
                return new Testitem(in);
            }

            @Override
            public Testitem[] newArray(int size) {
                return new Testitem[size];
            }
        };

        /**
         * selection :
         * testitemId : 0
         */
        public String selection = "";

        public int testitemId;

        /**
         * Starts with selection empty and testitemId at 0.
         */
        public Testitem() {
        }

        /**
         * Reads selection then testitemId, matching the order of writeToParcel below.
         */
        protected Testitem(Parcel in) {
            selection = in.readString();
            testitemId = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(selection);
            dest.writeInt(testitemId);
        }
    }
}
