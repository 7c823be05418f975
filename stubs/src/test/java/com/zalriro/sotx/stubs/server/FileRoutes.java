// Part of the test-side replacement of the app's backend: uploaded files, and the published files (thumbnails, avatar, APK, firmware) generated small in code.
package com.zalriro.sotx.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalriro.sotx.stubs.server.BackendServer.Req;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.zalriro.sotx.stubs.server.BackendState.str;

class FileRoutes {

    static final String BASE = "http://appserv.zalriro.com";

    /** Answers an uploaded file, or a file the data file publishes by URL; false if the path is neither. */
    static boolean serve(Req r) throws IOException {
        byte[] up = r.state.files.get(r.path);
        if (up != null) {
            r.bytes(type(r.path), up);
            return true;
        }
        for (String url : published(r.state.data)) {
            if (URI.create(url).getPath().equals(r.path)) {
                r.bytes(type(r.path), generate(r.path));
                return true;
            }
        }
        return false;
    }

    private static List<String> published(JsonObject data) {
        List<String> urls = new ArrayList<String>();
        urls.add(str(data, "defaultIcon"));
        urls.add(str(data.getAsJsonObject("app"), "Path"));
        for (JsonElement e : data.getAsJsonArray("firmware")) {
            urls.add(str(e.getAsJsonObject(), "Path"));
        }
        for (JsonElement e : data.getAsJsonArray("videos")) {
            urls.add(str(e.getAsJsonObject(), "Thumbnail"));
        }
        for (JsonElement e : data.getAsJsonArray("files")) {
            urls.add(e.getAsString());
        }
        return urls;
    }

    private static String type(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    /** A PNG in a colour taken from the path, a zip with a firmware image (.zip/.apk), or raw firmware bytes. */
    static byte[] generate(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".png")) {
            return png(96, 64, 0x404040 | (path.hashCode() & 0xBFBFBF));
        }
        byte[] image = new byte[2048];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7 + name.length());
        }
        if (!name.endsWith(".zip") && !name.endsWith(".apk")) {
            return image;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        String base = name.substring(0, name.lastIndexOf('.'));
        zip.putNextEntry(new ZipEntry(name.endsWith(".apk") ? "classes.dex" : base + ".bin"));
        zip.write(image);
        zip.putNextEntry(new ZipEntry(name.endsWith(".apk") ? "AndroidManifest.xml" : base + ".dat"));
        zip.write(base.getBytes(BackendServer.UTF8));
        zip.close();
        return out.toByteArray();
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * (1 + w * 3) + 1 + x * 3;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        DeflaterOutputStream dz = new DeflaterOutputStream(z, new Deflater(9));
        dz.write(raw);
        dz.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream ih = new DataOutputStream(ihdr);
        ih.writeInt(w);
        ih.writeInt(h);
        ih.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", z.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(BackendServer.UTF8);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** {width, height} of a PNG or JPEG, {0, 0} when unknown. */
    static int[] imageSize(byte[] b) {
        if (b.length > 24 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return new int[]{int32(b, 16), int32(b, 20)};
        }
        for (int i = 2; i + 9 < b.length && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8; ) {
            int marker = b[i + 1] & 0xFF;
            if ((b[i] & 0xFF) != 0xFF) {
                break;
            }
            if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                return new int[]{u16(b, i + 7), u16(b, i + 5)};
            }
            i += 2 + u16(b, i + 2);
        }
        return new int[]{0, 0};
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xFF) << 8 | (b[i + 1] & 0xFF);
    }

    private static int int32(byte[] b, int i) {
        return u16(b, i) << 16 | u16(b, i + 2);
    }
}
