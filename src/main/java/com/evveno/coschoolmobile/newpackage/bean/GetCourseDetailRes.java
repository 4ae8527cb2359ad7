package com.evveno.coschoolmobile.newpackage.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取课程详情
 */
public class GetCourseDetailRes implements Serializable {

    public String status;
    /**
     * Created up front, so its fields can be read without a null check on result.
     */
    public ResultBean result = new ResultBean();
    public String message;

    public static class ResultBean implements Serializable{

        /**
         * price, state and tagPrice default to empty strings. realTagPrice and realPrice have no
         * default and stay null.
         */
        public String price=""; // 微课没有折价，仅仅有价格 精品课程有折价和原价
        public String state="";
        public String tagPrice=""; // 实际价格
        public int favoritRegister; // 预约人数
        public int userLimit;// 参课数（网校取用）
        public int courseRegister;// 预约人数（网校取用）
        public int courseId;//course课程id
        public int publishId;

        public boolean payed;// 是否已支付
        public String realTagPrice;
        public String realPrice;
        public String courseName;
        public String courseType;// 课程类型 直播还是录播
        /**
         * orgInfoVO has no default and may be null. teacherInVO, by contrast, is created up front.
         */
        public OrgInfoVOBean orgInfoVO;//机构信息
        public boolean favorite; // 课程是否收藏
        public String currency;
        public String classType;// 直播还是录播
        public TeacherInVOBean teacherInVO = new TeacherInVOBean();
        public String description;//课程描述
        public String reviseTime;//修订日期
        public String attachUrl; // 视频地址
        public String categoryPath;
        public String categoryPathName;
        /**
         * unitList and assistantTeacherList start as empty lists.
         */
        public List<UnitListBean> unitList = new ArrayList<>();
        public int pastPeriod;// 已经结束的课时-预约中没有-直播课程预约中不显示-精品课程预约中不显示-
        public String courseCategoryType;
        public String score;// 课程评分
        public int totalPeriod; //总课时数
        public String publishUser;
        public List<AssistantTeacherListBean> assistantTeacherList = new ArrayList<>();
        public String priceTag; // 促销信息
        public String startTime; // 课程的开课时间 用于后期的替换
        public String endTime;
        public int attachId; // 预习id

        public static class TeacherInVOBean  implements Serializable{

            public int teacherId; // 老师的id
            public String mugshot;
            public String teacherName;
            public int courseCount;// 开课数目
            public long userNum;// 访问次数
            public int score;// 评分
            public int attentionCount;// 关注数目
            public boolean follow; // 是否关注老师
        }

        public static class OrgInfoVOBean implements Serializable {
            /**
             * @name orgName orgName 机构名称
             * @name mugshot mugshot 机构头像
             * @name score score  机构评分
             * @name attentionCount attentionCount 机构关注数
             * @name orgId orgId 机构ID
             * @name teacherCount teacherCount 机构老师数
             * @name courseCount courseCount 机构课程数
             * @name follow follow 是否关注
             */

            public String orgName;//机构名称
            public String mugshot;//机构头像
            public String score;//机构评分
            public int attentionCount;//机构关注数
            public int orgId;//机构ID
            public int teacherCount;//机构老师数
            public int courseCount;//机构课程数
            public boolean follow;//是否关注
        }

        public static class UnitListBean implements Serializable{
            /**
             * @name unitId unitId 单元ID
             * @name state state 单元状态
             * @name unitType unitType 单元类型
             * @name unitName unitName 单元名称
             * @name periodList periodList 课时信息列表
             * @name periodId periodId 课时ID
             * @name periodName periodName 课时名称
             * @name periodType periodType 课时类型
             * @name endTime endTime 结束时间
             * @name startTime startTime 开始时间
             * @name examinationId examinationId 考试ID
             * @name isExpand    标识是否显示展开
             * @name allowShow   标识能否点击事件
             */

            public int unitId;//单元ID
            public String state;//单元状态
            public String learnState;
            public String unitType="";//单元类型
            public String unitName;//单元名称
            /**
             * Starts as an empty list.
             */
            public List<PeriodListBean> periodList = new ArrayList<>();//课时信息列表

            public static class PeriodListBean implements Serializable{
                public String state; // 立即听课和重新订购
                public int periodId;//课时ID
                public String periodName;//课时名称（教室名称）
                public String periodType;//课时类型
                public String endTime;//结束时间
                public String startTime;//开始时间
                /**
                 * Defaults to false, so a period shows as collapsed until the value is set.
                 */
                public boolean isExpand;//标记是否显示
                /**
                 * Starts as an empty list.
                 */
                public List<AttachListBean> attachList = new ArrayList<>();
                public int accuracy;// 正确率
                /**
                 * Boxed Long, so it stays null when no examination is set.
                 */
                public Long examinationId; // 这个word考试和PC端易考平台相关
                public String learnState = ""; // 作业和考试状态
                /**
                 * Defaults to false, so period content stays hidden unless the value is set to
                 * true.
                 */
                public boolean allowShow;// 课时内容是否显示

                public static class AttachListBean implements Serializable {

                    public int attachId;// id
                    public int attachOffset;// 偏移量
                    public String attachType;
                    public int duration;// 音频或者视屏时长
                    public int size; // 视频文件大小
                    public String attachUrl; // 附件地址
                    public int testId;
                    public String learnState = ""; // 学习状态
                    public String workState = ""; // 是否完成作业
                    /**
                     * Boxed Long, so it stays null when no homework is set.
                     */
                    public Long homeworkId; // 作业id
                    public String name = ""; // 名称
                    public String endTime;
                    public String contentFormat; //TXT,HTML，PDF，IMAGE，VIDEO，AUDIO，OFFICE
                    /**
                     * 是否是视频文件的验证标识
                     * @return
                     */
                    public boolean isVideo() {
                        // True only for attachType "VIDEO" or "RECORD". The match is
                        // case-sensitive, and a null attachType returns false.
                        if ("VIDEO".equals(attachType) || "RECORD".equals(attachType)) {
                            return true;
                        } else {
                            return false;
                        }
                    }

                    /**
                     * 是否是练习
                     * @return
                     */
                    public boolean isTest() {
                        // True only for attachType exactly "PREPARE_LESSION". A null attachType
                        // returns false.
                        if ("PREPARE_LESSION".equals(attachType)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }

        }

        public static class AssistantTeacherListBean implements Serializable{
            /**
             * @name teacherId    teacherId 助教老师id
             * @name mugshot   mugshot 老师头像
             * @name teacherNum    teacherNum 老师编号
             * @name teacherName   teacherName 老师名称
             */
            public long teacherId;
            public String mugshot;
            public String teacherNum;
            public String teacherName;
            public String userNum;
            /**
             * Defaults to 0. Only the value 1 marks a placeholder.
             */
            public int emptyIdentifier;//标记是否是占位View,1为占位
        }
    }
}
