/*
 * Event payload, as posted to the event bus by the data fragment handler, with a code and a value
 * plus one of a venue, a text or a byte array. Each constructor sets only its own payload, so the
 * other two stay null.
 */
package unnamed;

import com.zalriro.sotx.beans.Venue;

public class DeviceMessage {
	public int code;
	public int value;
	public byte[] data;
	public Venue venue;
	public String  text;

	public DeviceMessage(Venue venue,int code,int value){
		this.venue = venue;
		this.code = code;
		this.value = value;
	}
	
	public DeviceMessage(String text,int code,int value){
		this.text = text;
		this.code = code;
		this.value = value;
	}
	
	public DeviceMessage(byte[] data,int code,int value){
		this.data = data;
		this.code = code;
		this.value = value;
	}
}
