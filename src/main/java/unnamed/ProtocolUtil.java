/*
 * Packs byte data into 133-byte packets and sends bytes in pieces of at most 20. buildPacket
 * writes a first byte of 1, the sequence number modulo 256 and its complement, 128 payload bytes,
 * and a big-endian CRC16 from crcOfPayload. crcOfPayload runs only the payload through crc16, and
 * crc16 feeds each byte to crc16Update, a bitwise register with polynomial 0x1021. readRawBytes
 * and toHexString load and log bytes.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ProtocolUtil {
    /**
     * 将一个字节作为无符号字节对待，并将值转换为int
     *
     * @param b
     *            byte
     * @return int
     *           无符号的int
     */
	public static int toUnsigned(byte b){
		  int i;
		  i = b;
		  // Drops the sign extension from widening, so (byte)0xF0, which is -16, becomes 240.
		  i &= 0xff;
		  return i;
		}

    /**
     * 每次传递一个字节进行CRC16 值更新。典型的使用方法是
     * <pre>
     * int crc16 = 0;
     * crc16 = crc16Update(crc16, byte1);
     * crc16 = crc16Update(crc16, byte2);
     * crc16 = crc16Update(crc16, byte3);
     * ...
     * crc16 = crc16Update(crc16, byteN);
     * // final CRC16 contained in crc16.
     * </pre>
     *
     * @param crc0
     *            int
     *            初始输入值为零，除非其它值是需要的
     * @param b
     *            byte
     *            用来计算的数据
     * @return int
     *         <code>crc0</code>和<code>b</code>返回16位CRC校验码
     */
    public static int crc16Update(int crc0, byte b){
        int cc;
        int crc = crc0;

        // Sentinel bit 0x100 reaches bit 16 after exactly 8 shifts, which ends the loop.
        int val = 0x100 | toUnsigned(b);

        do{
          val <<= 1;
          crc <<= 1;
          // Each data bit enters the register's low end, so crc16 later feeds two zero bytes to
          // flush the last bits through.
          if((val & 0x100) != 0)
              crc++;
          // A carry into bit 16 applies 0x1021; the carry bit stays in crc and is cut by the final
          // 0xffff mask.
          if((crc & 0x10000) != 0)
              crc ^= 0x1021;
          }
        while((val & 0x10000) == 0);
        cc = crc & 0xffff;
        return cc;
    }

    /**
     * 分节发送数据，每节大小不大于20字节
     * @param values 要发送的数据
     * @param chunkSink 接收每节数据的对象
     */
    public static void sendInChunks(byte[] values, ChunkSink chunkSink){
        // temp is reused and overwritten for each full piece, so a sink that keeps a piece must
        // copy it.
        byte[] temp = new byte[20];
        // 45 bytes go out as 20, 20 and 5; 40 bytes go out as 20 and 20; an empty array sends
        // nothing.
        byte[] lastTemp = new byte[values.length % 20 == 0 ? 20 : values.length % 20];
        int k = 0;
        for (int i = 0; i < values.length; i++){
            temp[i - k] = values[i];
            if ((i + 1) % 20 == 0 || i == values.length - 1){
                k += 20;
                if (i == values.length - 1){
                    // 最后一段可能不足20字节，把末尾字节赋给另一个大小合适的数组再发送
                    for (int j = 0; j < lastTemp.length; j++){
                        lastTemp[j] = temp[j];
                    }
                    try {
                        // The 50 ms pause blocks the calling thread; an interrupt is only printed
                        // and sending goes on.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    chunkSink.onChunk(lastTemp);
                }else{
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    chunkSink.onChunk(temp);
                }
            }
       }
    }
    /**
     * 将一个short数据拆成两个字节
     * @param c
     * @return
     */
    public static byte [] toShortBytes(int c){
        byte [] twoBytes=new byte[2];
        twoBytes[1]=(byte)(c&0xff);
        twoBytes[0]=(byte)((c&0xff00)>>8);
        return twoBytes;
    }

    /**
     * 从文件或raw资源读取字节
     * @param resid 文件为空时读取的raw资源id
     * @return 字节数组
     * 		   数组包含了文件内容
     */
	public static byte [] readRawBytes(int resid, File file, Context context){//reads an input stream as a byte array
			InputStream in = null;
			// A non-null file wins over the resource id; if it cannot be opened, in stays null,
			// the read throws and null is returned.
			if(file!=null){
				try {
					in = new FileInputStream(file);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} 
			}else{
				in = context.getResources().openRawResource(resid);
			}
			
		    byte [] fileBytes = null;
			try{
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				byte[] readBuf = new byte[1024]; 
				  int c;  
				  // Only the write is looped; the array is built once after the stream is drained,
				  // so an empty source gives an empty array.
				  while((c = in.read(readBuf)) > 0)  
				    os.write(readBuf,0,c);  
				    fileBytes= os.toByteArray(); 
				    in.close();
					os.flush();
					os.close();
			    }catch(Exception e){
			        e.printStackTrace();
			    }
		 return fileBytes;	 
	}
	
		
	
    public static byte[] crcOfPayload(byte[] packetBytes){
        //returns the crc bytes for the 128 byte payload around a packet
        byte[] buf128 = new byte[128];
        // Copies only the payload, indices 3 to 130.
        for(int i=0; i<133; i++){
            if(i> 2 && i<131)
              buf128[i-3] = packetBytes[i];
        }
        int crc16 = crc16(buf128);
        byte [] crcBytes = toShortBytes(crc16);
	 	return crcBytes;
    }

    /**
     * 生成133字节的数据包。一个数据包包括一个包序列号及其反码，长度为128字节的包数据
     * 和一个包数据的CRC16校验码。序列号为0的数据包包含设备名和数据长度。
     *
     * @param inputValues
     *            byte 需要打包的数据
     * @param bootDeviceName
     *            String 设备名称
     * @param sequenceNumber
     *            int序列号
     * @return byte 表示包的字节数组
     */
	public static byte[] buildPacket(byte[] inputValues, String bootDeviceName, int sequenceNumber){
		String lengthText = Integer.toString(inputValues.length);
		byte[] returnPacket = new byte[133];
		
	  	byte incrementBy = 1;
	  	int packetHeader = sequenceNumber;
	  	// Sequence 257 gives header 1 and complement 254; the two always sum to 255.
	  	if(sequenceNumber>255)
	  	    packetHeader = sequenceNumber % 256;
	  	int complement = 255 - packetHeader;
        returnPacket[0] = incrementBy;
  		returnPacket[1] = (byte) (packetHeader & 0xFF);
		returnPacket[2] = (byte) (complement & 0xFF);
		
		// Name "AB" with 300 input bytes gives "AB" at 3-4, 0 at 5, "300" at 6-8 and zeros up to
		// 130; name plus digits must fit in 127 bytes.
		if(sequenceNumber==0){
			char[] nameChar = bootDeviceName.toCharArray();//转换为字符串数组
			
			for(int i=0;i<nameChar.length;i++){
		    	returnPacket[3+i]=(byte)nameChar[i];
			}
			
			returnPacket[3+nameChar.length] = 0; 
			//enter size 
			
			char[] sizeChar = lengthText.toCharArray();//转换为字符串数组
			
			for(int i=0;i<sizeChar.length;i++){
		    	returnPacket[4+nameChar.length+i]=(byte)sizeChar[i];
			}

			int padLength = 127-nameChar.length-sizeChar.length;
		
			for(int i=0;i<padLength;i++)
		    	returnPacket[4+nameChar.length+sizeChar.length+i]=0;
			
		}else{
	    	// Packet n holds input from (n-1)*128 on. With 300 bytes, packet 3 has 44 bytes then
	    	// 84 zeros; a later n indexes past the input.
	    	for (int i = 0; i < 128; i++) { //iterates over 128 bytes
	    		if (inputValues.length % 128 == 0) { //updates in files % 128 ==0
						returnPacket[3 + i] = inputValues[(sequenceNumber - 1)
								* 128 + i];
				} else {
					if (sequenceNumber - 1 == inputValues.length / 128) { //last packet of the data file
						if (i < (inputValues.length - ((sequenceNumber - 1)) * 128))
							returnPacket[3 + i] = inputValues[(sequenceNumber - 1)
									* 128 + i];
						else
							returnPacket[3 + i] = 0; //padding
					} else {
						returnPacket[3 + i] = inputValues[(sequenceNumber - 1)
								* 128 + i];
					}
				}
			}
		
		}
		// The CRC is written last because it covers the finished payload, high byte first.
		byte[] crcBytes = crcOfPayload(returnPacket);
		
		returnPacket[131] = crcBytes[0]; 
		returnPacket[132] = crcBytes[1]; 

		return returnPacket;
	}
	
	public static int crc16(byte[] bytesToCheck){
        int cc;
        int crc = 0;
        for(byte b : bytesToCheck)
            crc = crc16Update(crc, b);
        // Two zero bytes flush the last 16 message bits; an empty array yields 0.
        crc = crc16Update(crc, (byte)0);
        crc = crc16Update(crc, (byte)0);
        cc = crc & 0xffff;
        return cc;
	}
	
    public static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();

        int len = b.length;
        for (int i = 0; i <      len; ++i) {
          // {0x0A, -1} gives "-0A-FF"; the text is also printed to standard output.
          buffer.append("-"+String.format("%02X", b[i]));
        }
        System.out.println(buffer.toString());
        return buffer.toString();
      }

	
}
