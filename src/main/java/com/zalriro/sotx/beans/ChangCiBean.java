/*
 * Serializable Gson bean pairing one date string with a list of ChangCiData.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ChangCiBean implements Serializable{
@Expose
public String date;
@Expose
public List<ChangCiData> dataList;
}
