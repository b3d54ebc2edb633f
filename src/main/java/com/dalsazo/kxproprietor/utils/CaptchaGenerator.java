/*
 * Draws a four-letter uppercase captcha onto a 150 by 60 bitmap and keeps the drawn text for later
 * comparison. createBitmap generates the code and paints a light grey background. Each letter gets
 * a random color, weight, skew, underline and strike-through at a random, advancing position.
 * Three random colored lines are then drawn over the text. The random source, the builder and the
 * current code are instance state shared by these helpers, and getInstance hands out one lazily
 * created instance.
 */
package com.dalsazo.kxproprietor.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CaptchaGenerator {
    private static CaptchaGenerator instance;

    private Random random;
    /**
     * Shared by generateCode and randomColor, each of which clears it first, so its contents mean
     * something only within a single call.
     */
    private StringBuilder codeBuilder;

    /**
     * Set only by createBitmap; calling generateCode directly does not change what getCode
     * returns.
     */
    private String code;
    private int textX, textY;

    private static final char[] ALPHABET = new char[]{
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
            'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
    };

    private static final int BACKGROUND_COLOR = Color.rgb(238, 238, 238);

    public CaptchaGenerator() {
        codeBuilder = new StringBuilder();
        random = new Random();
    }

    /**
     * 返回验证码图片
     *
     * @return bitmap
     */
    public Bitmap createBitmap() {
        textX = 0;
        textY = 0;
        Bitmap bm = Bitmap.createBitmap(150, 60, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        // 返回验证码字符串
        code = generateCode();
        // 清空画布，不然会出现重影
        c.drawARGB(0, 0, 0, 0);
        c.drawColor(BACKGROUND_COLOR);
        Paint paint = new Paint();
        paint.setTextSize(40);
        for (int i = 0; i < code.length(); i++) {
            randomizeTextStyle(paint);
            // 绘制验证码
            advanceTextPosition();
            c.drawText(code.charAt(i) + "", textX, textY, paint);
        }
        // 画干扰线
        for (int i = 0; i < 3; i++) {
            drawNoiseLine(c, paint);
        }
        c.save();
        c.restore();
        return bm;
    }

    /**
     * 随机验证码
     *
     * @return a string code
     */
    public String generateCode() {
        codeBuilder.delete(0, codeBuilder.length());
        for (int i = 0; i < 4; i++) {
            codeBuilder.append(ALPHABET[random.nextInt(ALPHABET.length)]);
        }
        return codeBuilder.toString();
    }

    public String getCode() {
        return code;
    }

    private void advanceTextPosition() {
        // Each letter moves right by 10 to 24 pixels, so the first letter starts at x 10 to 24 and
        // the fourth at 40 to 96; the baseline is picked anew each time, from 35 to 44.
        textX += 10 + random.nextInt(15);
        textY = 35 + random.nextInt(10);
    }

    /**
     * 干扰线
     *
     * @param c     画布
     * @param paint 画笔
     */
    private void drawNoiseLine(Canvas c, Paint paint) {
        int color = randomColor();
        int startX = random.nextInt(150);
        int startY = random.nextInt(60);
        int endX = random.nextInt(150);
        int endY = random.nextInt(60);
        paint.setStrokeWidth(1);
        paint.setColor(color);
        c.drawLine(startX, startY, endX, endY, paint);
    }

    /**
     * 返回随机颜色
     *
     * @return color
     */
    private int randomColor() {
        codeBuilder.delete(0, codeBuilder.length());
        for (int i = 0; i < 3; i++) {
            // Each channel is 0 to 237, one below the 238 grey of the background, so text and
            // lines never exactly match it; a value of 10 gives "a", which is padded to "0a" to
            // keep six hex digits.
            String colorStr = Integer.toHexString(random.nextInt(238));
            if (colorStr.length() == 1) {
                colorStr = "0" + colorStr;
            }
            codeBuilder.append(colorStr);
        }
        return Color.parseColor("#" + codeBuilder.toString());
    }

    /**
     * 随机样式
     *
     * @param p 画笔
     */
    private void randomizeTextStyle(Paint p) {
        p.setColor(randomColor());
        p.setFakeBoldText(random.nextBoolean());
        // nextInt(11) gives 0 to 10, so the skew is 0.0 to 1.0 in steps of 0.1 before a random
        // sign is applied.
        float skewX = random.nextInt(11) / 10f;
        skewX = random.nextBoolean() ? skewX : -skewX;
        p.setTextSkewX(skewX);
        p.setUnderlineText(random.nextBoolean());
        p.setStrikeThruText(random.nextBoolean());
    }

    public static CaptchaGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaGenerator();
        }
        return instance;
    }
}
