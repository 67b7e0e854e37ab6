/*
 * Six string fields for invite sharing; the class does not extend BaseBean.
 */
package com.ralvoria.sayhi.bean;

public class InviteCodeData {

    public String invitation;
    public String contentUrl;
    public String code;
    public String shareUrl;
    public String fillcode;
    public String fill;
}
