package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

/**
 * Reply of VersionController/getLastVersion; errDesc is null when there is no firmware for the model.
 */
public class UpdatedeviceBean {
@Expose public String ret;
@Expose
public ErrDesc errDesc;
public class ErrDesc{
	@Expose public String Version;
	@Expose public String ForceUpdate;
	/** URL of the firmware file (.zip or .bin). */
	@Expose public String Path;
}
}
