package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.zalriro.sotx.beans.Data;
import com.zalriro.sotx.beans.DetailDataBean;
import com.zalriro.sotx.beans.DetialTable;
import com.zalriro.sotx.beans.MainTable;
import com.zalriro.sotx.beans.SportMainBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.client.CookieStore;

public class FileUtil {
	
	public static CookieStore cookieStore = null;
	
	public static String lastResponse = "";
	public static String lastRequest = "";
	
	/**
	 * Adds each byte as unsigned and keeps the low eight bits. {0x5F, 0x60} sums to 95 + 96 = 191,
	 * giving 0xBF, and an empty array gives 0.
	 */
	public static byte checksum(byte[] data) {
		int checksum = 0;
		
		for (int i = 0; i < data.length; i++) {
			checksum += (int) (data[i]) & 0xff;
		}

		checksum = checksum & 0xff;

		return (byte) checksum;
	}

	/**
	 * 将高低两个字节转换为一个无符号整数
	 */
	public static int bytesToInt(byte highByte, byte lowByte) {

		// %02X formats a Byte as unsigned, so 0xFF reads back as 255 rather than -1.
		String highHex = String.format("%02X", highByte);

		String lowHex = String.format("%02X", lowByte);

		int highValue = Integer.parseInt(highHex, 16);

		int lowValue = Integer.parseInt(lowHex, 16);

		// The result is high * 256 + low, from 0 to 65535; bytes 0x01 and 0xFF give 511.
		return highValue * 16 * 16 + lowValue;
	}

	/**
	 * 此方法可以将 byte 转换为long型
	 */
	public static long bytesToLong(byte byte0, byte byte1, byte byte2, byte byte3) {
		// The four bytes fill the low half of an eight-byte big-endian buffer, so the result is an
		// unsigned 32-bit value; 0x00, 0x00, 0x01, 0x00 gives 256.
		byte[] b = new byte[8];
		b[4] = byte0;
		b[5] = byte1;
		b[6] = byte2;
		b[7] = byte3;

		long value = 0;
		for (int i = 0; i < 8; i++) {
			value = (value << 8) | (b[i] & 0xffL);
		}
		return value;
	}
	/**
	 * Convert Android View to bitmap，Implementing  screen shots
	 */
	public static Bitmap viewToBitmap(View v){
		// Dropping the old cache first makes buildDrawingCache render the view as it is now. The
		// returned bitmap is the view's drawing cache itself, not a copy.
		v.destroyDrawingCache();
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();
		return v.getDrawingCache();
	}
	
	public static DetailDataBean toDetailDataBean(List<DetialTable> table,String date){
		DetailDataBean bean = new DetailDataBean();
		bean.Date = date;
		bean.Data = new ArrayList<Data>();
		
		// Creates one Data per row, in list order; an empty list gives an empty Data list.
		for (DetialTable t : table) {
			
			Data data = new Data();
			data.Force = t.getForce();
			data.Radian = t.getRadian();
			data.Speed = t.getSpeed();
			data.Subscript = t.getSubscript();
			data.Time = t.getTime();
			data.Type = t.getType();

			bean.Data.add(data);
		}
		
		return bean;
	}
	public static SportMainBean toSportMainBean( MainTable table){
		
		SportMainBean bean = new SportMainBean();
		bean.date = table.getSportDate();
		// bean.data and its SportTypeAmount must already exist after construction, or these
		// assignments throw NullPointerException.
		bean.data.CarolineTotal = table.getCarolineTotal();
		bean.data.MaxSpeed = table.getMaxSpeed();
		bean.data.Session = table.getSession();
		bean.data.SportDate = table.getSportDate();
		bean.data.SportDuration = table.getSportDuration();
		// TotalTimes sums five counts (cut, drive, high-far, pick and smash) and stores the sum as
		// text. The empty and parry counts are copied below but left out of the total.
		bean.data.TotalTimes = HashUtils.toInt(table.getCutTimes())+HashUtils.toInt(table.getDriveTimes())+HashUtils.toInt(table.getHighFarTimes())+HashUtils.toInt(table.getPickTimes())+HashUtils.toInt(table.getSmashTimes())+"";
		
		bean.data.SportTypeAmount.CutTimes = table.getCutTimes();
		bean.data.SportTypeAmount.DriveTimes = table.getDriveTimes();
		bean.data.SportTypeAmount.EmptyTimes = table.getEmptyTimes();
		bean.data.SportTypeAmount.HighFarTimes = table.getHighFarTimes();
		bean.data.SportTypeAmount.ParryTimes = table.getParryTimes();
		bean.data.SportTypeAmount.PickTimes = table.getPickTimes();
		bean.data.SportTypeAmount.SmashTimes = table.getSmashTimes();
		
		return bean;
	}
	
	public static String unescapeUnicode(String s) {
	    if(s != null){
	        int len = s.length();
	        StringBuffer sb = new StringBuffer(len);
	        for(int i = 0; i < len;) {
	            char aChar = s.charAt(i++);
	            if(aChar == '\\'){
	                aChar = s.charAt(i++);
	                // The escape must be followed by exactly four hex digits; the digits 0, 0, 4,
	                // 1 build 0x41, which is appended as 'A'.
	                if(aChar == 'u'){
	                    int value=0;
	                    for(int j=0; j<4; j++) {
	                        aChar = s.charAt(i++);
	                        switch (aChar) {
	                        case '0':
	                        case '1':
	                        case '2':
	                        case '3':
	                        case '4':
	                        case '5':
	                        case '6':
	                        case '7':
	                        case '8':
	                        case '9':
	                            value = (value << 4)+ aChar - '0';
	                            break;
	                        case 'a':
	                        case 'b':
	                        case 'c':
	                        case 'd':
	                        case 'e':
	                        case 'f':
	                            value = (value << 4)+10+ aChar - 'a';
	                            break;
	                        case 'A':
	                        case 'B':
	                        case 'C':
	                        case 'D':
	                        case 'E':
	                        case 'F':
	                            value = (value << 4)+10+ aChar - 'A';
	                            break;
	                        default:
	                        // A non-hex digit throws IllegalArgumentException. Input that ends
	                        // inside an escape throws StringIndexOutOfBoundsException from charAt.
	                        throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
	                        }
	                          
	                    }
	                    sb.append((char) value);
	                } else {
	                    // t, r, n and f become control characters. Any other escaped character is
	                    // kept as itself, so a doubled backslash yields one backslash.
	                    if (aChar == 't') aChar = '\t';
	                    else if (aChar == 'r') aChar = '\r';
	                    else if (aChar == 'n') aChar = '\n';
	                    else if (aChar == 'f') aChar = '\f';

	                    sb.append(aChar);
	                }
	            } else {
	                sb.append(aChar);
	            }
	        }
	        return sb.toString();
	    }else{
	        return "";
	    }
	}
	
	public static void unzip(File zipFile, String rootPath) throws IOException{
		//root
		File nRoot = new File(rootPath);
		if(!nRoot.exists()){
			nRoot.mkdirs();
		}
	
	    String rootCanonical = nRoot.getCanonicalPath();
	    // Entries are checked against the canonical root plus a trailing separator, so a sibling
	    // folder whose name merely starts with the root's name does not match.
	    String rootPrefix = rootCanonical.endsWith(File.separator) ? rootCanonical : rootCanonical + File.separator;
	    ZipFile zfile=new ZipFile(zipFile);
	    try {
	    Enumeration zList=zfile.entries();
	    ZipEntry ze=null;
	    byte[] buf=new byte[1024*1024];
	    while(zList.hasMoreElements()){
	        ze=(ZipEntry)zList.nextElement();

	        String filePath = rootPath + File.separator + ze.getName();
	        File file = new File(filePath);
	        // An entry that resolves outside the root, for example through '..', aborts the whole
	        // extraction with IOException; files already written stay.
	        if(!file.getCanonicalPath().startsWith(rootPrefix)){
	        	throw new IOException("Zip entry outside target directory: " + ze.getName());
	        }
	        // A folder entry is made as a folder, so the entries inside it can be written.
	        if(ze.isDirectory()){
	        	file.mkdirs();
	        	continue;
	        }

	        InputStream is = zfile.getInputStream(ze);  

	        if(!file.exists()){
	        	File parent = file.getParentFile();
	        	if(!parent.exists()){
	        		parent.mkdirs();
	        	}
		        file.createNewFile();
			}
	        
	        OutputStream os = new FileOutputStream(file); 

	        int readLen=0;  
	        // Both streams close in finally even when a copy fails, and the outer finally closes
	        // the archive.
	        try {
	        while ((readLen=is.read(buf)) > 0) {
				os.write(buf, 0, readLen);
			}
	        } finally {
	        is.close();  
	        os.close();
	        }
	    }
	    } finally {
	    	zfile.close();
	    }
	}
	public static void writeStringToFile(String string, String path){
		File file;
		FileOutputStream out;
		try {
			file = new File(path);
			if (!file.exists()) {
				File parent=new File(file.getParent());
				parent.mkdirs();
				file.createNewFile();
			}else{
				// An existing file is deleted and recreated, so old content is replaced, not
				// appended to.
				file.delete();
				file.createNewFile();
			}
			out = new FileOutputStream(file);
			// getBytes uses the platform default charset. I/O failures are printed and swallowed,
			// so callers get no error signal.
			out.write(string.getBytes());
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public static byte[] longToBytes(long x) {
		byte[] bts = new byte[4];
		// Keeps only the low 32 bits, big-endian, reversing bytesToLong: 258 gives {0, 0, 1, 2}.
		bts[3] = (byte) (x & 0xFF);
		bts[2] = (byte) ((x >> 8) & 0xFF);
		bts[1] = (byte) ((x >> 16) & 0xFF);
		bts[0] = (byte) ((x >> 24) & 0xFF);
		return bts;
	}
	
	public static byte[] buildPacket(byte[] bytes,int length) {
		// length must be at least bytes.length + 3, to hold two header bytes, the payload and the
		// checksum. Any spare bytes before the checksum stay zero.
		byte[] packet = new byte[length - 1];
		packet[0] = 0x5F;
		packet[1] = 0x60;
		for (int i = 0; i < bytes.length; i++) {
			packet[i + 2] = bytes[i];
		}

		byte[] p = new byte[length];

		for (int i = 0; i < packet.length; i++) {
			p[i] = packet[i];
		}

		// The checksum covers the header and the payload. With payload {0x01} and length 4, the
		// packet is {0x5F, 0x60, 0x01, 0xC0}, since 95 + 96 + 1 = 192, and it passes
		// verifyChecksum.
		p[length - 1] = checksum(packet);
		return p;
	}
	
	
	public static String readFileToString(String path){
		// Returns null when the file does not exist or an I/O error occurs; the bytes are decoded
		// with the platform default charset.
		String str= null;
		FileInputStream in;
		File file;
		try {
			file = new File(path);
			if (file.exists()) {
				in = new FileInputStream(file);
				ByteArrayOutputStream outstream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				while( (len = in.read(buffer)) != -1){
					outstream.write(buffer, 0, len);
				}
				str = outstream.toString();
				outstream.close();
				in.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return str;
	}
	
	
	public static boolean verifyChecksum(byte[] dataBytes) {
		int checksum = 0;
		
		// The last byte is the expected checksum and is left out of the sum. An empty array throws
		// ArrayIndexOutOfBoundsException at the comparison.
		for (int i = 0; i < dataBytes.length - 1; i++) {
			checksum += (int) (dataBytes[i]) & 0xff;
		}

		checksum = checksum & 0xff;

		if ((byte) checksum == dataBytes[dataBytes.length - 1]) {
			return true;
		}
		return false;
	}

	public static String bytesToHexString(byte[] src) {
		StringBuffer sb = new StringBuffer();
		for (byte b : src) {
			// Each byte gets a leading space, so {0x01, 0xAB} becomes ' 01 AB'.
			sb.append(" " + String.format("%02X", b));
		}
		return sb.toString();
	}

}
