/*
 * One comment on a play: its text, the author's head and nickname, a float star rating and a long
 * publish_time.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class PlayCommentData extends BaseBean {

    public String content;
    public String head;
    public long publish_time;
    public float star;
    public String nickname;
}
