/*
 * Builds SpannableStrings that give part of a line a different text size in device-independent
 * units and, optionally, a color. Each span covers the first occurrence of a keyword, from its
 * index to that index plus its length, with size and color set on the same range. highlightUnit
 * instead picks its ranges from where "h" and "m" sit in duration text.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanUtil {

    /**
     * 设置TextView中一行文字的不同字体大小
     */

    public static SpannableString sizeSpan(String keyWord, String sourceWord, int sp) {
        SpannableString spannableString = new SpannableString(sourceWord);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(sp, true);
        // The keyword must occur in sourceWord; otherwise indexOf gives -1 and the span range is
        // invalid. Text inserted at the start of the range would take the style, text inserted at
        // its end would not.
        spannableString.setSpan(sizeSpan,
                sourceWord.indexOf(keyWord),
                sourceWord.indexOf(keyWord) + keyWord.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置TextView中一行文字的不同字体大小和颜色
     */
    public static SpannableString sizeAndColorSpan(String keyWord, String sourceWord, int sp, int color) {
        SpannableString spannableString = new SpannableString(sourceWord);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(sp, true);
        spannableString.setSpan(sizeSpan,
                sourceWord.indexOf(keyWord),
                sourceWord.indexOf(keyWord) + keyWord.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The color span reuses the size span's range, so both cover exactly the same characters.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan,
                sourceWord.indexOf(keyWord),
                sourceWord.indexOf(keyWord) + keyWord.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 设置时长文字（如 "1h30m"）中数字部分的字体大小和颜色
     */

    public static SpannableString highlightUnit(String keyWord,String keyWord1,
                                                String sourceWord, int sp, int color) {
        SpannableString spannableString = new SpannableString(sourceWord);
        // contains finds the letter anywhere in the text. For "1h30m" with keyWord "1" and
        // keyWord1 "30", the first pair covers 0-1 and the second starts just after the first "h",
        // covering 2-4.
        if (sourceWord.contains("h") && sourceWord.contains("m")){
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(sp, true);
            spannableString.setSpan(sizeSpan,
                    sourceWord.indexOf(keyWord),
                    sourceWord.indexOf(keyWord) + keyWord.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan,
                    sourceWord.indexOf(keyWord),
                    sourceWord.indexOf(keyWord) + keyWord.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(sp, true);
            // keyWord1 supplies only a length: its range starts after the first "h" whatever text
            // is there.
            spannableString.setSpan(sizeSpan1,
                    sourceWord.indexOf("h") + 1,
                    sourceWord.indexOf("h") + 1 + keyWord1.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan1,
                    sourceWord.indexOf("h") + 1,
                    sourceWord.indexOf("h") + 1 + keyWord1.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else if(sourceWord.contains("h")){
            // Hours only, such as "2h" with keyWord "2"; keyWord1 is not used.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(sp, true);
            spannableString.setSpan(sizeSpan,
                    sourceWord.indexOf(keyWord),
                    sourceWord.indexOf(keyWord) + keyWord.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan,
                    sourceWord.indexOf(keyWord),
                    sourceWord.indexOf(keyWord) + keyWord.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else {
            // Minutes only: "45m" gets 0-2, up to the first "m"; both keywords are ignored, and
            // text without "m" gives an end of -1.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(sp, true);
            spannableString.setSpan(sizeSpan,
                    0,
                    sourceWord.indexOf("m"),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan,
                    0,
                    sourceWord.indexOf("m"),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        return spannableString;
    }

}
