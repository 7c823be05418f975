package com.zalriro.sotx.beans;

import java.io.Serializable;

/**
 * One entry of ChangCiBean.dataList; it holds nothing that the app reads.
 */
public class ChangCiData implements Serializable {
}
