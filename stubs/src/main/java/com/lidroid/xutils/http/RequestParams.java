// Replacement for xUtils 2 RequestParams (not served): body fields, sent form-urlencoded, or multipart/form-data once a file is added.
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final List<NameValuePair> fields = new ArrayList<NameValuePair>();
    private final List<Object[]> parts = new ArrayList<Object[]>();
    private boolean hasFile;

    public void addBodyParameter(String name, String value) {
        fields.add(new BasicNameValuePair(name, value));
        parts.add(new Object[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        parts.add(new Object[]{name, file});
        hasFile = true;
    }

    /** The request body: reads the added files. */
    public HttpEntity getEntity() throws IOException {
        // The whole multipart body is built in memory here; xUtils 2 streams file parts and
        // reports upload progress through onLoading.
        if (!hasFile) {
            return new UrlEncodedFormEntity(fields, "UTF-8");
        }
        String boundary = "----xutils" + Long.toHexString(System.nanoTime());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object[] part : parts) {
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part[0] + "\"";
            if (part[1] instanceof File) {
                File file = (File) part[1];
                out.write((head + "; filename=\"" + file.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(UTF8));
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
            } else {
                out.write((head + "\r\n\r\n" + (part[1] == null ? "" : part[1])).getBytes(UTF8));
            }
            out.write("\r\n".getBytes(UTF8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(UTF8));
        ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        return entity;
    }
}
