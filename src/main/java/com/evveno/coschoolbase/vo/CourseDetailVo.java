/*
 * Holds a course's detail data in plain fields and passes it between Android components through
 * Parcel. The outer object nests one organization entry, one lead teacher, a list of assistant
 * teachers and a list of units. Each unit holds periods, and each period holds attachments. Every
 * level implements Parcelable with its own CREATOR. Each writeToParcel emits fields in a fixed
 * sequence, and the matching Parcel constructor reads them back in that same sequence, so the two
 * must always be changed together. A few public fields sit outside that sequence and come back
 * from a parcel with their declared initial values.
 */
package com.evveno.coschoolbase.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 */

public class CourseDetailVo implements Parcelable {

    /**
     * Numeric fields start at 0 and the String, entity and assistant-list fields start as null
     * until a setter or caller assigns them. Only courseCategoryType, publishState and unitList
     * get non-null initial values.
     */
    private int attachId;
    private String attachUrl;
    private String categoryPath;
    private String categoryPathName;
    private String classType;
    private int courseId;
    private String courseName;
    private int courseRegister;
    private String courseType;
    private String currency;
    private String description;
    private int favoritRegister;
    /**
     * Carried across a parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean favorite;
    /**
     * This field is not part of the parcel layout. A CourseDetailVo rebuilt by the Parcel
     * constructor always has it false, whatever the sending side held.
     */
    public boolean whitelistFlag;
    private OrgInfoVOEntity orgInfoVO;
    private int pastPeriod;
    private boolean payed;
    private String price;
    private String reviseTime;
    private String startTime;
    private String endTime;
    /**
     * Stored as float. Both setScore overloads assign this same field.
     */
    private float score;
    private String state;
    private TeacherInVOEntity teacherInfoVO;
    private int totalPeriod;
    private int userLimit;
    private List<AssistantTeacherListEntity> assistantTeacherList;
    /**
     * Starts as an empty list so a freshly built object can be iterated without a null check. The
     * Parcel constructor replaces it with whatever createTypedArrayList returns, which is null
     * when the sender's list was null.
     */
    private List<UnitListEntity> unitList = new ArrayList<>();
    private String publishId;
    private String publishUser;
    /**
     * tagPrice and priceTag are parceled right after publishId, in that order.
     */
    public String tagPrice;
    public String priceTag;
    public boolean independentFlag;
    public String courseCategoryType = "";//课程类别 PUBLIC_COURSE 公开课，PRIVATE_COURSE 私有课
    public String publishState = "";
    public int learnProgress;// 学习进度
    public String nextPeriodType;//课时类型 类型：LESSON上课，SEMINAR研讨课 /研讨课，HOMEWORK作业/作业，TOGETHER集体备课/集体备课，CUSTOM自定义/自定义

    /**
     * No-argument constructor for building the object field by field through the setters and
     * public fields.
     */
    public CourseDetailVo() {
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reading every value in exactly
     * the order it was written. A Parcel carries no field names, so reading one item out of turn
     * shifts every later read onto the wrong bytes and scrambles the rest of the object.
     */
    protected CourseDetailVo(Parcel in) {
        attachId = in.readInt();
        attachUrl = in.readString();
        categoryPath = in.readString();
        categoryPathName = in.readString();
        classType = in.readString();
        courseId = in.readInt();
        courseName = in.readString();
        courseRegister = in.readInt();
        courseType = in.readString();
        currency = in.readString();
        description = in.readString();
        favoritRegister = in.readInt();
        // Any nonzero byte reads back as true, matching the 1 or 0 written by writeToParcel.
        favorite = in.readByte() != 0;
        // The class loader lets readParcelable find the nested class from the name stored by
        // writeParcelable. A null written there reads back as null.
        orgInfoVO = in.readParcelable(OrgInfoVOEntity.class.getClassLoader());
        pastPeriod = in.readInt();
        payed = in.readByte() != 0;
        price = in.readString();
        reviseTime = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        score = in.readFloat();
        state = in.readString();
        teacherInfoVO = in.readParcelable(TeacherInVOEntity.class.getClassLoader());
        totalPeriod = in.readInt();
        userLimit = in.readInt();
        // createTypedArrayList pairs with writeTypedList and builds each element through the given
        // CREATOR. A list written as null comes back null, and an empty one comes back as an empty
        // ArrayList.
        assistantTeacherList = in.createTypedArrayList(AssistantTeacherListEntity.CREATOR);
        unitList = in.createTypedArrayList(UnitListEntity.CREATOR);
        // publishUser is read before publishId, matching writeToParcel, even though the fields are
        // declared in the opposite order.
        publishUser = in.readString();
        publishId = in.readString();
        tagPrice = in.readString();
        priceTag = in.readString();
        independentFlag = in.readByte() != 0;
        courseCategoryType = in.readString();
        publishState = in.readString();
        learnProgress = in.readInt();
        nextPeriodType = in.readString();
    }

    /**
     * Float overload of the score setter. The int overload further down stores into the same field
     * after widening, so setScore(4) and setScore(4f) both leave score at 4.0.
     */
    public void setScore(float score) {
        this.score = score;
    }

    /**
     * getTeacherInfoVO and getTeacherInVO read the same field, and both setter pairs write it, so
     * either name sees a change made through the other.
     */
    public TeacherInVOEntity getTeacherInfoVO() {
        return teacherInfoVO;
    }

    public void setTeacherInfoVO(TeacherInVOEntity teacherInfoVO) {
        this.teacherInfoVO = teacherInfoVO;
    }

    public String getPublishUser() {
        return publishUser;
    }

    public void setPublishUser(String publishUser) {
        this.publishUser = publishUser;
    }

    public String getPublishId() {
        return publishId;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Static accessor that returns the shared CREATOR instance declared at the end of the class.
     */
    public static Creator<CourseDetailVo> getCREATOR() {
        return CREATOR;
    }

    public int getAttachId() {
        return attachId;
    }

    public void setAttachId(int attachId) {
        this.attachId = attachId;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getCategoryPath() {
        return categoryPath;
    }

    public void setCategoryPath(String categoryPath) {
        this.categoryPath = categoryPath;
    }

    public String getCategoryPathName() {
        return categoryPathName;
    }

    public void setCategoryPathName(String categoryPathName) {
        this.categoryPathName = categoryPathName;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseRegister() {
        return courseRegister;
    }

    public void setCourseRegister(int courseRegister) {
        this.courseRegister = courseRegister;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFavoritRegister() {
        return favoritRegister;
    }

    public void setFavoritRegister(int favoritRegister) {
        this.favoritRegister = favoritRegister;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public OrgInfoVOEntity getOrgInfoVO() {
        return orgInfoVO;
    }

    public void setOrgInfoVO(OrgInfoVOEntity orgInfoVO) {
        this.orgInfoVO = orgInfoVO;
    }

    public int getPastPeriod() {
        return pastPeriod;
    }

    public void setPastPeriod(int pastPeriod) {
        this.pastPeriod = pastPeriod;
    }

    public boolean isPayed() {
        return payed;
    }

    public void setPayed(boolean payed) {
        this.payed = payed;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReviseTime() {
        return reviseTime;
    }

    public void setReviseTime(String reviseTime) {
        this.reviseTime = reviseTime;
    }

    public float getScore() {
        return score;
    }

    /**
     * Java picks this overload for int arguments and the float one for float arguments. The int is
     * widened to float on assignment, so 3 is stored as 3.0.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Second getter name for teacherInfoVO. It returns the same object as getTeacherInfoVO.
     */
    public TeacherInVOEntity getTeacherInVO() {
        return teacherInfoVO;
    }

    public void setTeacherInVO(TeacherInVOEntity teacherInfoVO) {
        this.teacherInfoVO = teacherInfoVO;
    }

    public int getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(int totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public int getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }

    public List<AssistantTeacherListEntity> getAssistantTeacherList() {
        return assistantTeacherList;
    }

    public void setAssistantTeacherList(List<AssistantTeacherListEntity> assistantTeacherList) {
        this.assistantTeacherList = assistantTeacherList;
    }

    /**
     * Returns the stored list itself, not a copy. Changes the caller makes show up in this object
     * and in what writeToParcel writes next.
     */
    public List<UnitListEntity> getUnitList() {
        return unitList;
    }

    /**
     * Stores the caller's list as given. Passing null leaves unitList null, which writeTypedList
     * then writes as a -1 count and the reader turns back into null.
     */
    public void setUnitList(List<UnitListEntity> unitList) {
        this.unitList = unitList;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is what this bitmask would
     * otherwise flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every parceled field in the fixed order that the Parcel constructor mirrors, with
     * whitelistFlag left out. A field added here has to be read at the same position there. flags
     * is passed on to the two nested writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attachId);
        dest.writeString(attachUrl);
        dest.writeString(categoryPath);
        dest.writeString(categoryPathName);
        dest.writeString(classType);
        dest.writeInt(courseId);
        dest.writeString(courseName);
        dest.writeInt(courseRegister);
        dest.writeString(courseType);
        dest.writeString(currency);
        dest.writeString(description);
        dest.writeInt(favoritRegister);
        dest.writeByte((byte) (favorite ? 1 : 0));
        // writeParcelable records the nested object's class name before its fields, which is why
        // the reader needs a class loader. A null object is written as a null name.
        dest.writeParcelable(orgInfoVO, flags);
        dest.writeInt(pastPeriod);
        dest.writeByte((byte) (payed ? 1 : 0));
        dest.writeString(price);
        dest.writeString(reviseTime);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeFloat(score);
        dest.writeString(state);
        dest.writeParcelable(teacherInfoVO, flags);
        dest.writeInt(totalPeriod);
        dest.writeInt(userLimit);
        // writeTypedList writes the element count and then each element's own fields, with no
        // class names. The reader therefore needs the element CREATOR rather than a class loader.
        dest.writeTypedList(assistantTeacherList);
        dest.writeTypedList(unitList);
        // publishUser goes before publishId here, and the constructor reads them in the same
        // order.
        dest.writeString(publishUser);
        dest.writeString(publishId);
        dest.writeString(tagPrice);
        dest.writeString(priceTag);
        dest.writeByte((byte) (independentFlag ? 1 : 0));
        dest.writeString(courseCategoryType);
        dest.writeString(publishState);
        dest.writeInt(learnProgress);
        dest.writeString(nextPeriodType);
    }

    /**
     * Lead-teacher summary nested once in the course and parceled through the outer
     * writeParcelable. Its nine fields are written and read back in declaration order.
     */
    public static class TeacherInVOEntity implements Parcelable {
        private int attentionCount;
        private int courseCount;
        private boolean follow;
        private String mugshot;
        private float score;
        private int teacherId;
        private String teacherName;
        private String teacherNum;
        private String userNum;

        public String getUserNum() {
            return userNum;
        }

        public void setUserNum(String userNum) {
            this.userNum = userNum;
        }

        /**
         * Static accessor returning this class's shared CREATOR.
         */
        public static Creator<TeacherInVOEntity> getCREATOR() {
            return CREATOR;
        }

        public int getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }

        public int getCourseCount() {
            return courseCount;
        }

        public void setCourseCount(int courseCount) {
            this.courseCount = courseCount;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public String getMugshot() {
            return mugshot;
        }

        public void setMugshot(String mugshot) {
            this.mugshot = mugshot;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherNum() {
            return teacherNum;
        }

        public void setTeacherNum(String teacherNum) {
            this.teacherNum = teacherNum;
        }

        public TeacherInVOEntity() {
        }

        /**
         * The outer readParcelable locates this public static field through the class loader to
         * rebuild the teacher. newArray supplies typed arrays of the requested length.
         */
        public static final Creator<TeacherInVOEntity> CREATOR = new Creator<TeacherInVOEntity>() {
            @Override
            public TeacherInVOEntity createFromParcel(Parcel in) {
                return new TeacherInVOEntity(in);
            }

            @Override
            public TeacherInVOEntity[] newArray(int size) {
                return new TeacherInVOEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * follow is written as one byte and read back as nonzero-means-true. score uses
         * writeFloat, which the constructor matches with readFloat.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(attentionCount);
            dest.writeInt(courseCount);
            dest.writeByte((byte) (follow ? 1 : 0));
            dest.writeString(mugshot);
            dest.writeFloat(score);
            dest.writeInt(teacherId);
            dest.writeString(teacherName);
            dest.writeString(teacherNum);
            dest.writeString(userNum);
        }

        /**
         * Reads the nine fields in the same order writeToParcel wrote them. Inserting or
         * reordering a read here without the same change there misaligns every later field.
         */
        protected TeacherInVOEntity(Parcel in) {
            attentionCount = in.readInt();
            courseCount = in.readInt();
            follow = in.readByte() != 0;
            mugshot = in.readString();
            score = in.readFloat();
            teacherId = in.readInt();
            teacherName = in.readString();
            teacherNum = in.readString();
            userNum = in.readString();
        }
    }

    /**
     * An entry in the course's assistantTeacherList. The outer object writes that list with
     * writeTypedList, so elements travel without class names and are rebuilt only through this
     * CREATOR.
     */
    public static class AssistantTeacherListEntity implements Parcelable {
        private String mugshot;
        private int teacherId;
        private String teacherName;
        private String teacherNum;
        private String userNum;

        public String getUserNum() {
            return userNum;
        }

        public void setUserNum(String userNum) {
            this.userNum = userNum;
        }

        /**
         * Static accessor returning this class's shared CREATOR.
         */
        public static Creator<AssistantTeacherListEntity> getCREATOR() {
            return CREATOR;
        }

        public String getMugshot() {
            return mugshot;
        }

        public void setMugshot(String mugshot) {
            this.mugshot = mugshot;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherNum() {
            return teacherNum;
        }

        public void setTeacherNum(String teacherNum) {
            this.teacherNum = teacherNum;
        }

        public AssistantTeacherListEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five fields in declaration order. The Parcel constructor below reads them in
         * the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mugshot);
            dest.writeInt(teacherId);
            dest.writeString(teacherName);
            dest.writeString(teacherNum);
            dest.writeString(userNum);
        }

        protected AssistantTeacherListEntity(Parcel in) {
            mugshot = in.readString();
            teacherId = in.readInt();
            teacherName = in.readString();
            teacherNum = in.readString();
            userNum = in.readString();
        }

        /**
         * Passed to createTypedArrayList by the outer Parcel constructor to rebuild each assistant
         * entry.
         */
        public static final Creator<AssistantTeacherListEntity> CREATOR = new Creator<AssistantTeacherListEntity>() {
            @Override
            public AssistantTeacherListEntity createFromParcel(Parcel in) {
                return new AssistantTeacherListEntity(in);
            }

            @Override
            public AssistantTeacherListEntity[] newArray(int size) {
                return new AssistantTeacherListEntity[size];
            }
        };
    }

    /**
     * One unit in the course's unitList, holding its own list of periods. Only learnState, state,
     * unitId, unitName and periodList are parceled. unitType, startTime, endTime, accuracy,
     * duration and examinationId come back from a parcel as an empty string or null.
     */
    public static class UnitListEntity implements Parcelable {
        /**
         * Starts as an empty string rather than null, so it can be compared or measured before
         * anything sets it.
         */
        private String learnState = "";
        private String state;
        public String unitType = "";// HOMEWORK作业,EXAM考试
        public String startTime = "";
        public String endTime = "";
        private int unitId;
        private String unitName;
        /**
         * These boxed Long fields stay null when no value was given, which keeps a missing value
         * distinct from 0.
         */
        public Long accuracy;
        public Long duration;
        public Long examinationId;
        private List<PeriodListEntity> periodList;

        public String getLearnState() {
            return learnState;
        }

        public void setLearnState(String learnState) {
            this.learnState = learnState;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getUnitId() {
            return unitId;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public List<PeriodListEntity> getPeriodList() {
            return periodList;
        }

        public void setPeriodList(List<PeriodListEntity> periodList) {
            this.periodList = periodList;
        }

        public UnitListEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * periodList is written with writeList, which tags each element with its class name,
         * unlike the typed lists used elsewhere in this file. The constructor reads it back with
         * readList and a class loader to match.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(learnState);
            dest.writeString(state);
            dest.writeInt(unitId);
            dest.writeString(unitName);
            dest.writeList(periodList);
        }

        /**
         * periodList is created empty before readList fills it, so an unparceled unit always holds
         * a non-null list.
         */
        protected UnitListEntity(Parcel in) {
            learnState = in.readString();
            state = in.readString();
            unitId = in.readInt();
            unitName = in.readString();
            periodList = new ArrayList<>();
            // The class loader lets readList resolve PeriodListEntity from the class name that
            // writeList stored for each element.
            in.readList(periodList, PeriodListEntity.class.getClassLoader());
        }

        /**
         * Used by the outer constructor's createTypedArrayList to rebuild each unit from its
         * parceled fields.
         */
        public static final Creator<UnitListEntity> CREATOR = new Creator<UnitListEntity>() {
            @Override
            public UnitListEntity createFromParcel(Parcel in) {
                return new UnitListEntity(in);
            }

            @Override
            public UnitListEntity[] newArray(int size) {
                return new UnitListEntity[size];
            }
        };

        /**
         * A single period within a unit, with its attachment list. isExpand and allowShow are
         * parceled along with the data fields. periodType, accuracy and examinationId are not, and
         * come back as an empty string and null.
         */
        public static class PeriodListEntity implements Parcelable {
            private String learnState = "";
            public String periodType = "";//  LESSON上课,SEMINAR研讨课
            private String endTime;
            private int periodId;
            private String periodName;
            private String startTime;
            private String state;
            private List<AttachListEntity> attachList;
            /**
             * Exposed through isExpand and setExpand. It is kept across a parcel round trip as a
             * byte.
             */
            private boolean isExpand;
            private boolean allowShow;
            public Long accuracy;
            public Long examinationId;

            public boolean isAllowShow() {
                return allowShow;
            }

            public void setAllowShow(boolean allowShow) {
                this.allowShow = allowShow;
            }

            /**
             * Static accessor returning this class's shared CREATOR.
             */
            public static Creator<PeriodListEntity> getCREATOR() {
                return CREATOR;
            }

            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getLearnState() {
                return learnState;
            }

            public void setLearnState(String learnState) {
                this.learnState = learnState;
            }

            public int getPeriodId() {
                return periodId;
            }

            public void setPeriodId(int periodId) {
                this.periodId = periodId;
            }

            public String getPeriodName() {
                return periodName;
            }

            public void setPeriodName(String periodName) {
                this.periodName = periodName;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public List<AttachListEntity> getAttachList() {
                return attachList;
            }

            public void setAttachList(List<AttachListEntity> attachList) {
                this.attachList = attachList;
            }

            public PeriodListEntity() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes endTime first, then learnState, then the rest, which differs from declaration
             * order. The Parcel constructor follows this write order, not the field order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(endTime);
                dest.writeString(learnState);
                dest.writeInt(periodId);
                dest.writeString(periodName);
                dest.writeString(startTime);
                dest.writeString(state);
                // Typed list of attachments, read back through AttachListEntity.CREATOR. A null
                // list is written as -1 and comes back null.
                dest.writeTypedList(attachList);
                dest.writeByte((byte) (isExpand ? 1 : 0));
                dest.writeByte((byte) (allowShow ? 1 : 0));
            }

            /**
             * Mirrors writeToParcel item by item, ending with the two flag bytes for isExpand and
             * allowShow.
             */
            protected PeriodListEntity(Parcel in) {
                endTime = in.readString();
                learnState = in.readString();
                periodId = in.readInt();
                periodName = in.readString();
                startTime = in.readString();
                state = in.readString();
                attachList = in.createTypedArrayList(AttachListEntity.CREATOR);
                isExpand = in.readByte() != 0;
                allowShow = in.readByte() != 0;
            }

            /**
             * UnitListEntity's readList finds this CREATOR through the stored class name and the
             * class loader when it rebuilds each period.
             */
            public static final Creator<PeriodListEntity> CREATOR = new Creator<PeriodListEntity>() {
                @Override
                public PeriodListEntity createFromParcel(Parcel in) {
                    return new PeriodListEntity(in);
                }

                @Override
                public PeriodListEntity[] newArray(int size) {
                    return new PeriodListEntity[size];
                }
            };

            /**
             * One attachment of a period. isVideo, isDoc and isTest classify it from contentFormat
             * and attachType.
             */
            public static class AttachListEntity implements Parcelable {
                private String attachType = "";// 课时附件类型，如 TEST
                private String attachUrl = "";
                private String contentFormat = "";// 课时附件格式，如 MP4、DOC
                private String learnState = ""; //学习状态 0：新提交，1：已评完，2：学生已提交，-1：未提交,doing 已开始但是未结束
                /**
                 * workState, endTime and homeworkId are public and not in the parcel layout. A
                 * parceled copy comes back with an empty string, null and null for them.
                 */
                public String workState = "";//作业状态 doing 已开始但是未结束;unStart 未开始
                private int attachId;
                private int attachOffset;//附件偏移量，单位秒
                private int duration;//视频的时长
                private String name;//同fileName 即附件名称
                /**
                 * Held as a long so sizes past the int range fit. It travels with writeLong and
                 * readLong.
                 */
                private long size;//附件大小 单位：byte
                public String endTime;//附件结束时间 当workState == doing时有值
                public Long homeworkId;//作业id
                private int testId;//考试id

                public int getAttachId() {
                    return attachId;
                }

                public void setAttachId(int attachId) {
                    this.attachId = attachId;
                }

                public int getAttachOffset() {
                    return attachOffset;
                }

                public void setAttachOffset(int attachOffset) {
                    this.attachOffset = attachOffset;
                }

                public String getAttachType() {
                    return attachType;
                }

                public void setAttachType(String attachType) {
                    this.attachType = attachType;
                }

                public String getAttachUrl() {
                    return attachUrl;
                }

                public void setAttachUrl(String attachUrl) {
                    this.attachUrl = attachUrl;
                }

                public String getContentFormat() {
                    return contentFormat;
                }

                public void setContentFormat(String contentFormat) {
                    this.contentFormat = contentFormat;
                }

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public String getLearnState() {
                    return learnState;
                }

                public void setLearnState(String learnState) {
                    this.learnState = learnState;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public long getSize() {
                    return size;
                }

                public void setSize(long size) {
                    this.size = size;
                }

                public int getTestId() {
                    return testId;
                }

                public void setTestId(int testId) {
                    this.testId = testId;
                }

                /**
                 * True only for an exact, case-sensitive match on MP4, FLV, AVI, MOV, RMVB or WMV.
                 * For example, "mp4" gives false. A null contentFormat also gives false, because
                 * each literal is the receiver of equals.
                 */
                public boolean isVideo() {
                    return "MP4".equals(contentFormat) || "FLV".equals(contentFormat) || "AVI".equals(contentFormat) ||
                            "MOV".equals(contentFormat) || "RMVB".equals(contentFormat) || "WMV".equals(contentFormat);
                }

                /**
                 * True for DOC, DOCX, XLS, XLSX, PPT, PPTX or PDF, matched exactly and
                 * case-sensitively. A null contentFormat gives false because equals is called on
                 * each literal.
                 */
                public boolean isDoc() {
                    return "DOC".equals(contentFormat) || "XLS".equals(contentFormat) || "XLSX".equals(contentFormat) || "DOCX".equals(contentFormat)
                            || "PPT".equals(contentFormat) || "PPT".equals(contentFormat) || "PPTX".equals(contentFormat) || "PPTX".equals(contentFormat)
                            || "PDF".equals(contentFormat) || "PDF".equals(contentFormat) || "PDF".equals(contentFormat);
                }

                /**
                 * Checks attachType rather than contentFormat, so the same attachment can report
                 * true here and also from isVideo or isDoc.
                 */
                public boolean isTest() {
                    return "TEST".equals(attachType);
                }

                public AttachListEntity() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes ten fields in an order of its own that differs from the declarations. The
                 * constructor repeats this exact order, and the four int fields and one long must
                 * keep their matching read calls.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(attachId);
                    dest.writeInt(attachOffset);
                    dest.writeString(attachType);
                    dest.writeString(attachUrl);
                    dest.writeString(contentFormat);
                    dest.writeInt(duration);
                    dest.writeString(learnState);
                    dest.writeString(name);
                    dest.writeLong(size);
                    dest.writeInt(testId);
                }

                /**
                 * Mirrors writeToParcel item by item. size uses readLong to match writeLong;
                 * reading it with readInt would leave four bytes behind and misalign testId.
                 */
                protected AttachListEntity(Parcel in) {
                    attachId = in.readInt();
                    attachOffset = in.readInt();
                    attachType = in.readString();
                    attachUrl = in.readString();
                    contentFormat = in.readString();
                    duration = in.readInt();
                    learnState = in.readString();
                    name = in.readString();
                    size = in.readLong();
                    testId = in.readInt();
                }

                /**
                 * Passed to createTypedArrayList by PeriodListEntity's Parcel constructor to
                 * rebuild each attachment.
                 */
                public static final Creator<AttachListEntity> CREATOR = new Creator<AttachListEntity>() {
                    @Override
                    public AttachListEntity createFromParcel(Parcel in) {
                        return new AttachListEntity(in);
                    }

                    @Override
                    public AttachListEntity[] newArray(int size) {
                        return new AttachListEntity[size];
                    }
                };
            }
        }
    }

    /**
     * Organization summary nested once in the course. The outer writeParcelable writes it with its
     * class name, and it is rebuilt through this CREATOR.
     */
    public static class OrgInfoVOEntity implements Parcelable {
        private int attentionCount;
        private int courseCount;
        private boolean follow;
        private String mugshot;
        private int orgId;
        private String orgName;
        private float score;
        private int teacherCount;

        public int getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }

        public int getCourseCount() {
            return courseCount;
        }

        public void setCourseCount(int courseCount) {
            this.courseCount = courseCount;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public String getMugshot() {
            return mugshot;
        }

        public void setMugshot(String mugshot) {
            this.mugshot = mugshot;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getTeacherCount() {
            return teacherCount;
        }

        public void setTeacherCount(int teacherCount) {
            this.teacherCount = teacherCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes eight fields in declaration order, with follow as a 1 or 0 byte. The Parcel
         * constructor below reads the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(attentionCount);
            dest.writeInt(courseCount);
            dest.writeByte((byte) (follow ? 1 : 0));
            dest.writeString(mugshot);
            dest.writeInt(orgId);
            dest.writeString(orgName);
            dest.writeFloat(score);
            dest.writeInt(teacherCount);
        }

        public OrgInfoVOEntity() {
        }

        /**
         * Reads the eight fields back in the order writeToParcel wrote them, turning any nonzero
         * byte for follow into true.
         */
        protected OrgInfoVOEntity(Parcel in) {
            attentionCount = in.readInt();
            courseCount = in.readInt();
            follow = in.readByte() != 0;
            mugshot = in.readString();
            orgId = in.readInt();
            orgName = in.readString();
            score = in.readFloat();
            teacherCount = in.readInt();
        }

        /**
         * Found by the outer readParcelable through the class loader when the course is
         * unparceled.
         */
        public static final Creator<OrgInfoVOEntity> CREATOR = new Creator<OrgInfoVOEntity>() {
            @Override
            public OrgInfoVOEntity createFromParcel(Parcel in) {
                return new OrgInfoVOEntity(in);
            }

            @Override
            public OrgInfoVOEntity[] newArray(int size) {
                return new OrgInfoVOEntity[size];
            }
        };
    }

    /**
     * Android reads this public static CREATOR field to rebuild a CourseDetailVo from a Parcel,
     * for example from an Intent extra. It delegates to the protected constructor, and newArray
     * supplies typed arrays of the requested size.
     */
    public static final Creator<CourseDetailVo> CREATOR = new Creator<CourseDetailVo>() {
        @Override
        public CourseDetailVo createFromParcel(Parcel in) {
            return new CourseDetailVo(in);
        }

        @Override
        public CourseDetailVo[] newArray(int size) {
            return new CourseDetailVo[size];
        }
    };

}
