/*
 * Models a message's JSON content as nested holders. A template sits beside platform, whose MOBILE
 * entry holds a parameterMap. Each template parameter is a LabelEntity field named after the
 * parameter and carrying the text to substitute. Two ActionEntity fields say what tapping or
 * agreeing should do. Every level has getters only, so a missing level reads as null and callers
 * must check each step.
 */
package com.evveno.coschoolbase.vo;

/**
 * 消息内容：模板和填入模板的参数
 * {template, platform:{MOBILE:{parameterMap:{course_name:{displayLabel}, ..., action:{actionType, value}}}}}
 */
public class MsgContentVo {
    /**
     * 消息模板，参数写作{{{course_name}}}
     */
    private String template;

    /**
     * 各端的参数
     */
    private PlatformEntity platform;

    public String getTemplate() {
        return template;
    }

    public PlatformEntity getPlatform() {
        return platform;
    }

    /**
     * 各端的参数
     */
    public static class PlatformEntity {
        /**
         * 移动端的参数
         */
        private MOBILEEntity MOBILE;

        /**
         * The upper-case name matches the MOBILE key of the content structure.
         */
        public MOBILEEntity getMOBILE() {
            return MOBILE;
        }
    }

    /**
     * 移动端的参数
     */
    public static class MOBILEEntity {
        private ParameterMapEntity parameterMap;

        public ParameterMapEntity getParameterMap() {
            return parameterMap;
        }
    }

    /**
     * 模板参数，名字即模板中的参数名
     */
    public static class ParameterMapEntity {
        /**
         * Field names match the parameter keys exactly, including the upper-case ORG_NAME. Only
         * these eight labels are read, so any other parameter in the template has no field.
         */
        private LabelEntity course_name;
        private LabelEntity period_name;
        private LabelEntity end_time;
        private LabelEntity time;
        private LabelEntity ORG_NAME;
        private LabelEntity order_number;
        private LabelEntity teacher_name;
        private LabelEntity user_name;
        /**
         * 点击消息的动作
         */
        private ActionEntity action;
        /**
         * 同意加入机构的动作
         */
        private ActionEntity AGREE_JOIN;

        public LabelEntity getCourse_name() {
            return course_name;
        }

        public LabelEntity getPeriod_name() {
            return period_name;
        }

        public LabelEntity getEnd_time() {
            return end_time;
        }

        public LabelEntity getTime() {
            return time;
        }

        public LabelEntity getORG_NAME() {
            return ORG_NAME;
        }

        public LabelEntity getOrder_number() {
            return order_number;
        }

        public LabelEntity getTeacher_name() {
            return teacher_name;
        }

        public LabelEntity getUser_name() {
            return user_name;
        }

        public ActionEntity getAction() {
            return action;
        }

        public ActionEntity getAGREE_JOIN() {
            return AGREE_JOIN;
        }
    }

    /**
     * 显示的参数值
     */
    public static class LabelEntity {
        /**
         * Text that replaces the parameter's placeholder in the template.
         */
        private String displayLabel;

        public String getDisplayLabel() {
            return displayLabel;
        }
    }

    /**
     * 动作：类型和值(如OPEN_COURSE的课程Id)
     */
    public static class ActionEntity {
        /**
         * actionType selects what to do, and value holds its argument as a string, for example a
         * course id.
         */
        private String actionType;
        private String value;

        public String getActionType() {
            return actionType;
        }

        public String getValue() {
            return value;
        }
    }
}
