/*
 * Draws each digit of code from the FONT glyph table, scaled up by SCALE with a random colour and
 * a small random offset, onto a speckled background that is W pixels wide, enough for four digits,
 * then adds three noise lines. encode then writes the pixels as one deflated IDAT between an IHDR
 * and an IEND, and chunk frames each of these with its length, type and CRC-32.
 */
package com.brabelio.tpw.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Draws a digit captcha as a PNG with a built-in 5x7 font and a hand-made PNG writer (no
 * java.awt, so it also runs headless and inside Robolectric's class loader).
 */
public class Captcha {

    /** 5x7 glyphs of 0-9, seven rows of five bits each. */
    private static final int[][] FONT = {
            {0x0E, 0x11, 0x13, 0x15, 0x19, 0x11, 0x0E}, {0x04, 0x0C, 0x04, 0x04, 0x04, 0x04, 0x0E},
            {0x0E, 0x11, 0x01, 0x02, 0x04, 0x08, 0x1F}, {0x1F, 0x02, 0x04, 0x02, 0x01, 0x11, 0x0E},
            {0x02, 0x06, 0x0A, 0x12, 0x1F, 0x02, 0x02}, {0x1F, 0x10, 0x1E, 0x01, 0x01, 0x11, 0x0E},
            {0x06, 0x08, 0x10, 0x1E, 0x11, 0x11, 0x0E}, {0x1F, 0x01, 0x02, 0x04, 0x08, 0x08, 0x08},
            {0x0E, 0x11, 0x11, 0x0E, 0x11, 0x11, 0x0E}, {0x0E, 0x11, 0x11, 0x0F, 0x01, 0x02, 0x0C}};
    private static final int SCALE = 4, CELL = 6 * SCALE, W = 16 + 4 * CELL, H = 8 * SCALE + 16;

    /** PNG of the digits of code. */
    public static byte[] png(String code) throws IOException {
        Random rnd = new Random();
        int[] px = new int[W * H];
        for (int i = 0; i < px.length; i++) px[i] = 0xEEF2FA - (rnd.nextInt(12) * 0x010101);
        for (int c = 0; c < code.length(); c++) {
            int[] g = FONT[code.charAt(c) - '0'];
            int color = (rnd.nextInt(100) << 16) | (rnd.nextInt(100) << 8) | (80 + rnd.nextInt(120));
            int x0 = 8 + c * CELL + rnd.nextInt(4), y0 = 4 + rnd.nextInt(8);
            for (int row = 0; row < 7; row++) for (int col = 0; col < 5; col++) {
                if ((g[row] >> (4 - col) & 1) == 0) continue;
                for (int dy = 0; dy < SCALE; dy++) for (int dx = 0; dx < SCALE; dx++) {
                    px[(y0 + row * SCALE + dy) * W + x0 + col * SCALE + dx] = color;
                }
            }
        }
        for (int line = 0; line < 3; line++) { // noise lines
            int y = rnd.nextInt(H), dy = rnd.nextInt(3) - 1, color = 0xA0A0A0 + rnd.nextInt(0x30) * 0x010101;
            for (int x = 0; x < W; x++, y = Math.max(0, Math.min(H - 1, y + (x % 7 == 0 ? dy : 0)))) px[y * W + x] = color;
        }
        return encode(px, W, H);
    }

    /** Encodes 0xRRGGBB pixels as an 8-bit RGB PNG. */
    static byte[] encode(int[] px, int w, int h) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int p = px[y * w + x];
                    z.write(p >> 16 & 0xFF);
                    z.write(p >> 8 & 0xFF);
                    z.write(p & 0xFF);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
