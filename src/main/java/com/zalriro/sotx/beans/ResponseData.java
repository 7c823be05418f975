/*
 * Reply record of IDs, user name, icon, content and time; ID alone lacks @Expose.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

public class ResponseData {
public String ID;
@Expose
public String ResponseID;
@Expose
public String ParentID;
@Expose
public String UserID;
@Expose
public String UserName;
@Expose
public String Icon;
@Expose
public String Content;
@Expose
public String CreateTime;
}
