/*
 * Response describing one period attachment: its type, format, name, a PDF url and a list of file
 * paths with their sizes. isImage decides from contentFormat alone whether the attachment is a
 * picture; attachType is not consulted. result and showUrlList start non-null.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class GetPeriodAttachRes {

    /**
     * message : 获取成功
     * result : {"attachType":"VIDEO","attachUrl":null,"contentFormat":"mp4","name":"示例视频","pdfUrl":"","showUrlList":[{"filePath":"/upload/jkon/773227962983084038/1.mp4","size":"625 X 480"},{"filePath":"/upload/jkon/773227962983084038/1_900.mp4","size":"1280 X 720"},{"filePath":"/upload/jkon/773227962983084038/1_600.mp4","size":"854 X 480"}]}
     * status : SUCCESS
     */

    public ResultBean result = new ResultBean();
    public String message;
    public String status;

    public static class ResultBean {
        /**
         * attachType : VIDEO
         * attachUrl : null
         * contentFormat : mp4
         * name : 示例视频
         * pdfUrl :
         * showUrlList : [{"filePath":"/upload/jkon/773227962983084038/1.mp4","size":"625 X 480"},{"filePath":"/upload/jkon/773227962983084038/1_900.mp4","size":"1280 X 720"},{"filePath":"/upload/jkon/773227962983084038/1_600.mp4","size":"854 X 480"}]
         */

        public String attachType;
        public String attachUrl;
        /**
         * Defaults to "" so that isImage returns false, rather than throwing, when no format was
         * set.
         */
        public String contentFormat = "";
        public String name;
        public String pdfUrl = "";
        /**
         * Starts empty, so a fresh result has no renditions rather than a null list.
         */
        public List<ShowUrlListBean> showUrlList = new ArrayList<>();

        /**
         * Lower-cases contentFormat and checks whether it ends with jpg, png, jpeg, gif or bmp.
         * "JPG" becomes "jpg" and gives true, "image/jpeg" ends with "jpeg" and gives true, and
         * "mp4" gives false. The default "" gives false; a null contentFormat throws
         * NullPointerException.
         */
        public boolean isImage() {
            return contentFormat.toLowerCase().endsWith("jpg")
                    || contentFormat.toLowerCase().endsWith("png")
                    || contentFormat.toLowerCase().endsWith("jpeg")
                    || contentFormat.toLowerCase().endsWith("gif")
                    || contentFormat.toLowerCase().endsWith("bmp");
        }

        /**
         * One rendition of the file: a path plus a size text such as 854 X 480.
         */
        public static class ShowUrlListBean {
            /**
             * filePath : /upload/jkon/773227962983084038/1.mp4
             * size : 625 X 480
             */

            public String filePath;
            public String size;
        }
    }
}
