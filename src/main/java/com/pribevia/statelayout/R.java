package com.pribevia.statelayout;

public final class R {
    public static final class attr {
        /**  Custom "empty" layout resource
         */
        public static final int emptyImg = 2130968771;
        /**  Custom "empty" text tip
         */
        public static final int emptyText = 2130968772;
        /**  Custom "error" layout resource
         */
        public static final int errorImg = 2130968775;
        /**  Custom "error" text tip
         */
        public static final int errorText = 2130968776;
        /**  Custom "loading" text tip
         */
        public static final int loadingText = 2130968968;
        /**  Custom "login" layout resource
         */
        public static final int loginImg = 2130968969;
        /**  Custom "login" text tip
         */
        public static final int loginText = 2130968970;
        /**  Custom "no network" layout resource
         */
        public static final int noNetworkImg = 2130968985;
        /**  Custom "no network" text tip
         */
        public static final int noNetworkText = 2130968986;
        /**  Custom "time out" layout resource
         */
        public static final int timeOutImg = 2130969156;
        /**  Custom "time out" text tip
         */
        public static final int timeOutText = 2130969157;
    }

    public static final class color {
        public static final int content_color = 2131099755;
        /**  Custom "retry" text color
         */
        public static final int retry_color = 2131099824;
        public static final int tip_color = 2131099863;
    }

    public static final class dimen {
        /**  Custom "layout" padding
         */
        public static final int layout_margin = 2131165354;
        /**  Custom "retry" text size
         */
        public static final int retry_tip = 2131166112;
        /**  Custom "content" text size
         */
        public static final int text_tip = 2131166114;
    }

    public static final class drawable {
        /**  Custom "animation" rotate background resource
         */
        public static final int bg_loading = 2131230871;
        public static final int ic_state_empty = 2131231097;
        public static final int ic_state_error = 2131231098;
        public static final int ic_state_loading = 2131231099;
        public static final int ic_state_login = 2131231100;
        public static final int ic_state_no_network = 2131231101;
        public static final int ic_state_time_out = 2131231102;
    }

    public static final class id {
        public static final int button = 2131296336;
        /**  xml layout image
         */
        public static final int iv_img = 2131296628;
        /**  View animated by rotate background
         */
        public static final int loading_layout = 2131296738;
        /**  xml layout tip
         */
        public static final int tv_message = 2131297319;
        /**  xml layout retry tip
         */
        public static final int tv_retry = 2131297414;
    }

    public static final class layout {
        public static final int layout_empty = 2131427639;
        public static final int layout_error = 2131427640;
        public static final int layout_loading = 2131427641;
        public static final int layout_login = 2131427642;
        public static final int layout_no_network = 2131427643;
        public static final int layout_time_out = 2131427647;
    }

    public static final class string {
        public static final int btn_login = 2131623976;
        /**  Default "empty" text tip
         */
        public static final int empty_tip = 2131624007;
        /**  Default "error" text tip
         */
        public static final int error_tip = 2131624008;
        /**  Default "loading" text tip
         */
        public static final int loading_tip = 2131624028;
        /**  Default "login" text tip
         */
        public static final int no_login_tip = 2131624040;
        /**  Default "no network" text tip
         */
        public static final int no_network_tip = 2131624041;
        /**  Default "retry" text tip
         */
        public static final int retry_tip = 2131624124;
        /**  Default "time out" text tip
         */
        public static final int time_out_tip = 2131624177;
    }

    public static final class styleable {
        /**  Attributes that can be used with a StateLayout.
             <p>Includes the following attributes:</p>
             <table>
             <colgroup align="left" />
             <colgroup align="left" />
             <tr><th>Attribute</th><th>Description</th></tr>
             <tr><td><code>{@link #StateLayout_emptyImg com.pribevia.statelayout:emptyImg}</code></td><td>Custom "empty" layout resource</td></tr>
             <tr><td><code>{@link #StateLayout_emptyText com.pribevia.statelayout:emptyText}</code></td><td>Custom "empty" text tip</td></tr>
             <tr><td><code>{@link #StateLayout_errorImg com.pribevia.statelayout:errorImg}</code></td><td>Custom "error" layout resource</td></tr>
             <tr><td><code>{@link #StateLayout_errorText com.pribevia.statelayout:errorText}</code></td><td>Custom "error" text tip</td></tr>
             <tr><td><code>{@link #StateLayout_loadingText com.pribevia.statelayout:loadingText}</code></td><td>Custom "loading" text tip</td></tr>
             <tr><td><code>{@link #StateLayout_loginImg com.pribevia.statelayout:loginImg}</code></td><td>Custom "login" layout resource</td></tr>
             <tr><td><code>{@link #StateLayout_loginText com.pribevia.statelayout:loginText}</code></td><td>Custom "login" text tip</td></tr>
             <tr><td><code>{@link #StateLayout_noNetworkImg com.pribevia.statelayout:noNetworkImg}</code></td><td>Custom "no network" layout resource</td></tr>
             <tr><td><code>{@link #StateLayout_noNetworkText com.pribevia.statelayout:noNetworkText}</code></td><td>Custom "no network" text tip</td></tr>
             <tr><td><code>{@link #StateLayout_timeOutImg com.pribevia.statelayout:timeOutImg}</code></td><td>Custom "time out" layout resource</td></tr>
             <tr><td><code>{@link #StateLayout_timeOutText com.pribevia.statelayout:timeOutText}</code></td><td>Custom "time out" text tip</td></tr>
             </table>
             @see #StateLayout_emptyImg
             @see #StateLayout_emptyText
             @see #StateLayout_errorImg
             @see #StateLayout_errorText
             @see #StateLayout_loadingText
             @see #StateLayout_loginImg
             @see #StateLayout_loginText
             @see #StateLayout_noNetworkImg
             @see #StateLayout_noNetworkText
             @see #StateLayout_timeOutImg
             @see #StateLayout_timeOutText
         */
        public static final int[] StateLayout = {
            2130968771, 2130968772, 2130968775, 2130968776, 
            2130968968, 2130968969, 2130968970, 2130968985, 
            2130968986, 2130969156, 2130969157
        };
        /**  Custom "empty" layout resource
               <p>May be a reference to another resource, in the form
             "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
             or a theme attribute in the form
             "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
             
               <p>Must be a reference to another
             resource, in the form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"
             or to a theme attribute in the form
             "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
             @attr name com.pribevia.statelayout:emptyImg
         */
        public static final int StateLayout_emptyImg = 0;
        /**  Custom "empty" text tip
         @attr name com.pribevia.statelayout:emptyText
         */
        public static final int StateLayout_emptyText = 1;
        /**  Custom "error" layout resource
               <p>May be a reference to another resource, in the form
             "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
             or a theme attribute in the form
             "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
             
               <p>Must be a reference to another
             resource, in the form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"
             or to a theme attribute in the form
             "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
             @attr name com.pribevia.statelayout:errorImg
         */
        public static final int StateLayout_errorImg = 2;
        /**  Custom "error" text tip
         @attr name com.pribevia.statelayout:errorText
         */
        public static final int StateLayout_errorText = 3;
        /**  Custom "loading" text tip
         @attr name com.pribevia.statelayout:loadingText
         */
        public static final int StateLayout_loadingText = 4;
        /**  Custom "login" layout resource
               <p>May be a reference to another resource, in the form
             "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
             or a theme attribute in the form
             "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
             
               <p>Must be a reference to another
             resource, in the form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"
             or to a theme attribute in the form
             "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
             @attr name com.pribevia.statelayout:loginImg
         */
        public static final int StateLayout_loginImg = 5;
        /**  Custom "login" text tip
         @attr name com.pribevia.statelayout:loginText
         */
        public static final int StateLayout_loginText = 6;
        /**  Custom "no network" layout resource
               <p>May be a reference to another resource, in the form
             "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
             or a theme attribute in the form
             "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
             
               <p>Must be a reference to another
             resource, in the form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"
             or to a theme attribute in the form
             "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
             @attr name com.pribevia.statelayout:noNetworkImg
         */
        public static final int StateLayout_noNetworkImg = 7;
        /**  Custom "no network" text tip
         @attr name com.pribevia.statelayout:noNetworkText
         */
        public static final int StateLayout_noNetworkText = 8;
        /**  Custom "time out" layout resource
               <p>May be a reference to another resource, in the form
             "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
             or a theme attribute in the form
             "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
             
               <p>Must be a reference to another
             resource, in the form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"
             or to a theme attribute in the form
             "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
             @attr name com.pribevia.statelayout:timeOutImg
         */
        public static final int StateLayout_timeOutImg = 9;
        /**  Custom "time out" text tip
         @attr name com.pribevia.statelayout:timeOutText
         */
        public static final int StateLayout_timeOutText = 10;
    }
}
